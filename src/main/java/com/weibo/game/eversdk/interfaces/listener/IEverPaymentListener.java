package com.weibo.game.eversdk.interfaces.listener;

/**
 * Payment results, each for an order id.
 */
public interface IEverPaymentListener {

    //支付成功
    void onPaySuccess(String orderId);

    //支付失败
    void onPayFailed(String orderId, String error);

    //取消支付
    void onPayCancel(String orderId);
}
