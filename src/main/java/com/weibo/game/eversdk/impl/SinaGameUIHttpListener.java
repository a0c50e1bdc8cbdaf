package com.weibo.game.eversdk.impl;

import android.content.Context;

import com.weibo.game.eversdk.widget.SinaGameLoadingDialog;
import com.weibo.game.http.SinaGameSDKDefaultHttpListener;
import com.weibo.game.network.other.ErrorObject;

/**
 * Shows a loading dialog in onStart and dismisses it on success or failure.
 */
public class SinaGameUIHttpListener<T> extends SinaGameSDKDefaultHttpListener<T> {
    private SinaGameLoadingDialog sinaGameLoaddingDialog;

    public SinaGameUIHttpListener(Context context) {
        this(context, false);
    }

    /**
     * delay goes straight to the dialog. The one-argument constructor passes false.
     */
    public SinaGameUIHttpListener(Context context, boolean delay) {
        this.sinaGameLoaddingDialog = new SinaGameLoadingDialog(context, delay);
    }

    @Override
    public void onFailure(ErrorObject errorObj) {
        // The parent's handling runs before the dialog is dismissed.
        super.onFailure(errorObj);
        if (this.sinaGameLoaddingDialog != null) {
            this.sinaGameLoaddingDialog.dismiss();
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        if (this.sinaGameLoaddingDialog != null) {
            this.sinaGameLoaddingDialog.show();
        }

    }

    @Override
    public void onSuccess(T t) {
        super.onSuccess(t);
        if (this.sinaGameLoaddingDialog != null) {
            this.sinaGameLoaddingDialog.dismiss();
        }

    }
}
