/*
 * Checks WyxWebViewDialog.showDialog: the dialog loads the URL and turns a loading image with a
 * RotateAnimation. On dismiss the dialog destroys its WebView and detaches it from its parent.
 * Views are found by resource name through id().
 */
package com.sina.sdk.base.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.animation.RotateAnimation;
import android.webkit.WebView;

import com.sina.sdk.demo.SdkTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

@RunWith(SdkTestRunner.class)
public class WyxWebViewDialogTest {

    @Test
    public void showsThePageWithATurningImageAndReleasesItOnDismiss() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String url = "https://www.game-portal.example/notice.html?q=a+b%26c";
        WyxWebViewDialog.showDialog(activity, url);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof WyxWebViewDialog && dialog.isShowing());
        WebView web = dialog.findViewById(id(activity, "wyx_dialog_web_view"));
        // The encoded query must arrive in loadUrl unchanged.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertTrue(dialog.findViewById(id(activity, "wyx_dialog_web_view_loading")).getAnimation()
                instanceof RotateAnimation);

        // Dismissing must also destroy the WebView and remove it from the view tree, not only hide
        // the dialog.
        dialog.dismiss();
        assertFalse(dialog.isShowing());
        assertTrue(shadowOf(web).wasDestroyCalled());
        assertNull(web.getParent());
    }

    private static int id(Activity activity, String name) {
        // getIdentifier looks the name up in the activity's package and returns 0 when there is no
        // such id.
        return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }
}
