/*
 * Runs pay on the activity's UI thread through the wrapped IEverPay, and forwards setPayListener
 * unchanged. If the activity is null or finishing, pay logs an error and returns without calling
 * the wrapped object or any listener, so the caller gets no result callback.
 */
package com.weibo.game.eversdk.impl;

import android.app.Activity;

import com.weibo.game.eversdk.core.GameProduct;
import com.weibo.game.eversdk.core.GameUser;
import com.weibo.game.eversdk.general.Log;
import com.weibo.game.eversdk.interfaces.IEverPay;
import com.weibo.game.eversdk.interfaces.listener.IEverPaymentListener;

public class MainThreadEverPayImpl implements IEverPay {

    private IEverPay payImpl;

    public MainThreadEverPayImpl(IEverPay pay) {
        payImpl = pay;
    }

    @Override
    public void pay(final Activity act, final GameUser gameUser, final GameProduct product) {
        if (checkActivity(act)) {
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    payImpl.pay(act, gameUser, product);
                }
            });
        } else {
            Log.e("everSDK pay error , your activity is finish()");
        }
    }

    @Override
    public void setPayListener(IEverPaymentListener listener) {
        payImpl.setPayListener(listener);
    }

    /**
     * The null check comes first, so isFinishing is never called on a null activity.
     */
    private boolean checkActivity(Activity activity) {
        return !(activity == null || activity.isFinishing());
    }

    @Override
    public void queryBD(Activity act){
    }
}
