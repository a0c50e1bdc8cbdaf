/*
 * Keeps app key, app name and orientation read from a properties resource, plus the signed-in
 * EverUser, in one process-wide instance behind static accessors. Until init runs, getAppKey and
 * getAppName return null and getOrientation returns 1. Each later init call overwrites the loaded
 * values.
 */
package com.weibo.game.eversdk;

import android.content.Context;

import com.sina.sdk.base.utils.PropertyUtils;
import com.weibo.game.eversdk.core.EverUser;

import java.io.InputStream;
import java.util.Properties;

public class GameInfo {
    private String appKey;
    private String appName;
    private EverUser currentEverUser;
    private int orientation = 1;
    private static final String GAMECONFIG = "/assets/game_config.properties";

    private GameInfo() {
    }


    /**
     * The JVM creates the instance when this holder class is first initialized, lazily and
     * thread-safely.
     */
    public static class InstanceHolder {
        public static GameInfo info = new GameInfo();
    }

    public static GameInfo getInstance() {
        return InstanceHolder.info;
    }


    public static String getAppKey() {
        return getInstance().appKey;
    }

    public static EverUser getCurrentEverUser() {

        return getInstance().currentEverUser;
    }

    public static void setCurrentEverUser(EverUser user) {
        getInstance().currentEverUser = user;
    }

    public static String getAppName() {
        return getInstance().appName;
    }

    public static int getOrientation() {
        return getInstance().orientation;
    }

    public static void init(Context context) {
        InputStream is = context.getClass().getResourceAsStream(GAMECONFIG);
        Properties properties = PropertyUtils.createFromInputstreamWithUtf8(is);

        getInstance().appKey = properties.getProperty("appkey", "");
        getInstance().appName = properties.getProperty("appname", "");
        try {

            // A missing key yields "", so Integer.valueOf throws and orientation keeps its earlier
            // value (1 on first init); orientation=0 gives 0.
            getInstance().orientation = Integer.valueOf(properties.getProperty("orientation", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
