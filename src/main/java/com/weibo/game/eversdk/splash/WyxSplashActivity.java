/*
 * Shows a splash layout, optionally gates entry on a privacy-agreement dialog, then opens the
 * game's main screen. onCreate calls showAgreementDialog, which either shows the dialog or goes
 * straight to jumpMain. jumpMain pre-initialises attribution at once and posts a delayed launch on
 * one static handler. onDestroy clears that handler so a pending launch does not fire after the
 * splash is gone.
 */
package com.weibo.game.eversdk.splash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.sina.sdk.base.R;
import com.sina.sdk.base.config.ChannelConfig;
import com.sina.sdk.base.config.StoreKey;
import com.sina.sdk.base.dialog.AgreementDialog;
import com.sina.sdk.base.dialog.DialogListener;
import com.sina.sdk.base.store.StoreUtils;
import com.sina.sdk.base.utils.WyxCommonUtils;
import com.sina.sdk.base.utils.WyxLog;
import com.brimemex.plugins.attribution.WyxAttribution;

public class WyxSplashActivity extends Activity {

    private final static String KEY_JUMP_MAIN_ACTION = "com.sina.game.main.action";

    /**
     * Static and bound to the looper of the thread that loads the class; every pending jump is
     * posted here, which is why onDestroy can cancel them all with one call.
     */
    private static Handler handler = new Handler(Looper.myLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wyx_activity_splash);
        showAgreementDialog();
    }

    /**
     * 显示用户隐私政策协议弹窗
     */
    private void showAgreementDialog() {
        // Defaults to 0, so a missing or non-numeric config value disables the dialog instead of
        // failing.
        int isShow = 0;
        try {
            isShow = Integer.valueOf(ChannelConfig.getInstance().getIsShowAgreement());
        } catch (Exception e) {
            e.printStackTrace();
        }
        boolean isAgreement = StoreUtils.getStore(StoreKey.KEY_IS_AGREEMENT, false);
        WyxLog.debug("[Library] [SplashActivity] 隐私协议弹框 isAgreement：" + isAgreement + "，isShow：" + isShow);
        // The dialog appears only when isShow is exactly 1 and no earlier agreement is stored;
        // otherwise the splash waits 2000 ms, while accepting the dialog waits only 200 ms.
        if (!isAgreement && isShow == 1) {
            AgreementDialog.showDialog(this, WyxCommonUtils.getPrivacyContent(this), new DialogListener() {
                @Override
                public void leftClick() {
                    System.exit(0);
                    android.os.Process.killProcess(android.os.Process.myPid());
                }

                @Override
                public void rightClick() {
                    WyxLog.debug("[Library] [SplashActivity] 同意隐私协议");
                    jumpMain(200);
                }
            });
        } else {
            jumpMain(2000);
        }
    }

    /**
     * 跳转到游戏页面
     */
    private void jumpMain(long milli) {
        preInitSdk();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                WyxLog.debug("[Library] [SplashActivity] jumpMain");
                Intent intent = new Intent();
                intent.setAction(KEY_JUMP_MAIN_ACTION);
                // Restricting the implicit intent to this app's package keeps another app's
                // activity with the same action from answering it.
                intent.setPackage(getPackageName());
                startActivity(intent);
                WyxSplashActivity.this.finish();
            }
        }, milli);
    }

    /**
     * 预初始化SDK
     */
    private void preInitSdk() {
        WyxLog.debug("[Library] [SplashActivity] preInitSdk");
        WyxAttribution.getInstance().createAttribution().preInit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }
}
