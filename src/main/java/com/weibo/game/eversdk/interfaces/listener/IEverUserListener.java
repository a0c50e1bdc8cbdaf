package com.weibo.game.eversdk.interfaces.listener;

import com.weibo.game.eversdk.core.EverUser;

/**
 * Login and logout results. callbackData is the value the game passed to login or logout.
 */
public interface IEverUserListener {

    //登录成功
    void onLoginSuccess(EverUser everUser, Object callbackData);

    //登录失败
    void onLoginFailed(String msg, Object callbackData);

    //取消登录
    void onLoginCancel(Object callbackData);

    //登出
    void onLogout(Object callbackData);
}
