/*
 * Fills the Ever SDK plugin interface without doing the plugin work. verify and openSome both only
 * log and show a toast saying the feature is not supported. The listener given to
 * setNewPluginListener is stored but never called by this class.
 */
package com.sina.sdk.chanel.adapter;

import android.app.Activity;

import com.sina.sdk.base.utils.WyxLog;
import com.sina.sdk.base.utils.WyxToastUitls;
import com.weibo.game.eversdk.impl.DefaultEverNewPluginListener;
import com.weibo.game.eversdk.interfaces.IEverNewPlugin;
import com.weibo.game.eversdk.interfaces.listener.IEverNewPluginListener;

/**
 * 新增插件模块，目前此功能暂不支持。
 */
public class NewPluginWyxApi implements IEverNewPlugin {
    /**
     * Starts as the default listener until setNewPluginListener replaces it.
     */
    IEverNewPluginListener listener = new DefaultEverNewPluginListener();

    @Override
    public void verify(Activity activity) {
        WyxLog.log("[Wyx_Sdk_Log] " + "此功能暂不支持");
        WyxToastUitls.show("此功能暂不支持");
    }

    @Override
    public void openSome(Activity activity) {
        WyxLog.log("[Wyx_Sdk_Log] " + "此功能暂不支持");
        WyxToastUitls.show("此功能暂不支持");
    }

    @Override
    public void setNewPluginListener(IEverNewPluginListener listener) {
        this.listener = listener;
    }

}
