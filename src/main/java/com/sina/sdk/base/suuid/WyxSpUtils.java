/*
 * String values in a preferences file of their own, apart from StoreUtils' file, opened through
 * whatever context the caller passes. get returns defaultValue for an absent key; put and reset
 * overwrite one key and commit synchronously.
 */
package com.sina.sdk.base.suuid;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Device id values (MyUUID, SDCardSUUID) kept in SharedPreferences.
 */
public class WyxSpUtils {

	private static final String FILE_NAME = "wyx_suuid";

	private static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
	}

	public static String get(Context context, String key, String defaultValue) {
		return getPreferences(context).getString(key, defaultValue);
	}

	public static void put(Context context, String key, String value) {
		getPreferences(context).edit().putString(key, value).commit();
	}

	/**
	 * Replaces the value under key; the other keys are kept.
	 */
	public static void reset(Context context, String key, String value) {
		put(context, key, value);
	}
}
