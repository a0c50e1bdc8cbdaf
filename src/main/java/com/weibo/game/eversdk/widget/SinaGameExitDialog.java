/*
 * A cancelable exit-confirmation dialog whose layout, views and strings are looked up by name
 * through ResUtil. Both buttons close it through dismiss. dismiss reports onConfirm when the
 * confirm button set the flag, and onCancel otherwise, which also covers the back key and outside
 * taps. show clears the flag, so a reused dialog starts each showing as a cancel.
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

public class SinaGameExitDialog extends Dialog {
    private SinaGameExitListener sinaGameExitListener;
    private Button mConfirmButton;
    private Button mCancelButton;
    private TextView mExitMsgTv;
    /**
     * Set only by the confirm button and read by dismiss to pick the callback.
     */
    private boolean confirm = false;

    public SinaGameExitDialog(Context context) {
        super(context, android.R.style.Theme_Dialog);
        setContentView(ResUtil.getLayout(context, "sina_game_ever_exit_dialog"));
        initView();
        // Both steps look up views, so setContentView must run before them.
        setParameter();
    }

    private void initView() {
    	mExitMsgTv = findViewById(ResUtil.getId(getContext(),"sina_game_exit_confirmtext_view"));
        mConfirmButton = findViewById(ResUtil.getId(getContext(),"sina_game_exit_confirm_button"));
        mCancelButton = findViewById(ResUtil.getId(getContext(),"sina_game_exit_cancel_button"));

        mExitMsgTv.setText(ResUtil.getStringID(getContext(), "sina_game_exit_confirm"));
        mConfirmButton.setText(ResUtil.getString(getContext(), "sina_game_exit_button_exit"));
        mCancelButton.setText(ResUtil.getStringID(getContext(), "sina_game_exit_button_cancel"));

        mConfirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm = true;
                dismiss();
            }
        });
        mCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setSinaGameExitListener(SinaGameExitListener sinaGameExitListener) {
        this.sinaGameExitListener = sinaGameExitListener;
    }

    private void setParameter() {
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // In any non-portrait orientation the content is limited to half the screen width, e.g.
        // 1920 px gives 960 px.
        if (getContext().getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
            LinearLayout linearLayout = findViewById(ResUtil.getId(getContext(),"sina_game_exit_dialog_linerlayout"));
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
            lp.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.5);
            linearLayout.setLayoutParams(lp);
        }
    }

    @Override
    public void dismiss() {
        // The dialog closes before the listener is told; with no listener set, nothing is
        // reported.
        super.dismiss();
        // Cancel by back key or outside touch also arrives here through Dialog.cancel, with
        // confirm still false.
        if (confirm) {
            if (sinaGameExitListener != null) {
                sinaGameExitListener.onConfirm();
            }
        } else {
            if (sinaGameExitListener != null) {
                sinaGameExitListener.onCancel();
            }
        }
    }

    @Override
    public void show() {
        super.show();
        // Reset after super.show so every showing counts as cancel unless confirm is pressed.
        confirm = false;
    }

    public interface SinaGameExitListener {
        public void onConfirm();
        public void onCancel();
    }
}
