/*
 * Connects one WebView to optional UI: build passes the Builder's values into final fields and
 * runs init once, which installs a WebViewClient, a WebChromeClient and, if there is an error
 * view, its retry listener. The error view is shown on a failed load and hidden on retry; the
 * loading view is hidden when a page finishes and shown on retry. The web view and the finish
 * callback must be set before build, since init uses the first at once and every client callback
 * calls the second without a null check.
 */
package com.sina.sdk.base.web.manager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.sina.sdk.base.view.ErrorView;
import com.sina.sdk.base.view.LoadingView;

/**
 * Sets a web view's clients: load progress goes to the progress bar, the page title to
 * onTitleName, a finished page hides the loading view and calls onFinishUrl, a failed load shows
 * the error view (its retry reloads) and calls onError. The error view, progress bar and loading
 * view may be left out. The manager loads nothing itself: the caller loads the page after build.
 */
public class WebViewManager {

    private final WebView mWebView;
    private final ErrorView mErrorView;
    private final boolean mOverrideUrlLoad;
    private final ProgressBar mProgressBar;
    private final LoadingView mLoadingView;
    private final ISFinishCallBack mFinishCallBack;

    private WebViewManager(Builder builder) {
        mWebView = builder.webView;
        mErrorView = builder.errorView;
        mOverrideUrlLoad = builder.overrideUrlLoad;
        mProgressBar = builder.progressBar;
        mLoadingView = builder.loadingView;
        mFinishCallBack = builder.finishCallBack;
        init();
    }

    private void init() {
        // JavaScript is on for every page this manager handles.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // true: the manager loads the link in this web view itself; false: the web view does.
                if (mOverrideUrlLoad) {
                    view.loadUrl(url);
                    return true;
                }
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The loading view may be left out, so each optional view is checked before use.
                if (mLoadingView != null) {
                    mLoadingView.setVisibility(View.GONE);
                }
                mFinishCallBack.onFinishUrl();
            }

            /**
             * Called for the main page only, so a failed image or script does not show the error
             * view.
             */
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // The loading view is not touched here; only onPageFinished hides it.
                if (mErrorView != null) {
                    mErrorView.setVisibility(View.VISIBLE);
                }
                mFinishCallBack.onError();
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (mProgressBar != null) {
                    // For example, 40 shows the bar at 40, and 100 fills it and hides it.
                    mProgressBar.setProgress(newProgress);
                    mProgressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Every title the WebView reports is forwarded, so onTitleName may be called more
                // than once per page.
                mFinishCallBack.onTitleName(title);
            }
        });
        if (mErrorView != null) {
            mErrorView.setOnRetryClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The error view goes away and the spinner comes back before reload, and
                    // onPageFinished hides the spinner again afterwards.
                    mErrorView.setVisibility(View.GONE);
                    if (mLoadingView != null) {
                        mLoadingView.setVisibility(View.VISIBLE);
                    }
                    // reload repeats the web view's current page, so the caller must have loaded
                    // one first.
                    mWebView.reload();
                }
            });
        }
    }

    /**
     * Takes the web view out of its parent and destroys it; it can't be used afterwards.
     */
    public void destroy(WebView webView) {
        // Works on the web view passed in, not on mWebView, so any WebView can be released here.
        ViewParent parent = webView.getParent();
        // A null or non-ViewGroup parent skips the removal.
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(webView);
        }
        // Removed first, so it is out of the view hierarchy when destroyed.
        webView.destroy();
    }

    /**
     * Collects the pieces for one manager; every setter returns this for chaining, and unset
     * fields stay null or false.
     */
    public static class Builder {
        private WebView webView;
        private ErrorView errorView;
        private Context context;
        private boolean overrideUrlLoad;
        private String url;
        private ProgressBar progressBar;
        private LoadingView loadingView;
        private ISFinishCallBack finishCallBack;

        public Builder setView(WebView webView, ErrorView errorView) {
            this.webView = webView;
            this.errorView = errorView;
            return this;
        }

        /**
         * The page's host; the clients set here need no context of their own.
         */
        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        /**
         * Default false: the web view handles links itself.
         */
        public Builder setOverrideUrlLoad(boolean overrideUrlLoad) {
            this.overrideUrlLoad = overrideUrlLoad;
            return this;
        }

        /**
         * The page the web view is opened for; the caller loads it (build loads nothing).
         */
        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder setProgressBar(ProgressBar progressBar) {
            this.progressBar = progressBar;
            return this;
        }

        public Builder setLoadingView(LoadingView loadingView) {
            this.loadingView = loadingView;
            return this;
        }

        public Builder setFinishCallBack(ISFinishCallBack finishCallBack) {
            this.finishCallBack = finishCallBack;
            return this;
        }

        /**
         * Each build installs new clients on the same web view, replacing those of an earlier
         * manager.
         */
        public WebViewManager build() {
            return new WebViewManager(this);
        }
    }
}
