/*
 * Moves each IEverUser call onto the activity's UI thread and, for role events, pushes the
 * player's data into analytics before delegating. login, logout and closeAccount only check the
 * activity and forward the call. reportCreateRole, reportLevelUp and reportEnterGame first set the
 * analytics account ID from the role ID, record user properties and send an event, then call the
 * wrapped implementation. Calls with a null or finishing activity are logged and dropped, while
 * isLogin and setUserListener forward on the caller's thread.
 */
package com.weibo.game.eversdk.impl;

import android.app.Activity;
import android.text.TextUtils;

import com.sina.sdk.base.config.GlobalData;
import com.sina.sdk.base.utils.WyxLog;
import com.weibo.game.eversdk.core.EverSDK;
import com.weibo.game.eversdk.core.GameUser;
import com.weibo.game.eversdk.interfaces.IEverUser;
import com.weibo.game.eversdk.interfaces.listener.IEverUserListener;
import com.weibo.game.eversdk.tanalytics.TAnalytics;
import com.weibo.game.eversdk.tanalytics.TaConvertUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MainThreadEverUserImpl implements IEverUser {

    private IEverUser everUserImpl;

    public MainThreadEverUserImpl(IEverUser everUser) {
        everUserImpl = everUser;
    }

    private boolean checkActivity(Activity activity) {
        return !(activity == null || activity.isFinishing());
    }

    @Override
    public void login(final Activity activity, final Object callbackData) {
        if (checkActivity(activity)) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Concatenation prints the wrapped object's toString, which shows which
                    // implementation handles the login.
                    WyxLog.debug("[IEverUser] login use:" + everUserImpl);
                    everUserImpl.login(activity, callbackData);
                }
            });
        } else {
            WyxLog.log("everSDK login error , your activity is finish() or null");
        }
    }

    @Override
    public void logout(final Activity activity, final Object callbackData) {
        if (checkActivity(activity)) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    everUserImpl.logout(activity, callbackData);
                }
            });
        } else {
            WyxLog.log("everSDK logout error , your activity is finish() or null");
        }
    }

    @Override
    public boolean isLogin(Activity act) {
        // Read on the caller's thread with no UI-thread hop, so it may not yet reflect a login or
        // logout that was just posted.
        return everUserImpl.isLogin(act);
    }

    @Override
    public void setUserListener(IEverUserListener listener) {
        everUserImpl.setUserListener(listener);
    }

    @Override
    public void closeAccount(final Activity activity, final GameUser gameUser) {
        if (checkActivity(activity)) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Unlike the report methods, closeAccount adds no analytics; only the activity
                    // check and the thread hop are added.
                    everUserImpl.closeAccount(activity, gameUser);
                }
            });
        } else {
            WyxLog.log("everSDK closeAccount error , your activity is finish() or null");
        }
    }

    @Override
    public void reportCreateRole(final Activity activity, final GameUser gameUser) {
        if (checkActivity(activity)) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // These steps run before the event is sent, so analytics already hold the role
                    // ID and user properties when create_role is reported.
                    reportAccountId(gameUser);
                    reportGameUser(gameUser);
                    // 设置创角标记位
                    TaConvertUtils.setUserOnceWithCreateRole();
                    EverSDK.getInstance().reportEvent("create_role");
                    everUserImpl.reportCreateRole(activity, gameUser);
                }
            });
        } else {
            WyxLog.log("everSDK createRole error , your activity is finish() or null");
        }
    }

    @Override
    public void reportLevelUp(final Activity activity, final GameUser gameUser) {
        if (checkActivity(activity)) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    reportAccountId(gameUser);
                    reportGameUser(gameUser);
                    // Same order as reportCreateRole, but without setting the role-creation flag.
                    EverSDK.getInstance().reportEvent("level_up");
                    everUserImpl.reportLevelUp(activity, gameUser);
                }
            });
        } else {
            WyxLog.log("everSDK levelUp error , your activity is finish() or null");
        }
    }

    @Override
    public void reportEnterGame(final Activity activity, final GameUser gameUser) {
        if (checkActivity(activity)) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    reportAccountId(gameUser);
                    // 设置进入游戏标记位
                    TaConvertUtils.setUserWithEnterGame();
                    // The registration time is added only when non-empty; otherwise an empty
                    // object goes to setUserOnce. put with a non-null key and a String value does
                    // not throw, so the catch only satisfies the checked signature.
                    JSONObject jsonObject = new JSONObject();
                    try {
                        String sdkRegTime = GlobalData.getInstance().getWyxSdkRegistrationTime();
                        if (!TextUtils.isEmpty(sdkRegTime)) {
                            // 上报SDK注册时间
                            jsonObject.put("sdk_registration_time", sdkRegTime);
                        }
                    } catch (JSONException e) {
                        // ignore
                    }
                    TAnalytics.getInstance().setUserOnce(jsonObject);
                    reportGameUser(gameUser);
                    EverSDK.getInstance().reportEvent("activate", "enter_game");
                    everUserImpl.reportEnterGame(activity, gameUser);
                }
            });
        } else {
            WyxLog.log("everSDK enterGame error , your activity is finish() or null");
        }
    }

    /**
     * 上报游戏用户信息
     */
    private void reportGameUser(GameUser gameUser) {
        if (gameUser != null) {
            WyxLog.debug("[Ever] [reportGameUser]");
            // getJsonObj is used for super properties, for user properties and for GlobalData; a
            // null gameUser skips all three without any log.
            TAnalytics.getInstance().setSuperProperties(gameUser.getJsonObj());
            TAnalytics.getInstance().setUser(gameUser.getJsonObj());
            GlobalData.getInstance().setGameUser(gameUser.getJsonObj());
        }
    }

    /**
     * 上报游戏角色ID
     */
    private void reportAccountId(GameUser gameUser) {
        if (gameUser != null) {
            String roleId = gameUser.getRoleId();
            // A null or empty role ID leaves any previously set account ID in place rather than
            // clearing it.
            if (!TextUtils.isEmpty(roleId)) {
                TAnalytics.getInstance().setAccountId(roleId);
            }
        }
    }

}
