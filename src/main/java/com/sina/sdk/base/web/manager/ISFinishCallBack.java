/*
 * Callbacks for a page's title, load errors and finished url.
 */
package com.sina.sdk.base.web.manager;

public interface ISFinishCallBack {
    /**
     * 获取到标题
     */
    void onTitleName(String titleName);

    void onError();


    void onFinishUrl();
}
