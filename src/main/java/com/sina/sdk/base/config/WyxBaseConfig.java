package com.sina.sdk.base.config;

/**
 * 基础配置
 */
public class WyxBaseConfig {

    /**
     * 本地默认URL
     */
    public static class LocalUrl {
        //用户许可协议
        public static String USER_AGREEMENT_URL = "https://www.game-portal.example/wyx_agreement.html";
        //用户隐私协议
        public static String PRIVACY_AGREEMENT_URL = "https://www.game-portal.example/wyx_privacy.html";
    }

    //SDK 版本号
    public static final String KEY_SDK_VERSION = "1.1.8";

    /**
     * TAP 渠道ID
     */
    public static final String KEY_CHANNEL_ID_TAP = "1249";

    /**
     * 微游戏 渠道ID
     */
    public static final String KEY_CHANNEL_ID_SINA = "10961003";
}
