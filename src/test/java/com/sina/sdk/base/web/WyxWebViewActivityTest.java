/*
 * Checks WyxWebViewActivity as EverSDK opens it for the agreements and as WyxWebViewActivity.start
 * opens it for any URL. open() turns the next intent started from host into a running activity.
 * ShadowWebView loads nothing, so the tests call the web view's chrome and view clients directly
 * to simulate progress, an error, the finished page and the page title. Each step then checks the
 * loading, error and progress views, the reload and go-back counts, and the title bar.
 */
package com.sina.sdk.base.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sina.sdk.base.R;
import com.sina.sdk.base.config.ChannelConfig;
import com.sina.sdk.demo.SdkTestRunner;
import com.weibo.game.eversdk.core.EverSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

/**
 * The agreement page, with the web view's load driven through the clients WebViewManager set.
 */
@RunWith(SdkTestRunner.class)
public class WyxWebViewActivityTest {

    /**
     * JUnit builds a new test instance for each test, so each test gets its own host activity.
     */
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();

    private WyxWebViewActivity open() {
        // Each call consumes the next intent started from host, so open() must follow exactly one
        // start call.
        Intent started = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(WyxWebViewActivity.class, started).setup().get();
    }

    private static String title(Activity page) {
        return ((TextView) page.findViewById(R.id.title_bar_title)).getText().toString();
    }

    @Test
    public void userAgreementPageLoadsShowsErrorsRetriesAndStepsBack() {
        EverSDK.getInstance().showUserAgreement(host);
        WyxWebViewActivity page = open();
        WebView web = page.findViewById(R.id.webView);
        ShadowWebView shadowWeb = shadowOf(web);
        String url = ChannelConfig.getInstance().getUserAgreementUrl();
        assertEquals(url, shadowWeb.getLastLoadedUrl());
        assertEquals(ChannelConfig.getInstance().getUserAgreementName(), title(page));

        View loading = page.findViewById(R.id.loading_view);
        View error = page.findViewById(R.id.error_view);
        ProgressBar progress = page.findViewById(R.id.progress_bar);
        // These are the clients the activity installed, so calling them runs its own handlers.
        WebChromeClient chrome = shadowWeb.getWebChromeClient();
        WebViewClient client = shadowWeb.getWebViewClient();
        // At 40 both the progress bar and the loading view are visible.
        chrome.onProgressChanged(web, 40);
        assertEquals(40, progress.getProgress());
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(View.VISIBLE, loading.getVisibility());

        // The order is error, then finished page, then 100 %. The error view must still be showing
        // after the page finishes and the bar is gone.
        client.onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", url);
        client.onPageFinished(web, url);
        chrome.onProgressChanged(web, 100);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(View.GONE, progress.getVisibility());

        // Retry reloads once, hides the error view and shows the loading view again.
        page.findViewById(R.id.wyx_retry_btn).performClick();
        assertEquals(1, shadowWeb.getReloadInvocations());
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(View.VISIBLE, loading.getVisibility());

        // With history, Back goes back in the web view and the activity stays. Without history,
        // Back finishes the activity.
        shadowWeb.setCanGoBack(true);
        page.onBackPressed();
        assertEquals(1, shadowWeb.getGoBackInvocations());
        assertFalse(page.isFinishing());
        shadowWeb.setCanGoBack(false);
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void thePageTitleFillsTheBarOnlyWhenNoTitleWasGiven() {
        EverSDK.getInstance().showPrivacyAgreement(host);
        WyxWebViewActivity named = open();
        WebView web = named.findViewById(R.id.webView);
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "页面标题");
        // The page title received from the web view does not replace the name given for the
        // privacy agreement.
        assertEquals(ChannelConfig.getInstance().getPrivacyAgreementName(), title(named));

        // The query's encoded characters must reach the web view unchanged.
        String notice = "https://www.game-portal.example/notice.html?q=a+b%26c";
        WyxWebViewActivity.start(host, notice);
        WyxWebViewActivity untitled = open();
        web = untitled.findViewById(R.id.webView);
        assertEquals(notice, shadowOf(web).getLastLoadedUrl());
        // When start gets no title the bar is empty until the page reports one.
        assertEquals("", title(untitled));
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "页面标题");
        assertEquals("页面标题", title(untitled));
    }
}
