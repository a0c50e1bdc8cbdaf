/*
 * Shows short text toasts from any caller by posting the work to ContextProvider's global handler.
 * The shared static mToast holds the last toast shown, and each new message cancels it first, so
 * messages replace one another instead of queuing.
 */
package com.sina.sdk.base.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.sina.sdk.base.ContextProvider;

public class WyxToastUitls {

    /**
     * Read and written only inside the posted runnables, so access follows the handler's single
     * queue.
     */
    private static Toast mToast;

    public static void show(String msg) {
        // Defaults to vertical centering and the short duration.
        show(msg, Gravity.CENTER_VERTICAL, Toast.LENGTH_SHORT);
    }

    public static void show(final String msg, final int gravity, final int duration) {
        ContextProvider.getGlobalHandler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    Context context = ContextProvider.getContext();
                    // Returns without showing anything when there is no context or the message is
                    // empty.
                    if (context == null || TextUtils.isEmpty(msg)) {
                        return;
                    }

                    if (mToast != null) {
                        mToast.cancel();
                        mToast = null;
                    }
                    // Created with empty text and filled in by setText afterwards. A toast made
                    // this way can still take a custom gravity, which is set next.
                    mToast = Toast.makeText(context, "", duration);
                    if (mToast != null) {
                        mToast.setText(msg);
                        mToast.setGravity(gravity, 0, 0);
                        mToast.show();
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
