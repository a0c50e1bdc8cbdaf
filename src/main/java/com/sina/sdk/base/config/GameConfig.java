/*
 * Loads the game's local settings (app key, name, orientation, sandbox and several switches) from
 * /assets/game_config.properties once, when getInstance is first called, and keeps them in fields.
 * Every value is a string, and callers decide how to read flags such as sandbox. ChannelConfig's
 * constructor calls getAppKey, so this singleton is created no later than the first use of
 * ChannelConfig.
 */
package com.sina.sdk.base.config;

import com.sina.sdk.base.utils.PropertyUtils;

import java.util.Properties;

/**
 * <h2>sdk本地游戏基础配置</h2>
 * <ul>
 *     <li>游戏appkey配置</li>
 *     <li>是否测试账号</li>
 * </ul>
 */
public class GameConfig {

    /**
     * Only the constructor reads it; after loading, the fields are what the getters return.
     */
    private Properties mProperties;

    private static final String CONFIG_PATH = "/assets/game_config.properties";

    private static final String WYX_APP_KEY = "appkey";
    private static final String WYX_APP_NAME = "appname";
    private static final String WYX_SANDBOX = "sandbox";
    /**
     * The file key "invitetarg" feeds the invitation field.
     */
    private static final String WYX_INVITATION = "invitetarg";
    private static final String WYX_LOGIN_IS_BACK = "loginIsBack";
    private static final String WYX_IS_SUSPENDED_BALL = "isSuspendedBall";
    private static final String WYX_ORIENTATION = "orientation";

    private String appKey;
    private String orientation;
    private String appName;
    private String sandbox;
    private String invitation;
    private String loginIsBack;
    private String isSuspendedBall;

    private static class Holder {
        public static final GameConfig instance = new GameConfig();
    }

    public static GameConfig getInstance() {
        return Holder.instance;
    }

    /**
     * Missing keys become "", so getters return non-null strings until a setter stores something
     * else.
     */
    private GameConfig() {
        mProperties = PropertyUtils.createFromInputstream(GameConfig.class.getResourceAsStream(CONFIG_PATH));

        appKey = mProperties.getProperty(WYX_APP_KEY, "");
        orientation = mProperties.getProperty(WYX_ORIENTATION, "");
        appName = mProperties.getProperty(WYX_APP_NAME, "");
        sandbox = mProperties.getProperty(WYX_SANDBOX, "");
        invitation = mProperties.getProperty(WYX_INVITATION, "");
        loginIsBack = mProperties.getProperty(WYX_LOGIN_IS_BACK, "");
        isSuspendedBall = mProperties.getProperty(WYX_IS_SUSPENDED_BALL, "");
    }

    public String getAppKey() {
        return appKey;
    }

    /**
     * Changes only this in-memory value; it reaches ChannelConfig's default privacy URL only if
     * called before ChannelConfig is first created.
     */
    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getOrientation() {
        return orientation;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getSandbox() {
        return sandbox;
    }

    public void setSandbox(String sandbox) {
        this.sandbox = sandbox;
    }

    public String getInvitation() {
        return invitation;
    }

    public void setInvitation(String invitation) {
        this.invitation = invitation;
    }

    public String getLoginIsBack() {
        return loginIsBack;
    }

    public void setLoginIsBack(String loginIsBack) {
        this.loginIsBack = loginIsBack;
    }

    public String getIsSuspendedBall() {
        return isSuspendedBall;
    }

    public void setIsSuspendedBall(String isSuspendedBall) {
        this.isSuspendedBall = isSuspendedBall;
    }
}
