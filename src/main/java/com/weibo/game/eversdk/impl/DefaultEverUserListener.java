/*
 * Writes each login or logout callback to the SDK debug log. onLoginSuccess logs the EverUser
 * through its toString and drops callbackData. Cancel and logout log only callbackData, so the
 * game's own value shows up as given.
 */
package com.weibo.game.eversdk.impl;

import com.weibo.game.eversdk.core.EverUser;
import com.weibo.game.eversdk.general.Log;
import com.weibo.game.eversdk.interfaces.listener.IEverUserListener;

/**
 * Fallback listener used until another one is set. Every login result is only logged.
 */
public class DefaultEverUserListener implements IEverUserListener {
    @Override
    public void onLoginSuccess(EverUser everUser, Object callbackData) {
        Log.d("onLoginSuccess:" + everUser);
    }

    @Override
    public void onLoginFailed(String msg, Object callbackData) {
        Log.d("onLoginFailed:" + msg);
    }

    @Override
    public void onLoginCancel(Object callbackData) {
        Log.d("onLoginCancel:" + callbackData);
    }

    @Override
    public void onLogout(Object callbackData) {
        Log.d("onLogout:" + callbackData);
    }
}
