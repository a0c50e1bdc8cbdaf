/*
 * Constants for TA event reporting: a fully qualified class name and the field keys that go with
 * it, the receiver address, built-in event ids in PointId and custom event names in PointName.
 * Only string constants live here; no method reads or validates them.
 */
package com.sina.sdk.base.config;

/**
 * TA相关配置
 */
public class TaConfig {

    /**
     * Held as a string rather than a class reference, so this config has no compile-time
     * dependency on that class.
     */
    public static final String REFLEX_NAME = "com.weibo.game.eversdk.tanalytics.TAnalytics";

    /**
     * Key names used alongside REFLEX_NAME; their values are only these literal strings.
     */
    public static final String KEY_CLASS_FIELD = "ClassField";
    public static final String KEY_POINT_NAME = "point_name";

    /**
     * Fixed in code, unlike the app ids loaded from properties files, so changing the receiver
     * needs a rebuild.
     */
    public static final String SERVER_URL = "https://ta-data-receiver.game-portal.example";

    /**
     * 收集的点ID
     * remark: 添加了一个点，就需要掌握这个点的进入时机，便于排除
     */
    public static class PointId {
        /**
         * 后台
         */
        public static final String POINT_ID_BACKGROUND = "background";
        /**
         * 前台
         */
        public static final String POINT_ID_FOREGROUND = "foreground";
        /**
         * 激活
         */
        public static final String POINT_ID_ACTIVATE = "activate";

        /**
         * 升级
         */
        public static final String POINT_ID_LEVEL_UP = "level_up";
        /**
         * 开始充值
         */
        public static final String POINT_ID_START_PAY = "start_pay";

        /**
         * 离开充值
         */
        public static final String POINT_ID_EXIT_PAY = "exit_pay";
        /**
         * 广告点
         */
        public static final String POINT_ID_SDK_APPPUR = "sdk_apppur";

        /***
         * 创建角色点
         */
        public static final String POINT_ID_CREATE_ROLE = "create_role";

    }

    /**
     * 收集的自定义点ID
     * remark: 添加了一个点，就需要掌握这个点的进入时机，便于排除
     */
    public static class PointName {
        /**
         * 同意隐私政策
         */
        public static final String ALLOW_POLICY = "allow_policy";
        /**
         * Names for the three authentication paths: phone quick auth, phone code auth and TAP
         * quick auth.
         */
        public static final String PHONE_QUICK_AUTH = "phone_quick_auth";
        public static final String PHONE_CODE_AUTH = "phone_code_auth";
        public static final String TAP_QUICK_AUTH = "tap_quick_auth";

        /**
         * Channel init results and login-flow steps; each value is the lowercase snake_case form
         * of its constant name.
         */
        public static final String CHANNEL_INIT_SUCCESS = "channel_init_success";
        public static final String CHANNEL_INIT_FAILED = "channel_init_failed";
        public static final String INVOKE_LOGIN = "invoke_login";
        public static final String START_AUTH = "start_auth";

        public static final String INIT_PHONEQUICK_FAILED = "init_phonequick_failed";

        public static final String ACTION_CLOSEVIEW = "action_closeview";

        public static final String GET_PHONEQUICK_FAILED = "get_phonequick_failed";

        /**
         * Auth results are separate from the login results below; note LOGIN_SUCCESS has the value
         * "login", while "login_success" belongs to LOGIN_SUCCESS_CALLBACK.
         */
        public static final String AUTH_SUCCESS = "auth_success";
        public static final String AUTH_FAILED = "auth_failed";

        public static final String ACTION_SENDPHONECODE = "action_sendphonecode";

        /**
         * 渠道登录成功
         */
        public static final String LOGIN_SUCCESS = "login";

        /**
         * 渠道登录成功-游戏收到回调
         */
        public static final String LOGIN_SUCCESS_CALLBACK = "login_success";
        /**
         * 渠道登录失败
         */
        public static final String LOGIN_FAILED = "login_failed";

        /**
         * 显示手机快速认证登录界面
         */
        public static final String SHOW_PHONEQUICK = "show_phonequick";
        /**
         * 显示手机验证码快速登录界面
         */
        public static final String SHOW_PHONECODE = "show_phonecode";
        /**
         * 显示实名认证界面
         */
        public static final String SHOW_REALNAME = "show_realname";

        /**
         * Result events for the real-name screen whose display is logged as SHOW_REALNAME.
         */
        public static final String REALNAME_SUCCESS = "realname_success";

        public static final String REALNAME_FAILED = "realname_failed";

        /**
         * 点击进入游戏
         */
        public static final String ENTER_GAME = "enter_game";
    }
}
