/*
 * Picks and caches the analytics implementation behind IAnalysis. create() first loads the 热云
 * class by name through reflection. If that yields nothing, it falls back to WyxTrackingDefault.
 * The result is stored in mIAnalysis, so later calls on the one shared instance return the same
 * object.
 */
package com.brimemex.plugins.analysis;

import com.sina.sdk.base.utils.WyxLog;
import com.brimemex.plugins.analysis.interfaces.IAnalysis;

public class WyxAnalysis {
	/**
	 * 热云统计
	 */
	private static final String KEY_ANALYSIS_RY = "com.sina.analysis.utils.WyxTrackingRy";

	/**
	 * 默认
	 */
	private static final String KEY_ANALYSIS_DEFAULT = "com.brimemex.plugins.analysis.WyxTrackingDefault";
	/**
	 * Null until create() succeeds; once set, create() returns it without loading again.
	 */
	private IAnalysis mIAnalysis;

	public static WyxAnalysis getInstance() {
		return Holder.instance;
	}

	public IAnalysis create() {
		if (mIAnalysis == null) {
			// 热云
			mIAnalysis = (IAnalysis) invokeInstance(KEY_ANALYSIS_RY);
			if (mIAnalysis != null) {
				WyxLog.high("[Plugin] [热云] 实例化成功");
			} else {
				WyxLog.high("[Plugin] [热云] 实例化失败");
			}
		}

		if (mIAnalysis == null) {
			mIAnalysis = (IAnalysis) invokeInstance(KEY_ANALYSIS_DEFAULT);
		}
		return mIAnalysis;
	}

	private Object invokeInstance(String clazzName) {
		Object instance = null;
		try {
			Class<?> clazz = Class.forName(clazzName);
			instance = clazz.newInstance();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return instance;
	}

	private static class Holder {
		public static final WyxAnalysis instance = new WyxAnalysis();
	}
}
