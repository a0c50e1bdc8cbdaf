/*
 * Moves verify and openSome calls onto the activity's UI thread before passing them to the wrapped
 * IEverNewPlugin. When the activity is null or finishing, the call is dropped and a log line is
 * written instead. Listener registration is forwarded directly on the caller's thread.
 */
package com.weibo.game.eversdk.impl;

import android.app.Activity;

import com.sina.sdk.base.utils.WyxLog;
import com.weibo.game.eversdk.interfaces.IEverNewPlugin;
import com.weibo.game.eversdk.interfaces.listener.IEverNewPluginListener;

public class MainThreadEverNewPlugin implements IEverNewPlugin {
    private IEverNewPlugin everVerifyImpl;
    public MainThreadEverNewPlugin(IEverNewPlugin everVerifyImpl){
        this.everVerifyImpl = everVerifyImpl;
    }

    @Override
    public void verify(final Activity activity) {
        // runOnUiThread runs the task immediately when the caller is already on the UI thread and
        // posts it otherwise, so the wrapped call may finish before or after verify returns.
        if(checkActivity(activity)){
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    everVerifyImpl.verify(activity);
                }
            });
        }else{
            WyxLog.log("everSDK verify() error , your activity is finish() or null");
        }
    }

    @Override
    public void setNewPluginListener(IEverNewPluginListener listener) {
        everVerifyImpl.setNewPluginListener(listener);
    }

    private boolean checkActivity(Activity activity){
        return !(activity == null || activity.isFinishing());
    }

    @Override
    public void openSome(final Activity activity) {
        if(checkActivity(activity)){
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    everVerifyImpl.openSome(activity);
                }
            });
        }else{
            WyxLog.log("everSDK openSome() error , your activity is finish() or null");
        }
    }
}
