/*
 * Holds the payment listener, which starts as a DefaultEverPaymentListener until setPayListener
 * replaces it. The listener field is public, so code outside the class can read it directly.
 */
package com.weibo.game.eversdk.impl;

import android.app.Activity;

import com.weibo.game.eversdk.core.GameProduct;
import com.weibo.game.eversdk.core.GameUser;
import com.weibo.game.eversdk.interfaces.IEverPay;
import com.weibo.game.eversdk.interfaces.listener.IEverPaymentListener;

public class DefaultEverPayImpl implements IEverPay {
    public IEverPaymentListener listener = new DefaultEverPaymentListener();

    @Override
    public void pay(Activity act, GameUser gameUser, GameProduct product) {

    }

    @Override
    public void setPayListener(IEverPaymentListener listener) {
        this.listener = listener;
    }

    @Override
    public void queryBD(Activity act) {

    }
}
