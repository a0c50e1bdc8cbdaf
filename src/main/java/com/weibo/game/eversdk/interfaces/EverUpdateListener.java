package com.weibo.game.eversdk.interfaces;

/**
 * Receives the status code and text of a required update.
 */
public interface EverUpdateListener {

    /**
     * 更新监听器
     *
     * @param statusCode 状态码
     * @param statusText 状态描述
     */
    void onNeedUpdate(int statusCode, String statusText);
}
