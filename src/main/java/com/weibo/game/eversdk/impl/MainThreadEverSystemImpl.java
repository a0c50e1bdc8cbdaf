/*
 * Makes initialization wait for privacy consent and run on the UI thread. initSDK checks the
 * activity and then, on the UI thread, reads the stored agreement flag. If the flag is unset, it
 * shows AgreementDialog and initializes the wrapped system, third-party SDKs and analytics only
 * after acceptance; if it is set, it does this at once. Refusal ends the process. exit also moves
 * to the UI thread, and setSystemListener is forwarded directly.
 */
package com.weibo.game.eversdk.impl;

import android.app.Activity;
import android.os.Process;

import com.sina.sdk.base.config.StoreKey;
import com.sina.sdk.base.dialog.AgreementDialog;
import com.sina.sdk.base.dialog.DialogListener;
import com.sina.sdk.base.store.StoreUtils;
import com.sina.sdk.base.utils.WyxLog;
import com.weibo.game.eversdk.core.EverSDK;
import com.weibo.game.eversdk.interfaces.IEverSystem;
import com.weibo.game.eversdk.interfaces.listener.IEverSystemListener;

public class MainThreadEverSystemImpl implements IEverSystem {
    private IEverSystem everSystemImpl;

    public MainThreadEverSystemImpl(IEverSystem everSystemImpl) {
        this.everSystemImpl = everSystemImpl;
    }

    private boolean checkActivity(Activity activity) {
        return !(activity == null || activity.isFinishing());
    }

    @Override
    public void initSDK(final Activity activity) {
        if (checkActivity(activity)) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showAgreementDialog(activity);
                }
            });
        } else {
            WyxLog.log("everSDK initSDK() error , your activity is finish() or null");
        }
    }

    private void showAgreementDialog(final Activity activity) {
        // Defaults to false when nothing is stored, so with no stored key the dialog is shown.
        boolean isNeverAsk = StoreUtils.getStore(StoreKey.KEY_IS_AGREEMENT, false);
        WyxLog.log("是否同意隐私协议：" + isNeverAsk);
        if (!isNeverAsk) {
            // Example: on a first launch with no stored key the dialog opens, and accepting runs
            // the wrapped initSDK, then initThirdSDK with the Application, then two events. The
            // stored-flag branch below does the same without allow_policy.
            AgreementDialog.showDialog(activity, EverSDK.getPrivacyContent(activity), new DialogListener() {
                @Override
                public void leftClick() {
                    //拒绝
                    System.exit(0);
                    // Reached only if System.exit returns.
                    Process.killProcess(Process.myPid());
                }

                @Override
                public void rightClick() {
                    //同意
                    everSystemImpl.initSDK(activity);
                    // Third-party SDKs start only after the wrapped initSDK has run, and in this
                    // branch only after consent.
                    EverSDK.getInstance().initThirdSDK(activity.getApplication());
                    EverSDK.getInstance().reportEvent("activate", "channel_init_success");
                    EverSDK.getInstance().reportEvent("activate", "allow_policy");
                }
            });
        } else {
            everSystemImpl.initSDK(activity);
            EverSDK.getInstance().initThirdSDK(activity.getApplication());
            EverSDK.getInstance().reportEvent("activate", "channel_init_success");
        }
    }

    @Override
    public void exit(final Activity activity) {
        if (checkActivity(activity)) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    everSystemImpl.exit(activity);
                }
            });
        } else {
            WyxLog.log("everSDK exit error , your activity is finish() or null");
        }
    }

    @Override
    public void setSystemListener(IEverSystemListener systemListener) {
        everSystemImpl.setSystemListener(systemListener);
    }
}
