/*
 * Inflates its layout into itself once and keeps the title and back views, exposing only the title
 * text and the back button's click listener.
 */
package com.sina.sdk.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sina.sdk.base.R;

/**
 * 标题栏：返回按钮和居中的标题。
 */
public class BaseTitleBar extends FrameLayout {

    private TextView mTitleView;
    private View mBackView;

    public BaseTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true makes the inflated views children of this FrameLayout, so findViewById
        // below finds them.
        LayoutInflater.from(context).inflate(R.layout.wyx_base_title_bar, this, true);
        mTitleView = findViewById(R.id.title_bar_title);
        mBackView = findViewById(R.id.title_bar_back);
    }

    public void setTitle(String title) {
        mTitleView.setText(title);
    }

    public void setBackOnClick(OnClickListener listener) {
        mBackView.setOnClickListener(listener);
    }
}
