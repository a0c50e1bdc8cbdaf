/*
 * Plugin entry points take the current Activity; the listener type set here declares verify
 * success, failure and cancel callbacks.
 */
package com.weibo.game.eversdk.interfaces;

import android.app.Activity;

import com.weibo.game.eversdk.interfaces.listener.IEverNewPluginListener;

/**
 * 功能插件接口
 */
public interface IEverNewPlugin {

    void verify(Activity activity);

    void openSome(Activity activity);

    void setNewPluginListener(IEverNewPluginListener iEverNewPluginListener);
}
