/*
 * Bridges to an analytics class loaded by name at run time. install sets up the dynamic plugin.
 * Every other method loads plugin.game.analytic.TalkingData through the given context's class
 * loader and uses reflection to invoke the static method of the same name. Failures are swallowed,
 * so when the plugin is absent each call silently does nothing.
 */
package com.weibo.game.eversdk.plugin;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.sina.sdk.base.utils.WyxReflectUtils;

public class PluginTalkingData {

    /**
     * Any Throwable from init, locating or installing the plugin is ignored and never reaches the
     * caller.
     */
    public static void install(Application application) {
        PluginIDynamic dynamic = new PluginDynamicImpl();
        try {
            dynamic.init(application);
            // init runs before the plugin file is looked up and passed to installPlugin.
            dynamic.installPlugin(application, dynamic.getPluginFile(application));
        } catch (Throwable ignore) {
            //ignore
        }
    }

    public static void initTalkingData(Context application) {
        try {

            // Only Exception is caught here, unlike install, so an Error thrown while loading or
            // invoking reaches the caller.
            Class<?> clazz = application.getClassLoader().loadClass("plugin.game.analytic.TalkingData");
            // The class array names the parameter types used to pick the static method; here it is
            // one Context.
            WyxReflectUtils.invokeStaticMethod(clazz, "init", new Class[]{Context.class}, new Object[]{application});
        } catch (Exception e) {
            //ignore
        }
    }

    /**
     * Lifecycle forwarders like this one pass the Activity itself, typed as Activity, rather than
     * a Context.
     */
    public static void onResume(Activity activity) {
        try {

            Class<?> clazz = activity.getClassLoader().loadClass("plugin.game.analytic.TalkingData");
            WyxReflectUtils.invokeStaticMethod(clazz, "onResume", new Class[]{Activity.class}, new Object[]{activity});
        } catch (Exception e) {
            //ignore
        }
    }

    public static void onPause(Activity activity) {
        try {

            Class<?> clazz = activity.getClassLoader().loadClass("plugin.game.analytic.TalkingData");
            WyxReflectUtils.invokeStaticMethod(clazz, "onPause", new Class[]{Activity.class}, new Object[]{activity});
        } catch (Exception e) {
            //ignore
        }
    }

    public static void onCreate(Activity activity) {
        try {

            Class<?> clazz = activity.getClassLoader().loadClass("plugin.game.analytic.TalkingData");
            WyxReflectUtils.invokeStaticMethod(clazz, "onCreate", new Class[]{Activity.class}, new Object[]{activity});
        } catch (Exception e) {
            //ignore
        }
    }

    public static void onStop(Activity activity) {
        try {

            Class<?> clazz = activity.getClassLoader().loadClass("plugin.game.analytic.TalkingData");
            WyxReflectUtils.invokeStaticMethod(clazz, "onStop", new Class[]{Activity.class}, new Object[]{activity});
        } catch (Exception e) {
            //ignore
        }
    }

    /**
     * context only supplies the class loader; the two ids are the only arguments passed on.
     */
    public static void setAccount(Context context, String userID, String uid) {
        try {

            Class<?> clazz = context.getClassLoader().loadClass("plugin.game.analytic.TalkingData");
            WyxReflectUtils.invokeStaticMethod(clazz, "setAccount", new Class[]{String.class, String.class}, new Object[]{userID, uid});
        } catch (Exception e) {
            //ignore
        }
    }

    public static void chargeRequest(Context context, String userID, String orderId, long amount) {
        try {

            Class<?> clazz = context.getClassLoader().loadClass("plugin.game.analytic.TalkingData");
            // Declared as primitive long.class to match a long parameter. amount is autoboxed into
            // the argument array.
            WyxReflectUtils.invokeStaticMethod(clazz, "chargeRequest", new Class[]{String.class, String.class, long.class}, new Object[]{userID, orderId, amount});
        } catch (Exception e) {
            //ignore
        }
    }

    /**
     * Same pattern with a single String argument; any exception, including a missing method, is
     * ignored.
     */
    public static void onChargeSuccess(Context context, String orderId) {
        try {

            Class<?> clazz = context.getClassLoader().loadClass("plugin.game.analytic.TalkingData");
            WyxReflectUtils.invokeStaticMethod(clazz, "onChargeSuccess", new Class[]{String.class}, new Object[]{orderId});
        } catch (Exception e) {
            //ignore
        }
    }
}
