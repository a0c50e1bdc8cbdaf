/*
 * Handles device and display tasks: status bar styling, pixel and density conversions, screen
 * size, and the device SUUID. Everything except hideStatusBar reads resources through the shared
 * ContextProvider context, so that context must be set before these are called.
 * shouldHideStatusBar returns true for exactly the API levels where hideStatusBar changes the
 * window and returns true.
 */
package com.sina.sdk.base.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.sina.sdk.base.ContextProvider;
import com.sina.sdk.base.suuid.WyxSuuid;

import java.lang.reflect.Field;

public class WyxDeviceUtils {

    public static boolean shouldHideStatusBar() {
        // Holds for every level above KitKat, which is the same set for which hideStatusBar
        // returns true.
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT;
    }

    @SuppressLint("NewApi")
    public static boolean hideStatusBar(Activity activity) {
        // On Lollipop and later, content is laid out under a transparent status bar. Clearing the
        // translucent flag and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for
        // setStatusBarColor to take effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window w = activity.getWindow();
            w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            w.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.setStatusBarColor(Color.TRANSPARENT);
            return true;
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            // Covers levels above KitKat but below Lollipop, where only the translucent status
            // flag is available.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            return true;
        }
        return false;
    }

    public static int getStatusBarHeight() {
        Class<?> dimenClass;
        Object obj;
        Field field;
        int resourceId;
        int statusBarHeight = 0;
        try {
            // Reads the framework's internal status_bar_height dimen ID by reflection. Any failure
            // along the way, including a missing class or field, leaves the result at 0.
            dimenClass = Class.forName("com.android.internal.R$dimen");
            obj = dimenClass.newInstance();
            field = dimenClass.getField("status_bar_height");
            resourceId = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = ContextProvider.getContext().getResources()
                    .getDimensionPixelSize(resourceId);
        } catch (Exception e1) {
        }
        return statusBarHeight;
    }

    public static int dip2px(float dpValue) {
        final float scale = ContextProvider.getContext()
                .getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest pixel. For example,
        // 10.3dp at density 2.0 gives 20.6 + 0.5 = 21.1, which becomes 21.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dip(float pxValue) {
        final float scale = ContextProvider.getContext()
                .getResources().getDisplayMetrics().density;
        // Rounds the same way in reverse. For example, 21px at density 2.0 gives 10.5 + 0.5 =
        // 11.0, which becomes 11.
        return (int) (pxValue / scale + 0.5f);
    }

    public static String getSuuId() {
        return WyxSuuid.getInstance().getSuuid(ContextProvider.getContext());
    }

    public static int getScreenWidth() {
        return ContextProvider.getContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return ContextProvider.getContext().getResources().getDisplayMetrics().heightPixels;
    }
}
