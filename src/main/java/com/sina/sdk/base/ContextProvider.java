/*
 * Static holder shared across the SDK: StoreUtils reads getContext for its preferences, and the
 * Handler exists from class load, independent of init.
 */
package com.sina.sdk.base;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Holds the application context and a main-thread Handler for the whole SDK. init must run first,
 * from the Application (EverSDK.onApplicationInit does it); until then getContext returns null.
 */
public class ContextProvider {

    private static Context sContext;

    /**
     * Bound to the main looper when the class loads, so posting works even before init is called.
     */
    private static final Handler sGlobalHandler = new Handler(Looper.getMainLooper());

    public static void init(Application app) {
        sContext = app;
    }

    public static Context getContext() {
        return sContext;
    }

    /**
     * Work posted here runs on the main thread.
     */
    public static Handler getGlobalHandler() {
        return sGlobalHandler;
    }
}
