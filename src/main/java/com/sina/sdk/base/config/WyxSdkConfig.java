/*
 * Loads the third-party SDK ids and keys from /assets/sdk_config.properties once, when getInstance
 * is first called, and caches them in fields. Construction reads nine keys, each defaulting to "",
 * then writes a debug log line. Setters replace cached values in memory only; the file is never
 * re-read or written. Unlike ChannelConfig, it has no lookup for other keys, so a new property
 * needs a key constant, a field and a read in the constructor.
 */
package com.sina.sdk.base.config;

import com.sina.sdk.base.utils.PropertyUtils;
import com.sina.sdk.base.utils.WyxLog;

import java.util.Properties;

/**
 * <h2>sdk本地配置</h2>
 * assets/sdk_config.properties
 */
public class WyxSdkConfig {

    /**
     * Only the constructor reads it.
     */
    private Properties mProperties;

    private static final String CONFIG_PATH = "/assets/sdk_config.properties";

    private static final String RANGERS_APP_ID = "rangersAppId";
    private static final String RY_APP_KEY = "ryAppKey";
    private static final String ONE_KEY_APP_KEY = "oneKeyAppKey";
    private static final String TA_APP_ID = "taAppId";
    private static final String WX_APP_ID = "wxAppId";
    private static final String GDT_APP_ID = "gdtAppId";
    private static final String GDT_APP_KEY = "gdtAppKey";
    private static final String KS_APP_ID = "ksAppId";
    private static final String KS_APP_NAME = "ksAppName";

    /**
     * Holder is initialized on the first getInstance call, which runs the constructor exactly
     * once.
     */
    private static class Holder {
        public static final WyxSdkConfig instance = new WyxSdkConfig();
    }

    public static WyxSdkConfig getInstance() {
        return Holder.instance;
    }

    private String rangersAppId;
    private String ryAppKey;
    private String oneKeyAppKey;
    private String taAppId;
    private String wxAppId;
    private String gdtAppId;
    private String gdtAppKey;
    private String ksAppId;
    private String ksAppName;

    /**
     * A missing key gives "", the same as a key present with an empty value, so callers cannot
     * tell the two apart.
     */
    private WyxSdkConfig() {
        mProperties = PropertyUtils.createFromInputstream(WyxSdkConfig.class.getResourceAsStream(CONFIG_PATH));
        rangersAppId = mProperties.getProperty(RANGERS_APP_ID, "");
        ryAppKey = mProperties.getProperty(RY_APP_KEY, "");
        oneKeyAppKey = mProperties.getProperty(ONE_KEY_APP_KEY, "");
        taAppId = mProperties.getProperty(TA_APP_ID, "");
        wxAppId = mProperties.getProperty(WX_APP_ID, "");
        gdtAppId = mProperties.getProperty(GDT_APP_ID, "");
        gdtAppKey = mProperties.getProperty(GDT_APP_KEY, "");
        ksAppId = mProperties.getProperty(KS_APP_ID, "");
        ksAppName = mProperties.getProperty(KS_APP_NAME, "");
        // Logged only after all nine reads finish.
        WyxLog.debug("[Library] SDK配置初始化成功");
    }

    public String getRangersAppId() {
        return rangersAppId;
    }

    public void setRangersAppId(String rangersAppId) {
        this.rangersAppId = rangersAppId;
    }

    public String getRyAppKey() {
        return ryAppKey;
    }

    public void setRyAppKey(String ryAppKey) {
        this.ryAppKey = ryAppKey;
    }

    public String getOneKeyAppKey() {
        return oneKeyAppKey;
    }

    public void setOneKeyAppKey(String oneKeyAppKey) {
        this.oneKeyAppKey = oneKeyAppKey;
    }

    public String getTaAppId() {
        return taAppId;
    }

    public void setTaAppId(String taAppId) {
        this.taAppId = taAppId;
    }

    public String getWxAppId() {
        return wxAppId;
    }

    public void setWxAppId(String wxAppId) {
        this.wxAppId = wxAppId;
    }

    public String getGdtAppId() {
        return gdtAppId;
    }

    public void setGdtAppId(String gdtAppId) {
        this.gdtAppId = gdtAppId;
    }

    public String getGdtAppKey() {
        return gdtAppKey;
    }

    public void setGdtAppKey(String gdtAppKey) {
        this.gdtAppKey = gdtAppKey;
    }

    public String getKsAppId() {
        return ksAppId;
    }

    public void setKsAppId(String ksAppId) {
        this.ksAppId = ksAppId;
    }

    public String getKsAppName() {
        return ksAppName;
    }

    public void setKsAppName(String ksAppName) {
        this.ksAppName = ksAppName;
    }

}
