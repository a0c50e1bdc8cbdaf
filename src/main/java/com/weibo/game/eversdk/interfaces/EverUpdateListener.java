package com.weibo.game.eversdk.interfaces;

/**
 * Receives the update flag and download url of a required update.
 */
public interface EverUpdateListener {

    /**
     * 更新监听器
     *
     * @param update      1 表示需要更新
     * @param downloadUrl 下载地址
     */
    void onNeedUpdate(int update, String downloadUrl);
}
