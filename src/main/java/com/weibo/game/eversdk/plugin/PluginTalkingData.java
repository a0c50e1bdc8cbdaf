package com.weibo.game.eversdk.plugin;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.sina.sdk.base.utils.WyxReflectUtils;

/**
 * Calls the analytics class "plugin.game.analytic.TalkingData" by name through reflection, so
 * there is no compile-time dependency on it. If the class cannot be loaded, each call does
 * nothing.
 */
public class PluginTalkingData {

    /**
     * init must run before getPluginFile and installPlugin. Any Throwable from these steps, Errors
     * included, is dropped.
     */
    public static void install(Application mApplication) {
        PluginIDynamic mDynamic = new PluginDynamicImpl();
        try {
            mDynamic.init(mApplication);
            mDynamic.installPlugin(mApplication, mDynamic.getPluginFile(mApplication));
        } catch (Throwable ignore) {
            //ignore
        }
    }

    /**
     * Only Exception is caught in these calls, so an Error raised by the plugin still propagates.
     */
    public static void initTalkingData(Context mApplication) {
        try {

            // The class is looked up through the context's class loader on each call, with nothing
            // cached.
            Class<?> clazz = mApplication.getClassLoader().loadClass("plugin.game.analytic.TalkingData");
            // The parameter type arrays must match the target method's signature exactly, or the
            // lookup fails and the call is skipped.
            WyxReflectUtils.invokeStaticMethod(clazz, "init", new Class[]{Context.class}, new Object[]{mApplication});
        } catch (Exception e) {
            //ignore
        }
    }

    public static void onResume(Activity mActivity) {
        try {

            Class<?> clazz = mActivity.getClassLoader().loadClass("plugin.game.analytic.TalkingData");
            WyxReflectUtils.invokeStaticMethod(clazz, "onResume", new Class[]{Activity.class}, new Object[]{mActivity});
        } catch (Exception e) {
            //ignore
        }
    }

    public static void onPause(Activity mActivity) {
        try {

            Class<?> clazz = mActivity.getClassLoader().loadClass("plugin.game.analytic.TalkingData");
            WyxReflectUtils.invokeStaticMethod(clazz, "onPause", new Class[]{Activity.class}, new Object[]{mActivity});
        } catch (Exception e) {
            //ignore
        }
    }

    public static void onCreate(Activity mActivity) {
        try {

            Class<?> clazz = mActivity.getClassLoader().loadClass("plugin.game.analytic.TalkingData");
            WyxReflectUtils.invokeStaticMethod(clazz, "onCreate", new Class[]{Activity.class}, new Object[]{mActivity});
        } catch (Exception e) {
            //ignore
        }
    }

    public static void onStop(Activity mActivity) {
        try {

            Class<?> clazz = mActivity.getClassLoader().loadClass("plugin.game.analytic.TalkingData");
            WyxReflectUtils.invokeStaticMethod(clazz, "onStop", new Class[]{Activity.class}, new Object[]{mActivity});
        } catch (Exception e) {
            //ignore
        }
    }

    public static void setAccount(Context mContext, String userID, String uid) {
        try {

            Class<?> clazz = mContext.getClassLoader().loadClass("plugin.game.analytic.TalkingData");
            WyxReflectUtils.invokeStaticMethod(clazz, "setAccount", new Class[]{String.class, String.class}, new Object[]{userID, uid});
        } catch (Exception e) {
            //ignore
        }
    }

    public static void chargeRequest(Context mContext, String userID, String orderId, long msa) {
        try {

            Class<?> clazz = mContext.getClassLoader().loadClass("plugin.game.analytic.TalkingData");
            // Declared as primitive long.class to match a long parameter. msa is autoboxed into
            // the argument array.
            WyxReflectUtils.invokeStaticMethod(clazz, "chargeRequest", new Class[]{String.class, String.class, long.class}, new Object[]{userID, orderId, msa});
        } catch (Exception e) {
            //ignore
        }
    }

    public static void onChargeSuccess(Context mContext, String orderId) {
        try {

            Class<?> clazz = mContext.getClassLoader().loadClass("plugin.game.analytic.TalkingData");
            WyxReflectUtils.invokeStaticMethod(clazz, "onChargeSuccess", new Class[]{String.class}, new Object[]{orderId});
        } catch (Exception e) {
            //ignore
        }
    }
}
