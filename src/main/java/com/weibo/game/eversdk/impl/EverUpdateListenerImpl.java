/*
 * Shows a SinaGameUpdateDialog on the activity given at construction whenever an update notice
 * arrives. Confirming opens download_url with an ACTION_VIEW intent, and cancelling ends the
 * process. need_update is not examined, so every call shows the dialog.
 */
package com.weibo.game.eversdk.impl;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.weibo.game.eversdk.interfaces.EverUpdateListener;
import com.weibo.game.eversdk.widget.SinaGameUpdateDialog;

public class EverUpdateListenerImpl implements EverUpdateListener {

    private Activity activity;
    public EverUpdateListenerImpl(Activity activity){
        this.activity = activity;
    }

    @Override
    public void onNeedUpdate(int need_update,final String download_url) {
        SinaGameUpdateDialog dialog = new SinaGameUpdateDialog(activity);
        dialog.setDialogListener(
                new SinaGameUpdateDialog.SinaGameUpdateListener() {
                    @Override
                    public void onConfirm() {
                        Uri uri = Uri.parse(download_url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        // startActivity throws ActivityNotFoundException if no installed app can
                        // handle the parsed URI.
                        activity.startActivity(intent);
                    }

                    @Override
                    public void onCancel() {
                        System.exit(0);
                    }
                });
        dialog.show();

    }
}
