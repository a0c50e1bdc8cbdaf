package com.sina.sdk.chanel.adapter;

class PayWyxApi$2$2 implements Runnable {
    final PayWyxApi$2 parent;

    PayWyxApi$2$2(final PayWyxApi$2 parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // Reports success for the server order id held by the parent.
        this.parent.payWyxApi.listener.onPaySuccess(this.parent.orderId);
    }
}
