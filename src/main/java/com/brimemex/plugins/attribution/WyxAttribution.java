/*
 * Chooses, loads and caches the attribution implementation behind IAttribution. The constructor
 * reads the channel type from GameChannelConfig once, when Holder first creates the shared
 * instance. createAttribution() maps that number to a class name, instantiates it through
 * reflection and keeps it in mIAttribution. If the mapped class cannot be loaded,
 * WyxDefaultAttribution is loaded instead.
 */
package com.brimemex.plugins.attribution;

import com.sina.sdk.base.config.GameChannelConfig;
import com.sina.sdk.base.utils.WyxLog;
import com.brimemex.plugins.attribution.interfaces.IAttribution;

public class WyxAttribution {

    public static final String KEY_ATTRIBUTION_HUME = "com.sina.convert.attribution.third.WyxRangersSdk";
    public static final String KEY_ATTRIBUTION_KS = "com.sina.convert.attribution.third.WyxKsMonitorSdk";
    /**
     * 广点通
     */
    public static final String KEY_ATTRIBUTION_GDT = "com.sina.convert.attribution.third.WyxGdtActionSdk";
    /**
     * 默认
     */
    public static final String KEY_ATTRIBUTION_DEFAULT = "com.brimemex.plugins.attribution.WyxDefaultAttribution";
    private IAttribution mIAttribution;
    /**
     * 平台
     */
    private int mChannelType = -1;

    public WyxAttribution() {
        try {
            mChannelType = Integer.valueOf(GameChannelConfig.getInstance().getChannelType());
        } catch (Exception ignored) {
        }
        WyxLog.high("[Library] 归因平台类型：" + mChannelType);
    }

    public static WyxAttribution getInstance() {
        return Holder.instance;
    }

    /**
     * Example: channel type 1 selects KEY_ATTRIBUTION_KS; if that class is absent, invokeInstance
     * returns null, a failure is logged, and the default is created. The key is computed on every
     * call but used only while mIAttribution is null.
     */
    public IAttribution createAttribution() {
        String key;
        switch (mChannelType) {
            case 0:
                key = KEY_ATTRIBUTION_HUME;
                break;
            case 1:
                key = KEY_ATTRIBUTION_KS;
                break;
            case 2:
                key = KEY_ATTRIBUTION_GDT;
                break;
            default:
                key = KEY_ATTRIBUTION_DEFAULT;
                break;
        }
        if (mIAttribution == null) {
            mIAttribution = (IAttribution) invokeInstance(key);
            if (mIAttribution != null) {
                WyxLog.high("[Plugin] [转化SDK] 实例化成功");
            } else {
                WyxLog.high("[Plugin] [转化SDK] 实例化失败");
            }
        }
        if (mIAttribution == null) {
            mIAttribution = (IAttribution) invokeInstance(KEY_ATTRIBUTION_DEFAULT);
        }
        return mIAttribution;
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
        public static final WyxAttribution instance = new WyxAttribution();
    }
}
