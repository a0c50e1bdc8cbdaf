package com.weibo.game.eversdk.interfaces;

import android.app.Activity;

import com.weibo.game.eversdk.interfaces.listener.IEverSystemListener;

//EverSdk  系统接口：初始化、退出

public interface IEverSystem {

    //初始化，结果通过 IEverSystemListener 返回
    void initSDK(Activity activity);

    //退出游戏，结果通过 IEverSystemListener 返回
    void exit(Activity activity);

    //设置系统监听
    void setSystemListener(IEverSystemListener systemListener);

}
