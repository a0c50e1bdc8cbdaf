/*
 * Declares login, logout, login state, account closing and role reports, plus setUserListener for
 * the listener that receives results.
 */
package com.weibo.game.eversdk.interfaces;

import android.app.Activity;

import com.weibo.game.eversdk.Config;
import com.weibo.game.eversdk.GameInfo;
import com.weibo.game.eversdk.core.GameUser;
import com.weibo.game.eversdk.interfaces.listener.IEverUserListener;

//EverSdk  用户接口

public interface IEverUser {
    /**
     * Computed once when the interface is initialized, from the app key and channel at that
     * moment; for example, key abc and channel 1 give abc_u_1.dat.
     */
    public static final String userKey = GameInfo.getAppKey() + "_u_" + Config.CURRENT_CHANEL + ".dat";

    void login(Activity activity, Object callbackData);

    void logout(Activity activity, Object callbackData);

    boolean isLogin(Activity activity);

    void closeAccount(Activity activity, GameUser gameUser);

    void reportCreateRole(Activity activity, GameUser gameUser);

    void reportEnterGame(Activity activity, GameUser gameUser);

    void reportLevelUp(Activity activity, GameUser gameUser);

    void setUserListener(IEverUserListener userListener);

}
