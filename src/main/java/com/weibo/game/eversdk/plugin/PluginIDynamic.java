/*
 * Lifecycle of a dynamically loaded plugin file: init with the Application, which may throw, then
 * locate, install or uninstall the file.
 */
package com.weibo.game.eversdk.plugin;

import android.app.Application;
import android.content.Context;

import java.io.File;

public interface PluginIDynamic {

    void init(Application application) throws Throwable;

    void unInstallPlugin(Context context);

    void installPlugin(Context context, File file);

    File getPluginFile(Context context);
}
