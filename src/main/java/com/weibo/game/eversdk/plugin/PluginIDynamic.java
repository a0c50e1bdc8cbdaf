package com.weibo.game.eversdk.plugin;

import android.app.Application;
import android.content.Context;

import java.io.File;

/**
 * PluginTalkingData calls init, then getPluginFile, then installPlugin.
 */
public interface PluginIDynamic {

    public abstract void init(Application paramApplication) throws Throwable;

    public abstract void unInstallPlugin(Context paramContext);

    public abstract void installPlugin(Context paramContext, File paramFile);

    public abstract File getPluginFile(Context paramContext);
}
