/*
 * Verification outcomes: success, failure with a result string, or cancellation with an id.
 */
package com.weibo.game.eversdk.interfaces.listener;

public interface IEverNewPluginListener {

    //验证成功
    void onVerifySuc();

    // 验证失败
    void onVerifyFailed(String result);

    //取消验证
    void onVerifyCancel(String verifyId);


}
