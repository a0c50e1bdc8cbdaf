/*
 * A Robolectric runner that makes the sandbox leave the org.apache.http package, and
 * ConnectTimeoutException, to the normal class path instead of acquiring them.
 */
package com.sina.sdk.demo;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric runner that keeps android-all's old org.apache.http copies out of the sandbox, so
 * the SDK's network layer runs on httpclient 4.5 from the class path.
 */
public class SdkTestRunner extends RobolectricTestRunner {

    public SdkTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(org.junit.runners.model.FrameworkMethod method) {
        // The builder starts from Robolectric's default configuration and only adds these
        // exclusions, so every other setting stays the same.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("org.apache.http.")
                .doNotAcquireClass("org.apache.http.conn.ConnectTimeoutException")
                .build();
    }
}
