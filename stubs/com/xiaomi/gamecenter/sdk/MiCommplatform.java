package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.UUID;

/**
 * Stand-in for the channel SDK's platform (sign-in, billing, exit), which cannot be had here and
 * is not served. Sign-in answers code 0 with this device's account (an id kept in the app's
 * preferences) and a new session; billing answers unpaid ({@link #CODE_PAY_FAILED}) unless a test
 * has switched it to pay ({@link #setBillingPays}); exit answers {@link #CODE_EXIT}. Answers come
 * on the main thread, after the call returns, as the channel's own screens would give them. Each
 * call is written to the Android log under {@link #TAG}.
 */
public class MiCommplatform {

    public static final String TAG = "MiCommplatform";
    /** 登录成功 / 支付成功 */
    public static final int CODE_OK = 0;
    /** 未支付：本替身自定的失败码 */
    public static final int CODE_PAY_FAILED = -1;
    /** 确认退出 */
    public static final int CODE_EXIT = 10001;

    private static final String PREFS = "mi_stand_in";
    private static MiCommplatform instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean userAgreed = false;
    private boolean billingPays = false;
    private int loginCode = CODE_OK;

    public static synchronized MiCommplatform getInstance() {
        if (instance == null) {
            instance = new MiCommplatform();
        }
        return instance;
    }

    /**
     * 用户已同意隐私协议
     */
    public void onUserAgreed(Activity activity) {
        userAgreed = true;
        Log.i(TAG, "onUserAgreed");
    }

    public void miLogin(Activity activity, final OnLoginProcessListener listener) {
        final int code = loginCode;
        final MiAccountInfo account = code == CODE_OK
                ? new MiAccountInfo(deviceAccount(activity), UUID.randomUUID().toString()) : null;
        Log.i(TAG, "miLogin code=" + code + (account == null ? "" : " uid=" + account.getUid()));
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.finishLoginProcess(code, account);
            }
        });
    }

    public void miUniPay(Activity activity, MiBuyInfo buyInfo, final OnPayProcessListener listener) {
        final int code = billingPays ? CODE_OK : CODE_PAY_FAILED;
        Log.i(TAG, "miUniPay " + buyInfo + " code=" + code);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.finishPayProcess(code);
            }
        });
    }

    public void miAppExit(Activity activity, final OnExitListner listener) {
        Log.i(TAG, "miAppExit code=" + CODE_EXIT);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onExit(CODE_EXIT);
            }
        });
    }

    /**
     * The account of this device: made on the first sign-in and kept in the app's preferences.
     */
    private String deviceAccount(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String uid = prefs.getString("uid", null);
        if (uid == null) {
            uid = String.valueOf(Math.abs(UUID.randomUUID().getLeastSignificantBits()) % 10000000000L);
            prefs.edit().putString("uid", uid).apply();
        }
        return uid;
    }

    /** Whether onUserAgreed has been called (test use). */
    public boolean isUserAgreed() {
        return userAgreed;
    }

    /** Test only: true makes billing answer paid (0); false, the default, answers unpaid. */
    public void setBillingPays(boolean pays) {
        billingPays = pays;
    }

    /** Test only: the code sign-in answers (0 by default, e.g. -12 for a cancel). */
    public void setLoginCode(int code) {
        loginCode = code;
    }

    /** Test only: back to the state of a fresh process (not agreed, unpaid, sign-in code 0). */
    public void reset() {
        userAgreed = false;
        billingPays = false;
        loginCode = CODE_OK;
    }
}
