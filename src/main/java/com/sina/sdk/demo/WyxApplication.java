/*
 * Forwards the Application's attach, create and terminate steps to the EverSDK singleton.
 */
package com.sina.sdk.demo;

import android.app.Application;
import android.content.Context;

import com.weibo.game.eversdk.core.EverSDK;

/**
 * Demo application: hands the application's lifecycle to EverSDK.
 */
public class WyxApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Called after super, so the base context is attached when EverSDK gets this application.
        EverSDK.getInstance().attachBaseContext(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        EverSDK.getInstance().onApplicationInit(this);
    }

    @Override
    public void onTerminate() {
        // EverSDK is told before the Application's own teardown, the reverse of the order used on
        // create.
        EverSDK.getInstance().onTerminate(this);
        super.onTerminate();
    }
}
