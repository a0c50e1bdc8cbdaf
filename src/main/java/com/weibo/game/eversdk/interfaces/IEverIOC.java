/*
 * Looks up SDK components by string key: the constants are the keys, invokeInstance returns an
 * object for a key and getClazzInfo returns its class info.
 */
package com.weibo.game.eversdk.interfaces;

import com.weibo.game.eversdk.factory.SDKControllerFactory;

public interface IEverIOC {
    public static final String everUserKey = "everUser";
    public static final String everSystemKey = "everSystem";
    public static final String everPay = "everPay";
    public static final String everActivityPluginKey = "everActivityPlugin";
    public static final String everVerify = "everNewPlugin";

    public Object invokeInstance(String key);

    public SDKControllerFactory.ClazzInfo getClazzInfo(String key);

}
