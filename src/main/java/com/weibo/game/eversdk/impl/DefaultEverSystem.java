package com.weibo.game.eversdk.impl;

import android.app.Activity;

import com.weibo.game.eversdk.interfaces.IEverSystem;
import com.weibo.game.eversdk.interfaces.listener.IEverSystemListener;
import com.weibo.game.eversdk.widget.SinaGameExitDialog;
import com.weibo.game.log.Log;

public class DefaultEverSystem implements IEverSystem {
    /**
     * This field is static, so the last listener set on any instance is shared by all. The dialog
     * callbacks read it at click time, so a listener set later still takes effect.
     */
    public static IEverSystemListener systemListener = new DefaultEverSystemListener();
    protected SinaGameExitDialog mSinaGameExitDialog;

    @Override
    public void initSDK(Activity act) {
        Log.d("initSDK");
    }

    @Override
    public void exit(Activity act) {
        getExitDialog(act).show();
    }

    @Override
    public void setSystemListener(IEverSystemListener systemListener) {
        DefaultEverSystem.systemListener = systemListener;
    }

    /**
     * The dialog is built for the activity passed in. Later calls with that activity return the
     * same dialog; another activity, such as a recreated one, gets a new dialog.
     */
    protected SinaGameExitDialog getExitDialog(Activity act) {
        if (mSinaGameExitDialog == null || mSinaGameExitDialog.getOwnerActivity() != act) {
            mSinaGameExitDialog = new SinaGameExitDialog(act);
            mSinaGameExitDialog.setOwnerActivity(act);
            mSinaGameExitDialog.setSinaGameExitListener(new SinaGameExitDialog.SinaGameExitListener() {
                @Override
                public void onConfirm() {
                    systemListener.onExitSuccess();
                }

                @Override
                public void onCancel() {
                    systemListener.onExitFailed("cancel exit");
                }
            });
        }
        return mSinaGameExitDialog;
    }

    /**
     * The given listener is used only if this call creates the dialog. If a dialog already exists
     * for this activity, listener is ignored.
     */
    protected SinaGameExitDialog getExitDialog(Activity act, SinaGameExitDialog.SinaGameExitListener listener) {
        if (mSinaGameExitDialog == null || mSinaGameExitDialog.getOwnerActivity() != act) {
            mSinaGameExitDialog = new SinaGameExitDialog(act);
            mSinaGameExitDialog.setOwnerActivity(act);
            mSinaGameExitDialog.setSinaGameExitListener(listener);
        }
        return mSinaGameExitDialog;
    }
}
