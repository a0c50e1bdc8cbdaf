/*
 * Inflates the error layout into itself; WebViewManager shows it when a page load fails and sets
 * its retry listener.
 */
package com.sina.sdk.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.sina.sdk.base.R;

/**
 * 页面加载失败时显示，点击重试按钮重新加载。
 */
public class ErrorView extends FrameLayout {

    public ErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.wyx_error_view, this, true);
    }

    public void setOnRetryClickListener(OnClickListener listener) {
        // Looked up on each call; a later listener replaces the earlier one.
        findViewById(R.id.wyx_retry_btn).setOnClickListener(listener);
    }
}
