/*
 * Provides the privacy text and opens the agreement pages. The text is read from a bundled asset,
 * with a built-in fallback if the read fails. The two show methods take a display name and URL
 * from the ChannelConfig singleton, log them at debug level, and hand both to WyxWebViewActivity.
 */
package com.sina.sdk.base.utils;

import android.content.Context;
import android.content.res.AssetManager;

import com.sina.sdk.base.config.ChannelConfig;
import com.sina.sdk.base.web.WyxWebViewActivity;

import java.io.IOException;
import java.io.InputStream;

public class WyxCommonUtils {

    /**
     * Return privacy content
     *
     * @param context context
     * @return content
     */
    public static String getPrivacyContent(Context context) {
        String content;
        // Uses the application context's assets, so the caller's context only needs to reach its
        // application.
        AssetManager assetManager = context.getApplicationContext().getAssets();
        try {
            InputStream is = assetManager.open("sinagame/privacy.txt");
            // The buffer is sized from available(), and the whole asset is read in a single read
            // call.
            int length = is.available();
            byte[] buffer = new byte[length];
            is.read(buffer);
            is.close();
            // Decodes with the platform default charset, which is UTF-8 on Android.
            content = new String(buffer);
        } catch (IOException e) {
            e.printStackTrace();
            // Any IOException, such as a missing asset, yields this fixed text instead, so the
            // method never returns null.
            content = "《示例用户隐私保护政策》\n https://privacy.example/privacy.html";
        }
        return content;
    }

    /**
     * Show user agreement
     *
     * @param context context
     */
    public static void showUserAgreement(Context context) {
        String name = ChannelConfig.getInstance().getUserAgreementName();
        String url = ChannelConfig.getInstance().getUserAgreementUrl();
        WyxLog.debug("[Library] [showUserAgreement] name："
                + name + "，url：" + url);
        // Passes the URL first and the name second, the order WyxWebViewActivity.start takes them.
        WyxWebViewActivity.start(context, url, name);
    }

    /**
     * Show privacy agreement
     *
     * @param context context
     */
    public static void showPrivacyAgreement(Context context) {
        String name = ChannelConfig.getInstance().getPrivacyAgreementName();
        String url = ChannelConfig.getInstance().getPrivacyAgreementUrl();
        WyxLog.debug("[Library] [showPrivacyAgreement] name："
                + name + "，url：" + url);
        WyxWebViewActivity.start(context, url, name);
    }

}
