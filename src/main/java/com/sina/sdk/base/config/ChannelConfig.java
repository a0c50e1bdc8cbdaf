/*
 * Loads the channel SDK settings from the classpath resource /assets/channel_sdk.properties once,
 * on the first getInstance call, and caches each value in a field. Holder is initialized only when
 * getInstance first touches it, so the file is read a single time and later calls share one
 * object. Missing keys become empty strings, except the two agreement names and URLs, which fall
 * back to built-in defaults. Building the default privacy URL calls GameConfig.getInstance, so the
 * first use of this class also loads the game config file.
 */
package com.sina.sdk.base.config;

import com.sina.sdk.base.utils.PropertyUtils;

import java.util.Properties;

/**
 * 渠道SDK配置文件
 * 例如TA的appid，appkey,渠道专属id，回调地址
 */
public class ChannelConfig {

    /**
     * Kept after construction so getCustomProperties can look up keys that have no dedicated
     * field; setters never write into it.
     */
    private Properties mProperties;

    private static final String CONFIG_PATH = "/assets/channel_sdk.properties";

    /**
     * Only some key names are public; callers outside the class can pass the public ones to
     * getCustomProperties.
     */
    private static final String APP_KEY = "appKey";
    private static final String APP_ID = "appId";
    public static final String APP_SECRET = "appSecret";
    public static final String CHANNEL_ID = "channelId";
    public static final String CALL_BACK_URL = "callbackUrl";
    private static final String WYX_IS_SHOW_AGREEMENT = "isShowAgreement";
    private static final String WYX_IS_CLOSE_ACCOUNT = "isCloseAccount";
    private static final String WYX_IS_REPORT_RY = "isReportRy";
    public static final String USER_AGREEMENT_NAME = "userAgreementName";
    public static final String PRIVACY_AGREEMENT_NAME = "privacyAgreementName";
    public static final String USER_AGREEMENT_URL = "userAgreementUrl";
    public static final String PRIVACY_AGREEMENT_URL = "privacyAgreementUrl";

    private static class Holder {
        public static final ChannelConfig instance = new ChannelConfig();
    }

    public static ChannelConfig getInstance() {
        return Holder.instance;
    }

    //游戏ID
    private String appKey;
    //appid
    private String appId;
    private String appSecret;
    //渠道号
    private String channelId;
    //渠道回调地址
    private String callbackUrl;

    //是否显示协议
    private String isShowAgreement;

    //是否服务端封号
    private String isCloseAccount;

    private String isReportRy;

    private String userAgreementName;

    private String userAgreementUrl;

    private String privacyAgreementName;

    private String privacyAgreementUrl;

    /**
     * Each getProperty call here has a default, so every cached field starts non-null; only a
     * setter can later store null.
     */
    private ChannelConfig() {

        mProperties = PropertyUtils.createFromInputstream(ChannelConfig.class.getResourceAsStream(CONFIG_PATH));

        appKey = mProperties.getProperty(APP_KEY, "");
        appId = mProperties.getProperty(APP_ID, "");
        appSecret = mProperties.getProperty(APP_SECRET, "");
        channelId = mProperties.getProperty(CHANNEL_ID, "");
        callbackUrl = mProperties.getProperty(CALL_BACK_URL, "");
        isShowAgreement = mProperties.getProperty(WYX_IS_SHOW_AGREEMENT, "");
        isCloseAccount = mProperties.getProperty(WYX_IS_CLOSE_ACCOUNT, "");
        isReportRy = mProperties.getProperty(WYX_IS_REPORT_RY, "");
        userAgreementName = mProperties.getProperty(USER_AGREEMENT_NAME, "用户许可协议");
        userAgreementUrl = mProperties.getProperty(USER_AGREEMENT_URL, "https://www.game-portal.example/wyx_agreement.html");
        privacyAgreementName = mProperties.getProperty(PRIVACY_AGREEMENT_NAME, "用户隐私协议");
        // The default privacy URL puts GameConfig's appKey in as a path segment: appKey "g1" gives
        // a path ending in g1/wyx_privacy.html, while an empty appKey leaves two slashes side by
        // side. A GameConfig.setAppKey call made after this constructor has run does not change
        // this value.
        privacyAgreementUrl = mProperties.getProperty(PRIVACY_AGREEMENT_URL, "https://www.game-portal.example/" + GameConfig.getInstance().getAppKey() + "/wyx_privacy.html");
    }

    public String getAppKey() {
        return appKey;
    }

    /**
     * Setters change only the cached field; the loaded properties keep the file value, so
     * getCustomProperties with the same key still returns what the file held.
     */
    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }

    public void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }

    public String getIsShowAgreement() {
        return isShowAgreement;
    }

    public void setIsShowAgreement(String isShowAgreement) {
        this.isShowAgreement = isShowAgreement;
    }

    public String getIsCloseAccount() {
        return isCloseAccount;
    }

    public void setIsCloseAccount(String isCloseAccount) {
        this.isCloseAccount = isCloseAccount;
    }

    public String getUserAgreementUrl() {
        return userAgreementUrl;
    }

    public void setUserAgreementUrl(String userAgreementUrl) {
        this.userAgreementUrl = userAgreementUrl;
    }

    public String getPrivacyAgreementUrl() {
        return privacyAgreementUrl;
    }

    public void setPrivacyAgreementUrl(String privacyAgreementUrl) {
        this.privacyAgreementUrl = privacyAgreementUrl;
    }

    public String getUserAgreementName() {
        return userAgreementName;
    }

    public void setUserAgreementName(String userAgreementName) {
        this.userAgreementName = userAgreementName;
    }

    public String getPrivacyAgreementName() {
        return privacyAgreementName;
    }

    public void setPrivacyAgreementName(String privacyAgreementName) {
        this.privacyAgreementName = privacyAgreementName;
    }

    public String getIsReportRy() {
        return isReportRy;
    }

    public void setIsReportRy(String isReportRy) {
        this.isReportRy = isReportRy;
    }

    /**
     * Reads straight from the loaded file, so it ignores setter changes; an absent key, or no
     * loaded properties, gives "".
     */
    public String getCustomProperties(String key) {
        if (mProperties != null) {
            return mProperties.getProperty(key, "");
        } else {
            return "";
        }
    }
}
