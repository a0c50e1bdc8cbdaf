/*
 * Shows any url in a full-screen page with a title bar, taking the url and an optional title from
 * the intent extras that start puts in. onCreate fixes the orientation from GameConfig, binds the
 * views and reads the extras. It then builds a WebViewManager over the web, error, progress and
 * loading views, with this activity as the callback, and loads the url. Back presses walk the web
 * view's history before finishing. onDestroy hands the web view back to the manager.
 */
package com.sina.sdk.base.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.sina.sdk.base.R;
import com.sina.sdk.base.config.GameConfig;
import com.sina.sdk.base.view.BaseTitleBar;
import com.sina.sdk.base.view.ErrorView;
import com.sina.sdk.base.view.LoadingView;
import com.sina.sdk.base.web.manager.ISFinishCallBack;
import com.sina.sdk.base.web.manager.WebViewManager;

import java.net.URLDecoder;

/**
 * 使用该Activity将打开新的窗口，查看任意url
 */
public class WyxWebViewActivity extends Activity implements ISFinishCallBack {

    private BaseTitleBar mTitleBar;
    private WebView mWebView;
    private ProgressBar mProgressBar;
    private ErrorView mErrorView;
    private LoadingView mLoadingView;

    /**
     * Both start empty, but getStringExtra returns null for an absent extra, so either can be null
     * after onCreate.
     */
    private String mUrl = "";
    private String mTitle = "";

    private WebViewManager webViewManager;

    /**
     * Passes an empty title, so a title later reported through onTitleName is shown instead.
     */
    public static void start(Context context, String url) {
        start(context, url, "");
    }

    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, WyxWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 0 means portrait, and so does any config value that fails to parse. Any other number
        // means landscape: "1" gives landscape, while "abc" or null throws, is swallowed and gives
        // portrait.
        int orientation = 0;
        try {
            orientation = Integer.valueOf(GameConfig.getInstance().getOrientation());
        } catch (Exception e) {
        }
        if (orientation == 0) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        setContentView(R.layout.wyx_activity_webview);

        mTitleBar = findViewById(R.id.title_bar);
        mWebView = findViewById(R.id.webView);
        mProgressBar = findViewById(R.id.progress_bar);
        mErrorView = findViewById(R.id.error_view);
        mLoadingView = findViewById(R.id.loading_view);

        if (getIntent() != null) {
            mUrl = getIntent().getStringExtra("url");
            mTitle = getIntent().getStringExtra("title");
        }
        if (getWindow() != null) {
            // Pans the window instead of resizing it, so the soft keyboard shifts the page rather
            // than shrinking the web view.
            getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
        setTitleBar();
        initView();
    }

    private void setTitleBar() {
        // A null or empty title leaves the title bar as the layout set it.
        if (!TextUtils.isEmpty(mTitle)) {
            mTitleBar.setTitle(mTitle);
        }
    }

    private void initView() {
        webViewManager = new WebViewManager.Builder()
                .setView(mWebView, mErrorView)
                .setContext(this)
                .setOverrideUrlLoad(false)
                .url(mUrl)
                .setProgressBar(mProgressBar)
                .setLoadingView(mLoadingView)
                .setFinishCallBack(this)
                .build();

        //设置进度条往右移动
        mProgressBar.setIndeterminate(false);
        mProgressBar.setIndeterminateDrawable(getResources().getDrawable(android.R.drawable.progress_indeterminate_horizontal));
        // The blue fill is clipped from the left in proportion to the bar's level, so progress
        // grows left to right.
        ClipDrawable drawable = new ClipDrawable(new ColorDrawable(Color.BLUE), Gravity.LEFT, ClipDrawable.HORIZONTAL);
        mProgressBar.setProgressDrawable(drawable);
        // 20 is in pixels, as setMinimumHeight takes it.
        mProgressBar.setMinimumHeight(20);

        mTitleBar.setTitle(mTitle);
        try {
            // The manager was built with the raw url; only the page load uses the decoded one.
            // Only a url encoded whole, with no scheme of its own ("https%3A%2F%2F..."), is
            // decoded, so "+" and escapes in a plain url's query stay. On a decoding failure the
            // raw url is loaded.
            if (Uri.parse(mUrl).getScheme() == null) {
                mUrl = URLDecoder.decode(mUrl, "UTF-8");
            }
        } catch (Exception e) {
        }
        mWebView.loadUrl(mUrl);

        mTitleBar.setBackOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The manager gets the web view before super.onDestroy runs. The null check covers an
        // activity destroyed before initView built it.
        if (webViewManager != null) {
            webViewManager.destroy(mWebView);
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Each back press, from the title bar or the device, first steps back through the page
        // history and only finishes the activity once there is none left.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onError() {
        //暂未做处理
    }

    @Override
    public void onTitleName(String titleName) {
        // A page title replaces the bar's title only when no intent title was given. start(ctx,
        // url) passes "", so the page title shows. start(ctx, url, "Help") keeps "Help".
        if (mTitle != null) {
            if (TextUtils.isEmpty(mTitle)) {
                mTitleBar.setTitle(titleName);
            }
        } else {
            mTitleBar.setTitle(titleName);
        }
    }

    @Override
    public void onFinishUrl() {
        //暂未做处理
    }


}
