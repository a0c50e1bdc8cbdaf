/*
 * Wraps WyxSuuidFileUtils in a singleton and keeps the resolved IDs in static fields, so storage
 * is read again only while a cached value is empty. Resetting clears the in-memory ID and writes a
 * new random value under the MyUUID preference.
 */
package com.sina.sdk.base.suuid;

import android.content.Context;
import android.text.TextUtils;

import java.util.UUID;

public class WyxSuuid {

	private static String mOldSuuid = "";

	private static String mSuuid = "";

	private static String mSdCardSuuid = "";

	private WyxSuuid() {
	}

	public static WyxSuuid getInstance() {

		return SingletonHolder.sInstance;
	}

	private static class SingletonHolder {
		private static final WyxSuuid sInstance = new WyxSuuid();
	}

	/**
	 *
	 * getSuuid:获取std设备的参数suuid 可以返回空，需要外层进行判断
	 * @param context
	 * @return
	 */
	public String getSuuid(Context context) {
		// An empty result is not kept, so the next call runs the whole lookup chain in getMyUUID
		// again.
		if (TextUtils.isEmpty(mSuuid)) {
			mSuuid = WyxSuuidFileUtils.getMyUUID(context);
		}
		return mSuuid;
	}


	/**
	 *
	 * resetSuuid:清空缓存的suuid并重新生成参数suuid存入SharedPreferences
	 * @param context
	 */
	public void resetSuuid(Context context) {

		// Clearing the cache makes the next getSuuid go back to preferences, where getMyUUID
		// checks MyUUID first and so returns the value written below.
		mSuuid = "";

		WyxSpUtils.reset(context, "MyUUID",
				"Wyx" + (UUID.randomUUID().toString()));



	}

	/**
	 *
	 * readSDCardSuuid:获取sd卡中的参数suuid 可以返回空，需要外层进行判断
	 * @param context
	 * @return
	 */
	public String readSDCardSuuid(Context context) {
		// The SD card value is cached separately from mSuuid, and resetSuuid does not clear it.
		if (TextUtils.isEmpty(mSdCardSuuid)) {
			mSdCardSuuid = WyxSuuidFileUtils.readSDCardUUID(context);
		}
		return mSdCardSuuid;
	}


	public String obtainSdCardSUUID(Context context){
		return WyxSuuidFileUtils.readMySUUID(context);
	}

	public void writeSdCardToSUUID(String suuidValue){
			WyxSuuidFileUtils.writeSuuidConent(suuidValue);
	}

}
