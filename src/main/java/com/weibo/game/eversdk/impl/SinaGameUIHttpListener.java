/*
 * Adds a loading dialog to the default HTTP listener. The dialog is shown when the request starts
 * and dismissed on success or failure, each time after the superclass handler runs.
 */
package com.weibo.game.eversdk.impl;

import android.content.Context;

import com.weibo.game.eversdk.widget.SinaGameLoadingDialog;
import com.weibo.game.http.SinaGameSDKDefaultHttpListener;
import com.weibo.game.network.other.ErrorObject;

public class SinaGameUIHttpListener<T> extends SinaGameSDKDefaultHttpListener<T> {
    private SinaGameLoadingDialog sinaGameLoadingDialog;

    public SinaGameUIHttpListener(Context context) {
        this(context, false);
    }

    /**
     * The dialog is created at construction, so each listener instance owns one dialog tied to the
     * given context; delay is passed through to it.
     */
    public SinaGameUIHttpListener(Context context, boolean delay) {
        this.sinaGameLoadingDialog = new SinaGameLoadingDialog(context, delay);
    }

    @Override
    public void onFailure(ErrorObject errorObj) {
        super.onFailure(errorObj);
        if (this.sinaGameLoadingDialog != null) {
            this.sinaGameLoadingDialog.dismiss();
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        if (this.sinaGameLoadingDialog != null) {
            this.sinaGameLoadingDialog.show();
        }

    }

    @Override
    public void onSuccess(T t) {
        super.onSuccess(t);
        if (this.sinaGameLoadingDialog != null) {
            this.sinaGameLoadingDialog.dismiss();
        }

    }
}
