/*
 * Wraps android.util.Log.d behind one static switch shared by every caller; it starts on, and
 * d(msg) falls back to the "network" tag.
 */
package com.weibo.game.log;

/**
 * Debug log of the network layer; silent while disabled.
 */
public class Log {

    private static final String TAG = "network";

    private static boolean enabled = true;

    public static void setEnabled(boolean enabled) {
        Log.enabled = enabled;
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (enabled) {
            android.util.Log.d(tag, msg);
        }
    }
}
