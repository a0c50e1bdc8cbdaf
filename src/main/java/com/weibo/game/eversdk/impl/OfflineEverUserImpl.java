/*
 * Implements the user interface for offline play. Construction restores the cached user into a
 * static field. Login sends an OfflineLoginRequest, stores the result in GameInfo and reports it
 * to the user listener. Logout wipes the cache. The login flag is an instance field, so isLogin
 * answers only for the instance that handled login.
 */
package com.weibo.game.eversdk.impl;

import android.app.Activity;

import com.weibo.game.cache.CacheManager;
import com.weibo.game.eversdk.GameInfo;
import com.weibo.game.eversdk.core.EverUser;
import com.weibo.game.eversdk.core.GameUser;
import com.weibo.game.eversdk.http.OfflineLoginRequest;
import com.weibo.game.eversdk.interfaces.IEverUser;
import com.weibo.game.eversdk.interfaces.listener.IEverUserListener;
import com.weibo.game.network.HttpCachePolicy;
import com.weibo.game.network.other.ErrorObject;

import org.json.JSONObject;

public class OfflineEverUserImpl implements IEverUser {
    /**
     * Shared by all instances and overwritten each time one is constructed.
     */
    public static EverUser offlineCurrentUser = null;
    protected IEverUserListener everUserListener = new DefaultEverUserListener();
    public boolean isLogin = false;
    private OfflineLoginRequest offLineRequest = null;

    public OfflineEverUserImpl() {
        offlineCurrentUser = this.loadUser();
    }

    /**
     * Never returns null: a missing cache entry and bytes that fail to parse as UTF-8 JSON both
     * fall back to an empty EverUser, and the parse error is only printed.
     */
    private EverUser loadUser() {
        EverUser currentUser = null;
        byte[] buffer = CacheManager.getInstance().getCache(IEverUser.userKey);
        if (buffer != null) {
            try {
                JSONObject obj = new JSONObject(new String(buffer, "UTF-8"));
                currentUser = new EverUser(obj);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (currentUser == null) {
            currentUser = new EverUser();
        }

        return currentUser;
    }

    /**
     * Creates the request lazily once and reuses it, but reapplies the cache policy on every call.
     */
    public OfflineLoginRequest getOfflineRequest() {
        if (this.offLineRequest == null) {
            this.offLineRequest = new OfflineLoginRequest();
        }

        this.offLineRequest.setmHttpCachePolicy(HttpCachePolicy.Cache_Policy_UseCacheWhenFailed);

        return this.offLineRequest;
    }

    /**
     * The callback reads everUserListener when the response arrives, so a listener set after login
     * is called still receives the result.
     */
    public void login(final Activity activity, final Object callbackData) {
        this.getOfflineRequest().login(new SinaGameUIHttpListener<EverUser>(activity) {
            @Override
            public void onFailure(ErrorObject errorObj) {
                super.onFailure(errorObj);
                everUserListener.onLoginFailed(errorObj.getError(), callbackData);
            }

            @Override
            public void onSuccess(EverUser everUser) {
                // The superclass dismisses the loading dialog first. GameInfo and the flag are set
                // before the listener runs, so the listener sees a logged-in state.
                super.onSuccess(everUser);
                GameInfo.setCurrentEverUser(everUser);
                isLogin = true;
                everUserListener.onLoginSuccess(everUser, callbackData);
            }
        });

    }

    public void logout(Activity activity, Object callbackData) {
        // Clears the whole cache, not only the user entry, and leaves GameInfo and
        // offlineCurrentUser as they were.
        CacheManager.getInstance().clear();
        this.isLogin = false;
        this.everUserListener.onLogout(callbackData);
    }

    public boolean isLogin(Activity activity) {
        return this.isLogin;
    }

    public void setUserListener(IEverUserListener listener) {
        this.everUserListener = listener;
    }

    /**
     * The account and role report hooks do nothing in this implementation.
     */
    @Override
    public void closeAccount(Activity activity, GameUser gameUser) {

    }

    @Override
    public void reportCreateRole(Activity activity, GameUser gameUser) {

    }

    @Override
    public void reportEnterGame(Activity activity, GameUser gameUser) {

    }

    @Override
    public void reportLevelUp(Activity activity, GameUser gameUser) {

    }
}
