/*
 * Forwards debug, error and info messages to android.util.Log under the fixed tag DEBUG, but only
 * while the static flag debug, true by default, stays set.
 */
package com.weibo.game.eversdk.general;

public class Log {

    public static final String TAG = "DEBUG";

    public static boolean debug = true;

    public static void d(String msg) {
        if (debug) {
            android.util.Log.d(TAG, msg);
        }
    }

    public static void e(String msg) {
        if (debug) {
            android.util.Log.e(TAG, msg);
        }
    }

    public static void i(String msg) {
        if (debug) {
            android.util.Log.i(TAG, msg);
        }
    }
}
