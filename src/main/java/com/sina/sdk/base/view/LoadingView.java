/*
 * Inflates the spinner layout into itself and has no behavior of its own; WebViewManager hides it
 * when a page finishes and shows it on retry.
 */
package com.sina.sdk.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.sina.sdk.base.R;

/**
 * 页面加载中显示的转圈。
 */
public class LoadingView extends FrameLayout {

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.wyx_loading_view, this, true);
    }
}
