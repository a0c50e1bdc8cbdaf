/*
 * Keeps the Application from init and uses its class loader as the target when a plugin file is
 * installed. The file always lives under a fixed name in Context.getFilesDir. init must run before
 * installPlugin, because installPlugin reads mApplication.
 */
package com.weibo.game.eversdk.plugin;

import android.app.Application;
import android.content.Context;

import com.sina.sdk.base.utils.WyxLog;
import com.sina.sdk.base.utils.WyxReflectUtils;

import java.io.File;

import dalvik.system.BaseDexClassLoader;

/**
 * Loads the analytics plugin from the app's own files folder into the app's class loader, so
 * PluginTalkingData finds its class there. With no plugin file nothing is loaded.
 */
public class PluginDynamicImpl implements PluginIDynamic {

    // 插件文件名，放在应用的 files 目录下
    private static final String PLUGIN_FILE = "talkingdata_plugin.apk";

    private Application mApplication;

    @Override
    public void init(Application application) throws Throwable {
        mApplication = application;
    }

    @Override
    public void unInstallPlugin(Context context) {
        // Classes already loaded stay loaded; only the file goes.
        getPluginFile(context).delete();
    }

    /**
     * Adds the file to the application's class loader. The app's class loader is a
     * BaseDexClassLoader on a device; elsewhere the call fails and nothing is loaded.
     */
    @Override
    public void installPlugin(Context context, File file) {
        // A null path, a directory or a path that does not exist is logged and returns at once.
        // getPluginFile can therefore be passed before the file has been copied in.
        if (file == null || !file.isFile()) {
            WyxLog.debug("[Plugin] no plugin file: " + file);
            return;
        }
        // The path is appended through reflection on BaseDexClassLoader.addDexPath, and the return
        // value of invokMethod is discarded.
        WyxReflectUtils.invokMethod(BaseDexClassLoader.class, "addDexPath", new Class[]{String.class},
                new Object[]{file.getAbsolutePath()}, mApplication.getClassLoader());
    }

    @Override
    public File getPluginFile(Context context) {
        return new File(context.getFilesDir(), PLUGIN_FILE);
    }
}
