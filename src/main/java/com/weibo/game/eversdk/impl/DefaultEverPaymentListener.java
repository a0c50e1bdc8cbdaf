/*
 * Logs each payment callback through the SDK's debug Log. The line holds the order id and, on
 * failure, the error text after a comma; nothing is retried or passed on.
 */
package com.weibo.game.eversdk.impl;

import com.weibo.game.eversdk.general.Log;
import com.weibo.game.eversdk.interfaces.listener.IEverPaymentListener;

/**
 * Fallback listener used until another one is set. Every payment result is only logged.
 */
public class DefaultEverPaymentListener implements IEverPaymentListener {
    @Override
    public void onPaySuccess(String orderId) {
        Log.d("onPaySuccess:" + orderId);
    }

    @Override
    public void onPayFailed(String orderId, String error) {
        Log.d("onPayFailed:" + orderId + "," + error);
    }

    @Override
    public void onPayCancel(String orderId) {
        Log.d("onPayCancel:" + orderId);
    }
}
