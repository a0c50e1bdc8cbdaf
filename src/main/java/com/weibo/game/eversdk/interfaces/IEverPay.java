package com.weibo.game.eversdk.interfaces;

import android.app.Activity;

import com.weibo.game.eversdk.core.GameProduct;
import com.weibo.game.eversdk.core.GameUser;
import com.weibo.game.eversdk.interfaces.listener.IEverPaymentListener;

//支付功能接口

public interface IEverPay {

    //支付
    void pay(Activity activity, GameUser gameUser, GameProduct gameProduct);

    //支付查询
    void queryBD(Activity activity);

    //设置支付监听
    void setPayListener(IEverPaymentListener paymentListener);

}
