/*
 * Gates logcat output on a numeric level held in GlobalData. Each output method prints under one
 * tag only when isDebug and its show check both pass. Each show check compares the shared logLevel
 * against a fixed threshold, so a higher level turns on more channels. For example, logLevel 7
 * enables log, debug and net, but not high, test or max.
 */
package com.sina.sdk.base.utils;

import android.util.Log;

import com.sina.sdk.base.config.GlobalData;

/**
 * Log工具类。
 */
public class WyxLog {

    private static final String TAG = "Wyx-Sdk-Log";

    public static final int LOG_LEVEL_DEFAULT = 1;

    public static final int LOG_LEVEL_DEBUG = 2;

    public static final int LOG_LEVEL_NETWORK = 7;

    public static final int LOG_LEVEL_HIGH = 8;

    public static final int LOG_LEVEL_TEST = 9;

    /**
     * The highest threshold, so only logLevel 10 or more shows max output.
     */
    public static final int LOG_LEVEL_MAX = 10;

    /**
     * app是否是debug版本。
     *
     * @return 是否是debug版本
     */
    public static boolean isDebug() {
        // Returns true, so output depends only on GlobalData's logLevel.
        return true;
    }

    public static void log(String msg) {
        if (isDebug() && showLog()) {
            Log.v(TAG, "[" + TAG + "] " + msg);
        }
    }

    public static void debug(String msg) {
        if (isDebug() && showDebugLog()) {
            Log.d(TAG, "[" + TAG + "] [DEBUG] " + msg);
        }
    }

    public static void net(String msg) {
        if (isDebug() && showNetWorkLog()) {
            Log.v(TAG, "[" + TAG + "] [NETWORK] " + msg);
        }
    }

    public static void high(String msg) {
        if (isDebug() && showHighLog()) {
            Log.i(TAG, "[" + TAG + "] [HIGH] " + msg);
        }
    }

    public static void max(String msg) {
        if (isDebug() && showMaxLog()) {
            // Max messages go to the debug priority, not to a priority of their own.
            Log.d(TAG, "[" + TAG + "] [MAX] " + msg);
        }
    }

    public static void test(String msg) {
        if (isDebug() && showTestLog()) {
            // Test messages are written at error priority, so they stand out in logcat.
            Log.e(TAG, "[" + TAG + "] [TEST] " + msg);
        }
    }

    public static boolean showLog() {
        // A logLevel of 0 or below disables every channel, because every threshold is at least 1.
        return GlobalData.getInstance().logLevel >= LOG_LEVEL_DEFAULT;
    }

    public static boolean showDebugLog() {
        return GlobalData.getInstance().logLevel >= LOG_LEVEL_DEBUG;
    }

    public static boolean showNetWorkLog() {
        return GlobalData.getInstance().logLevel >= LOG_LEVEL_NETWORK;
    }

    public static boolean showHighLog() {
        return GlobalData.getInstance().logLevel >= LOG_LEVEL_HIGH;
    }

    public static boolean showTestLog() {
        return GlobalData.getInstance().logLevel >= LOG_LEVEL_TEST;
    }

    public static boolean showMaxLog() {
        return GlobalData.getInstance().logLevel >= LOG_LEVEL_MAX;
    }

}
