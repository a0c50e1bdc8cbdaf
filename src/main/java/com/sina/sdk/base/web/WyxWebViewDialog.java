/*
 * Shows a url inside a themed dialog, with a spinning image over the web view. showDialog sets the
 * activity and url before show(). onCreate needs both: the activity for resource lookups by name
 * and for the manager's context, and the url to build the manager and load the page. Errors
 * reported to this dialog are logged and passed on to an optional WyxWebViewDialogCallBack. Title
 * and finish events are ignored. dismiss hands the web view back to the manager.
 */
package com.sina.sdk.base.web;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.webkit.WebView;
import android.widget.ImageView;

import com.sina.sdk.base.dialog.WyxBaseDialog;
import com.sina.sdk.base.utils.ResourceUtil;
import com.sina.sdk.base.utils.WyxLog;
import com.sina.sdk.base.web.manager.ISFinishCallBack;
import com.sina.sdk.base.web.manager.WebViewManager;

import java.net.URLDecoder;

public class WyxWebViewDialog extends WyxBaseDialog implements ISFinishCallBack {


    private Activity mActivity;
    private WebView mWebView;
    private String mUrl;

    private WebViewManager webViewManager;
    private ImageView mLoadingView;
    private WyxWebViewDialogCallBack mCallBack;
    private RotateAnimation mRotateAnimation;

    public static void showDialog(Activity activity, String url) {
        WyxWebViewDialog dialog = new WyxWebViewDialog(activity);
        dialog.setActivity(activity);
        dialog.setUrl(url);
        dialog.show();
    }

    public WyxWebViewDialog(Activity context) {
        // The dialog theme is looked up by its resource name, not by a generated id.
        super(context, ResourceUtil.getStyleIdentifier(context, "sina_game_sdk_trans_dialog"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout and view ids are resolved through mActivity, so setActivity has to be called
        // before the dialog is first shown.
        setContentView(ResourceUtil.getLayoutIdentifier(mActivity, "wyx_dialog_web_view"));
        mWebView = findViewById(ResourceUtil.getIDIdentifier(mActivity, "wyx_dialog_web_view"));
        mLoadingView = findViewById(ResourceUtil.getIDIdentifier(mActivity, "wyx_dialog_web_view_loading"));

        // No error view is given, unlike the full-screen page, so errors reach this dialog only
        // through onError.
        webViewManager = new WebViewManager.Builder().setView(mWebView, null)
                .setContext(mActivity)
                .setOverrideUrlLoad(false)
                .url(mUrl)
                .setFinishCallBack(this)
                .build();

        // Decoding happens after build, so the manager holds the raw url while the web view loads
        // the decoded one. Only a url encoded whole, with no scheme of its own, is decoded, so "+"
        // and escapes in a plain url's query stay. On failure the raw url is loaded.
        try {
            if (Uri.parse(mUrl).getScheme() == null) {
                mUrl = URLDecoder.decode(mUrl, "UTF-8");
            }
        } catch (Exception e) {
        }

        mWebView.loadUrl(mUrl);

        //初始化角动画
        mRotateAnimation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // One full turn every 900 ms, around the image's centre, repeated forever; the linear
        // interpolator keeps the speed constant.
        mRotateAnimation.setDuration(900);
        // Repeats with no end, so the image keeps turning until the dialog goes away.
        mRotateAnimation.setRepeatCount(Animation.INFINITE);
        mRotateAnimation.setInterpolator(new LinearInterpolator());

        mLoadingView.startAnimation(mRotateAnimation);

    }

    @Override
    public void dismiss() {
        // The null check covers a dialog dismissed before onCreate ever ran, when no manager
        // exists yet.
        if (webViewManager != null) {
            webViewManager.destroy(mWebView);
        }
        super.dismiss();
    }


    public Activity getActivity() {
        return mActivity;
    }

    public void setActivity(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * After onCreate this is the url as loaded, decoded when it had no scheme of its own.
     */
    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        this.mUrl = url;
    }

    @Override
    public void onError() {
        WyxLog.debug("[Library] [WyxWebViewDialog] onError");
        // The callback is optional; without setCallBack the error is only logged.
        if (mCallBack != null) {
            mCallBack.onError();
        }
    }

    @Override
    public void onTitleName(String titleName) {

    }

    @Override
    public void onFinishUrl() {
    }


    public void setCallBack(WyxWebViewDialogCallBack callBack) {
        mCallBack = callBack;
    }

    /**
     * Lets a caller react when the dialog's page fails to load.
     */
    public interface WyxWebViewDialogCallBack {
        void onError();
    }
}
