/*
 * Fallback for the identity-verification and personal-center entry points: each one only shows a
 * short toast saying the feature is not enabled and to contact customer service. The stored
 * listener is not called anywhere in this class.
 */
package com.weibo.game.eversdk.impl;

import android.app.Activity;
import android.widget.Toast;

import com.weibo.game.eversdk.interfaces.IEverNewPlugin;
import com.weibo.game.eversdk.interfaces.listener.IEverNewPluginListener;

public class DefaultEverNewPluginImpl implements IEverNewPlugin {
    public IEverNewPluginListener listener=new DefaultEverNewPluginListener();
    @Override
    public void verify(Activity act) {
        Toast.makeText(act, "实名认证功能尚未开启!请联系客服人员", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setNewPluginListener(IEverNewPluginListener listener) {
        this.listener = listener;
    }

    @Override
    public void openSome(Activity act) {
        Toast.makeText(act, "个人中心功能尚未开启!请联系客服人员", Toast.LENGTH_SHORT).show();
    }
}
