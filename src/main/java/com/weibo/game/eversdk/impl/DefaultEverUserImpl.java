/*
 * Base login flow that subclasses complete by supplying realLogin. login drops repeat calls while
 * loginHit is set, and after a logout it defers the next attempt by delayTime milliseconds through
 * mHandler. Results from realLogin come back through the listener proxy that setUserListener
 * installs; the proxy clears loginHit and sets isLogin on success. The three public boolean flags
 * are shared by these paths, and the delayed retry runs on the looper of the thread that built
 * this object.
 */
package com.weibo.game.eversdk.impl;

import android.app.Activity;
import android.os.Handler;

import com.sina.sdk.base.utils.WyxLog;
import com.weibo.game.eversdk.GameInfo;
import com.weibo.game.eversdk.core.EverSDK;
import com.weibo.game.eversdk.core.EverUser;
import com.weibo.game.eversdk.http.CloseAccountRequest;
import com.weibo.game.eversdk.http.RecoverAccountRequest;
import com.weibo.game.eversdk.http.VerifyUserRequest;
import com.weibo.game.eversdk.interfaces.IEverUser;
import com.weibo.game.eversdk.interfaces.listener.IEverUserListener;

public abstract class DefaultEverUserImpl implements IEverUser {

    /**
     * loginHit and isLogin are updated by the EverUserListenerProxy callbacks below, and this
     * field holds such a proxy only after setUserListener has been called.
     */
    public IEverUserListener listener = new DefaultEverUserListener();
    private CloseAccountRequest mCloseAccountRequest;
    private RecoverAccountRequest mRecoverAccountRequest;

    /**
     * The no-argument Handler binds to the Looper of the constructing thread, and construction on
     * a thread without a Looper throws.
     */
    public Handler mHandler = new Handler();

    /**
     * Creates the request on the first call and returns the same instance afterwards; the two
     * getters below follow the same pattern.
     */
    public VerifyUserRequest getRequest() {
        if (request == null) {
            request = new VerifyUserRequest();
        }
        return request;
    }

    public CloseAccountRequest getCloseAccountRequest() {
        if (mCloseAccountRequest == null) {
            mCloseAccountRequest = new CloseAccountRequest();
        }
        return mCloseAccountRequest;
    }

    public RecoverAccountRequest getRecoverAccountRequest() {
        if (mRecoverAccountRequest == null) {
            mRecoverAccountRequest = new RecoverAccountRequest();
        }
        return mRecoverAccountRequest;
    }

    private VerifyUserRequest request = null;
    /**
     * The value is read when login posts the retry, so setDelayTime affects only retries posted
     * after it is called.
     */
    private long delayTime = 2500;


    public void setDelayTime(long delayTime) {
        this.delayTime = delayTime;
    }

    public boolean isLogin = false;
    /**
     * True from the moment login accepts a call until a proxy callback reports success, failure or
     * cancel; while it is true, further login calls return at once.
     */
    public boolean loginHit = false;
    /**
     * Set by logout and cleared only by the delayed retry, so each login after a logout goes
     * through exactly one delay.
     */
    public boolean logoutHit = false;

    // 登录是一个耗时操作，用 loginHit 过滤重复登录；登出后再登录会延迟 delayTime 毫秒
    @Override
    public void login(final Activity activity, final Object callbackData) {
        EverSDK.getInstance().reportEvent("activate", "invoke_login");
        WyxLog.debug("[IEverUser] login use: DefaultEverUserImpl，loginHit：" + loginHit + "，logoutHit:"
                + logoutHit);
        // The invoke_login event above is already sent, so a quick second tap still reports
        // invoke_login but returns here without starting another login.
        if (loginHit) {
            return;
        }
        loginHit = true;

        if (logoutHit) {
            // The runnable clears both flags before calling login again, so the nested call passes
            // the loginHit guard and takes the realLogin branch. Example: with the default 2500, a
            // login tapped right after logout reaches realLogin about 2.5 s later.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    logoutHit = false;
                    loginHit = false;

                    login(activity, callbackData);
                    WyxLog.debug("[IEverUser] login use: DefaultEverUserImpl，delayTime：" + delayTime);
                }
            }, delayTime);
        } else {
            EverSDK.getInstance().reportEvent("activate", "start_auth");
            WyxLog.debug("[IEverUser] login use: DefaultEverUserImpl [call realLogin]");
            // Only the proxy callbacks and the delayed retry clear loginHit, so a realLogin that
            // never reports back leaves every later login call returning early.
            realLogin(activity, callbackData);
        }
    }

    public abstract void realLogin(Activity activity, Object callbackData);

    @Override
    public void logout(final Activity activity, Object callbackData) {
        WyxLog.debug("[IEverUser] login use: DefaultEverUserImpl [call logout]");
        // logout leaves loginHit unchanged and does not call listener.onLogout itself.
        isLogin = false;
        logoutHit = true;
    }

    @Override
    public boolean isLogin(Activity act) {
        return isLogin;
    }

    @Override
    public void setUserListener(IEverUserListener listener) {
        // Each call wraps the given listener in a new proxy, replacing the earlier proxy rather
        // than wrapping it, so each callback updates the flags only once.
        this.listener = new EverUserListenerProxy(this, listener);
    }

    /**
     * Updates the owning instance's flags and reports analytics, then forwards each callback
     * unchanged to the wrapped listener.
     */
    public static class EverUserListenerProxy implements IEverUserListener {
        private IEverUserListener listener;
        private DefaultEverUserImpl everUser;

        public EverUserListenerProxy(DefaultEverUserImpl everUser, IEverUserListener listener) {
            this.everUser = everUser;
            this.listener = listener;
        }

        @Override
        public void onLoginSuccess(EverUser everUser, Object callbackData) {
            // Flags and GameInfo are updated before the wrapped listener runs, so that listener
            // already sees isLogin true and can call login again without being blocked.
            this.everUser.loginHit = false;
            this.everUser.isLogin = true;
            GameInfo.setCurrentEverUser(everUser);

            //登录数据上报
            EverSDK.getInstance().reportEvent("activate", "login");
            listener.onLoginSuccess(everUser, callbackData);
        }

        @Override
        public void onLoginFailed(String msg, Object callbackData) {
            this.everUser.loginHit = false;
            EverSDK.getInstance().reportEvent("activate", "login_failed", msg);
            listener.onLoginFailed(msg, callbackData);
        }

        @Override
        public void onLoginCancel(Object callbackData) {
            // Cancel clears loginHit just as failure does, but it reports no analytics event.
            this.everUser.loginHit = false;
            listener.onLoginCancel(callbackData);
        }

        @Override
        public void onLogout(Object callbackData) {
            // Forwarded without touching any flag; isLogin is cleared only by logout.
            listener.onLogout(callbackData);
        }
    }
}
