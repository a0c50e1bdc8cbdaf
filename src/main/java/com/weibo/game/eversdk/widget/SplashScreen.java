/*
 * A full-screen view with a background image that is laid over an Activity's content and later
 * faded out. show attaches it to the Activity given as context. dismissDelayed waits delayMillis,
 * fades the view out over durationMillis, then hides and detaches it. showOneTime runs both in
 * order.
 */
package com.weibo.game.eversdk.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public class SplashScreen extends View {
    /**
     * By default the splash stays 2500 ms and then fades for 300 ms; the four-argument constructor
     * replaces both values.
     */
    public long delayMillis = 2500;
    public long durationMillis = 300;
    private Context mContext;

    public SplashScreen(Context context, int resourceId) {
        super(context);
        setBackgroundResource(resourceId);
        mContext = context;
    }

    public SplashScreen(Context context, int splashResourceId, long delayMillis, long durationMillis) {
        super(context);
        setBackgroundResource(splashResourceId);
        mContext = context;
        this.delayMillis = delayMillis;
        this.durationMillis = durationMillis;
    }

    public void show() {
        // isShown is true only while the view is attached and visible, so a second call does not
        // add it again while it is displayed.
        if (!isShown()) {
            ((Activity) mContext).addContentView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        }
    }

    public void dismissDelayed() {
        // Created on the calling thread's looper, so the fade starts on that thread.
        final Handler h = new Handler();
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                AlphaAnimation animation = new AlphaAnimation(1, 0);
                animation.setDuration(durationMillis);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        try {
                            // Removal happens only if still shown; with the default timings the
                            // view leaves about 2800 ms after dismissDelayed.
                            if (isShown()) {
                                setVisibility(GONE);
                                ((ViewGroup) getParent()).removeView(SplashScreen.this);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                startAnimation(animation);
            }

        }, delayMillis);
    }

    /**
     * show must come first so the view is attached before the delayed fade runs.
     */
    public void showOneTime() {
        show();
        dismissDelayed();
    }
}
