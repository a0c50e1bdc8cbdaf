/*
 * A non-cancelable loading dialog with a spinning image and message text. With delayed showing,
 * show makes the window appear at once but keeps the content container invisible for 700 ms. After
 * that it reveals the container and starts the rotation, but only if the dialog is still showing,
 * so loads that finish quickly never flash the spinner. Without the delay, the content and
 * rotation start immediately.
 */
package com.weibo.game.eversdk.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.weibo.game.eversdk.utils.ResUtil;

public class SinaGameLoadingDialog extends Dialog {

    /**
     * One full turn every 900 ms.
     */
    private static final long ANIMATION_DUR = 900L;
    private boolean mShowDelay = true; //是否延迟显示
    private static final long mShowDelayTime = 700L; //延迟显示时间

    private ImageView mDialogIv;
    private TextView mContentTv;
    private View mViewContainer;
    /**
     * Created on the constructing thread's looper, so the delayed reveal runs on that thread.
     */
    private Handler mHandler = new Handler();
    private RotateAnimation rotateAnimation;

    public SinaGameLoadingDialog(Context context, boolean showDelay) {
        super(context, android.R.style.Theme_Dialog);

        mShowDelay = showDelay;
        setContentView(ResUtil.getLayout(context, "sina_game_ever_loadingdialog"));

        mContentTv = findViewById(ResUtil.getId(context, "sina_game_loadingmsg_tv"));
        mViewContainer = findViewById(ResUtil.getId(context, "sina_game_progress_dlg_layout"));
        mDialogIv = findViewById(ResUtil.getId(context, "sina_game_progressdialog_iv"));
        mContentTv.setText(ResUtil.getStringID(context, "sina_game_loadding"));

        // Rotates 0 to 360 degrees around the image's centre, repeating forever at constant speed
        // through the linear interpolator.
        rotateAnimation = new RotateAnimation(0, 360,RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF,0.5f);
        rotateAnimation.setDuration(ANIMATION_DUR);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());

        setDialogParameter(context);
    }

    private void setDialogParameter(Context context) {
        // Dimming is enabled but with amount 0, so what is behind stays fully visible; the
        // transparent background leaves only the layout's own drawing.
        getWindow().getAttributes().dimAmount = 0;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The back key and outside touches cannot close it; only dismiss does.
        setCancelable(false);
    }

    public void setContent(String content) {
        mContentTv.setText(content);
    }

    public void setContent(int contentId) {
        mContentTv.setText(contentId);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void dismiss() {

        super.dismiss();
    }

    @Override
    public void show() {

        super.show();
        if (mShowDelay) {
            // INVISIBLE rather than GONE keeps the container's space, so the window size does not
            // jump when it appears.
            mViewContainer.setVisibility(View.INVISIBLE);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // If the dialog was dismissed within the 700 ms, this does nothing.
                    if (isShowing()) {
                        mViewContainer.setVisibility(View.VISIBLE);
                        mDialogIv.startAnimation(rotateAnimation);
                    }
                }
            }, mShowDelayTime);
        } else {
            mViewContainer.setVisibility(View.VISIBLE);
            mDialogIv.startAnimation(rotateAnimation);
        }
    }
}
