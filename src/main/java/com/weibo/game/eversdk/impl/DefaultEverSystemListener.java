/*
 * Writes each init or exit callback to the SDK's debug log, prefixed by the callback name. Failure
 * messages are appended as given, so a null message logs as "null".
 */
package com.weibo.game.eversdk.impl;

import com.weibo.game.eversdk.general.Log;
import com.weibo.game.eversdk.interfaces.listener.IEverSystemListener;

/**
 * Fallback listener used until another one is set. Every init and exit result is only logged.
 */
public class DefaultEverSystemListener implements IEverSystemListener {
    @Override
    public void onInitSuccess() {
        Log.d("onInitSuccess:");
    }

    @Override
    public void onInitFailed(String message) {
        Log.d("onInitFailed:" + message);
    }

    @Override
    public void onExitSuccess() {
        Log.d("onExitSuccess:");
    }

    @Override
    public void onExitFailed(String message) {
        Log.d("onExitFailed:" + message);
    }
}
