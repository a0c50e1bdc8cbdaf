package com.weibo.game.eversdk.interfaces.listener;

/**
 * Init and exit results.
 */
public interface IEverSystemListener {

    //初始化成功
    void onInitSuccess();

    //初始化失败
    void onInitFailed(String message);

    //退出游戏
    void onExitSuccess();

    //取消退出
    void onExitFailed(String message);
}
