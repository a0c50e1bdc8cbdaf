/*
 * Holds mutable session state shared across the SDK: log switches, the logged-in game user JSON,
 * channel identifiers, SDK registration time, the floating ball flag, minor play-time limits and a
 * pay-info map. None of it is read from a file; values start at the field defaults shown here and
 * change only through setters or the public fields. A single instance is created lazily through
 * Holder.
 */
package com.sina.sdk.base.config;

import com.sina.sdk.base.utils.WyxLog;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class GlobalData {

    // SDK相关配置 是否显示日志
    public boolean logDebug = false;

    // SDK相关配置 日志等级
    public int logLevel = WyxLog.LOG_LEVEL_DEFAULT;

    // 游戏登录用户信息
    private JSONObject gameUserObj;

    // 母包渠道
    private String wyxDivideChannel;

    // 子包渠道
    private String wyxSubChannel;

    // 渠道用户uid
    private String wyxChannelUid;

    // 微游戏sdk注册时间
    private String wyxSdkRegistrationTime;

    // 是否显示悬浮球
    private boolean isSuspendedBallShow = true;

    // 未成年人防沉迷是否开启
    private boolean isOpenLimit = false;

    // 游戏内可用时长
    private int limitTime = 0;

    // 防沉迷积分表
    private HashMap<String, Integer> mPayInfo = new HashMap<>();

    static class Holder {
        /**
         * Created when getInstance first touches Holder.
         */
        static GlobalData instance = new GlobalData();
    }

    public static GlobalData getInstance() {
        return Holder.instance;
    }


    public JSONObject getGameUser() {
        return gameUserObj;
    }

    /**
     * Stores the reference as given; getGameRoleId reads from this same object, so later changes
     * made to it show up there.
     */
    public void setGameUser(JSONObject gameUser) {
        gameUserObj = gameUser;
    }

    /**
     * Returns "" when no user was set or when the JSON has no "role_id" entry; the JSONException
     * in the second case is caught and its stack trace printed.
     */
    public String getGameRoleId() {
        if (gameUserObj != null) {
            try {
                return gameUserObj.getString("role_id");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    public String getWyxDivideChannel() {
        return wyxDivideChannel;
    }

    public void setWyxDivideChannel(String wyxDivideChannel) {
        this.wyxDivideChannel = wyxDivideChannel;
    }

    public String getWyxSubChannel() {
        return wyxSubChannel;
    }

    public void setWyxSubChannel(String wyxSubChannel) {
        this.wyxSubChannel = wyxSubChannel;
    }

    public String getWyxChannelUid() {
        return wyxChannelUid;
    }

    public void setWyxChannelUid(String wyxChannelUid) {
        this.wyxChannelUid = wyxChannelUid;
    }

    public String getWyxSdkRegistrationTime() {
        return wyxSdkRegistrationTime;
    }

    public void setWyxSdkRegistrationTime(String wyxSdkRegistrationTime) {
        this.wyxSdkRegistrationTime = wyxSdkRegistrationTime;
    }

    public boolean isSuspendedBallShow() {
        return isSuspendedBallShow;
    }

    public void setSuspendedBallShow(boolean suspendedBallShow) {
        isSuspendedBallShow = suspendedBallShow;
    }

    public int getLimitTime() {
        return limitTime;
    }

    public void setLimitTime(int limitTime) {
        this.limitTime = limitTime;
    }

    public boolean isOpenLimit() {
        return isOpenLimit;
    }

    public void setOpenLimit(boolean openLimit) {
        isOpenLimit = openLimit;
    }

    /**
     * 支付积分
     */
    public HashMap<String, Integer> getPayInfo() {
        // Returns the live map, not a copy, so callers add or change entries directly and every
        // caller sees them.
        return mPayInfo;
    }
}
