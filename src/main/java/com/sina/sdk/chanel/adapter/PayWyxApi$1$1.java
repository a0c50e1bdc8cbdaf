package com.sina.sdk.chanel.adapter;

import com.sina.sdk.base.utils.WyxLog;
import com.sina.wyx.listeners.WyxCallBack;

class PayWyxApi$1$1 implements WyxCallBack {
    final PayWyxApi$1 parent;
    final String orderId;

    PayWyxApi$1$1(final PayWyxApi$1 parent, final String orderId) {
        this.parent = parent;
        this.orderId = orderId;
    }

    @Override
    public void onResult(final int arg0, final Object arg1) {
        WyxLog.log("[Ever] 渠道支付 [onResult] arg0：" + arg0 + "，arg1：" + arg1);
        // 1 reports the channel result, then queries the server, so success still comes only from
        // the query. 2 fails with arg1 as the message. 3 cancels. Any other code is only logged.
        switch (arg0) {
        case 1:
            WyxLog.log("[Ever] 渠道支付 [成功]");
            PayWyxApi.access$100(this.parent.payWyxApi, (int) this.parent.amount, this.parent.product.getProductId(), this.parent.product.getProductName(), this.orderId, String.valueOf(arg1), this.parent.cpOrderId);
            this.parent.payWyxApi.queryOrder(this.parent.act, this.orderId);
            break;
        case 2:
            WyxLog.log("[Ever] 渠道支付 [失败]");
            this.parent.payWyxApi.listener.onPayFailed(this.orderId, String.valueOf(arg1));
            break;
        case 3:
            WyxLog.log("[Ever] 渠道支付 [取消]");
            this.parent.payWyxApi.listener.onPayCancel(String.valueOf(arg1));
            break;
        }
    }
}
