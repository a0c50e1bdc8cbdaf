/*
 * Web page callbacks for title, progress, error, a boolean flag and a finished url.
 */
package com.sina.sdk.base.web.manager;

public interface ISWebCallBack {
    /**
     * 获取到标题
     */
    void onTitleName(String titleName);

    /**
     * 进度条
     */
    void onProgress();

    void onError();

    void isFlag(boolean isFlag);

    void onFinishUrl();

}
