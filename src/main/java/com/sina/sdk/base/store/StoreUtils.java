/*
 * Boolean flags in one private preferences file, looked up afresh on every call through
 * ContextProvider's context; a key never written reads as defaultValue.
 */
package com.sina.sdk.base.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.sina.sdk.base.ContextProvider;

/**
 * SDK flags kept in SharedPreferences of ContextProvider's context; the keys are in StoreKey.
 * Writes are committed at once, so a flag is on disk even if the process ends right after
 * (several SDK paths call System.exit).
 */
public class StoreUtils {

    private static final String STORE_NAME = "wyx_sdk_store";

    private static SharedPreferences getPreferences() {
        // Needs ContextProvider.init to have run first, because getContext returns null until then
        // and this call fails.
        return ContextProvider.getContext().getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getStore(String key, boolean defaultValue) {
        return getPreferences().getBoolean(key, defaultValue);
    }

    public static void setStore(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).commit();
    }
}
