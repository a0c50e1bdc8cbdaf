/*
 * An update prompt that reuses the exit dialog layout with fixed text set in code. It cannot be
 * closed by the back key or an outside touch, and its buttons do not close it either. Each button
 * only forwards to the listener given to setDialogListener, so that listener decides whether to
 * dismiss. Clicks made before a listener is set are ignored.
 */
package com.weibo.game.eversdk.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weibo.game.eversdk.utils.ResUtil;

public class SinaGameUpdateDialog extends Dialog {
    private SinaGameUpdateListener sinaGameUpdateListener;
    private Button mConfirmButton;
    private Button mCancelButton;
    private TextView mExitMsgTv;

    public SinaGameUpdateDialog(Context context) {
        super(context, android.R.style.Theme_Dialog);
        setContentView(ResUtil.getLayout(context, "sina_game_ever_exit_dialog"));
        initView();
        setParameter();
    }

    private void initView() {
    	mExitMsgTv = findViewById(ResUtil.getId(getContext(),"sina_game_exit_confirmtext_view"));
        mConfirmButton = findViewById(ResUtil.getId(getContext(),"sina_game_exit_confirm_button"));
        mCancelButton = findViewById(ResUtil.getId(getContext(),"sina_game_exit_cancel_button"));

        // These texts are literals, unlike the exit dialog's ResUtil lookups.
        mExitMsgTv.setText("发现新版本，请更新");
        mConfirmButton.setText("更新");
        mCancelButton.setText("关闭");

        mConfirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No dismiss here, so the dialog stays open unless the listener closes it.
                if (sinaGameUpdateListener != null) {
                	sinaGameUpdateListener.onConfirm();
                }
            }
        });
        mCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	if (sinaGameUpdateListener != null) {
            		sinaGameUpdateListener.onCancel();
                }
            }
        });
    }

    public void setDialogListener(SinaGameUpdateListener listener) {
    	sinaGameUpdateListener = listener;
    }

    private void setParameter() {
        // Both off, so the user must pick a button.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Same rule as the exit dialog: half the screen width in any non-portrait orientation.
        if (getContext().getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
            LinearLayout linearLayout = findViewById(ResUtil.getId(getContext(),"sina_game_exit_dialog_linerlayout"));
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
            lp.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.5);
            linearLayout.setLayoutParams(lp);
        }
    }

    public interface SinaGameUpdateListener {
        public void onConfirm();
        public void onCancel();
    }
}
