/*
 * Fills analytics property objects with account and channel identifiers, and records login and
 * role-creation times as user properties. setPublicProperty and setUserOnce change a
 * caller-supplied JSONObject in place and return nothing, reading the current user, channel config
 * and GlobalData at call time. The two time methods build their own object and hand it to
 * TAnalytics. Every JSONException is printed and swallowed, so callers keep whatever keys were
 * added before the failure.
 */
package com.weibo.game.eversdk.tanalytics;

import android.text.TextUtils;

import com.sina.sdk.base.config.GlobalData;
import com.sina.sdk.base.config.WyxBaseConfig;
import com.sina.sdk.base.utils.WyxDeviceUtils;
import com.weibo.game.eversdk.Config;
import com.weibo.game.eversdk.GameInfo;
import com.weibo.game.eversdk.core.EverUser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class TaConvertUtils {

    /**
     * A null argument is ignored. Keys whose value is null or empty are left out rather than
     * written empty, except sdk_version, which is always added.
     */
    public static void setPublicProperty(JSONObject properties) {
        if (properties != null) {
            // uid stays null when no user is logged in, so account is then omitted. For the Sina
            // channel the sub and split channels come from GlobalData; for any other channel both
            // repeat the channel id, so channel "x" yields channel_id, subchannel and
            // divide_channel all equal to "x".
            String uid = null;
            //用户账号id
            EverUser currentEverUser = GameInfo.getCurrentEverUser();
            if (currentEverUser != null) {
                uid = currentEverUser.getUID();
            }
            //子渠道号
            String subChannel = Config.Sina.CHANEL_SINA.equals(Config.CURRENT_CHANEL) ? GlobalData.getInstance().getWyxSubChannel() : Config.CURRENT_CHANEL;
            //分包渠道
            String splitChannel = Config.Sina.CHANEL_SINA.equals(Config.CURRENT_CHANEL) ?
                    GlobalData.getInstance().getWyxDivideChannel() : Config.CURRENT_CHANEL;
            try {
                //当前渠道号
                if (!TextUtils.isEmpty(Config.CURRENT_CHANEL)) {
                    properties.put("channel_id", Config.CURRENT_CHANEL);
                }
                //用户id
                if (!TextUtils.isEmpty(uid)) {
                    properties.put("account", uid);
                }
                //游戏appkey
                if (!TextUtils.isEmpty(GameInfo.getAppKey())) {
                    properties.put("appkey", GameInfo.getAppKey());
                }
                //子渠道号
                if (!TextUtils.isEmpty(subChannel)) {
                    properties.put("subchannel", subChannel);
                }
                //分包渠道
                if(!TextUtils.isEmpty(splitChannel)) {
                    properties.put("divide_channel", splitChannel);
                }
                //sdk版本号
                properties.put("sdk_version", WyxBaseConfig.KEY_SDK_VERSION);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same null and empty-value handling as setPublicProperty, but this adds channel_uid from
     * GlobalData and leaves out divide_channel and sdk_version.
     */
    public static void setUserOnce(JSONObject properties) {
        if (properties != null) {
            String uid = null;
            //用户账号id
            EverUser currentEverUser = GameInfo.getCurrentEverUser();
            if (currentEverUser != null) {
                uid = currentEverUser.getUID();
            }
            //子渠道号
            String subChannel = Config.Sina.CHANEL_SINA.equals(Config.CURRENT_CHANEL) ? GlobalData.getInstance().getWyxSubChannel() : Config.CURRENT_CHANEL;
            //渠道用户
            String channelUID = GlobalData.getInstance().getWyxChannelUid();
            try {
                //当前渠道号
                if (!TextUtils.isEmpty(Config.CURRENT_CHANEL)) {
                    properties.put("channel_id", Config.CURRENT_CHANEL);
                }
                //子渠道号
                if (!TextUtils.isEmpty(subChannel)) {
                    properties.put("subchannel", subChannel);
                }
                //用户id
                if (!TextUtils.isEmpty(uid)) {
                    properties.put("account", uid);
                }
                //渠道uid
                if (!TextUtils.isEmpty(channelUID)) {
                    properties.put("channel_uid", channelUID);
                }
                //游戏appkey
                if (!TextUtils.isEmpty(GameInfo.getAppKey())) {
                    properties.put("appkey", GameInfo.getAppKey());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 进入游戏设置设备id和最近登录时间
     */
    public static void setUserWithEnterGame() {
        // A fresh object on each call, so only device_id and the login time are sent, never the
        // public properties.
        JSONObject properties = new JSONObject();
        try {
            properties.put("device_id", WyxDeviceUtils.getSuuId());
            long currentTimeMillis = System.currentTimeMillis();
            String time = null;
            Date date = new Date(currentTimeMillis);
            // Formatted in GMT+8 whatever the device zone, with milliseconds; the epoch instant 0
            // becomes "1970-01-01 08:00:00.000". A new formatter per call means no
            // SimpleDateFormat is shared, and that class is not thread-safe.
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA);
            df.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            time = df.format(date);
            properties.put("wyx_sdk_last_login_time", time);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs even after a JSONException, so a partly filled object can still be sent.
        TAnalytics.getInstance().setUser(properties);
    }

    /**
     * 创角时设置首次时间
     */
    public static void setUserOnceWithCreateRole() {
        JSONObject properties = new JSONObject();
        try {
            long currentTimeMillis = System.currentTimeMillis();
            String time = null;
            Date date = new Date(currentTimeMillis);
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA);
            df.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            time = df.format(date);
            // Same GMT+8 millisecond format as the login time.
            properties.put("wyx_sdk_create_role_time", time);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sent through setUserOnce, unlike the login time, which goes through setUser.
        TAnalytics.getInstance().setUserOnce(properties);
    }
}
