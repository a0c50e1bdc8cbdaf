/*
 * Robolectric test of the floating ball window. It creates the ball on a set-up Activity and finds
 * its view among those held by the shadow WindowManager. It then checks visibility, the click
 * callback, edge docking after drags and removal on destroy. The steps share one view and must run
 * in this order.
 */
package com.sina.sdk.base.ball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.sina.sdk.demo.SdkTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.List;

@RunWith(SdkTestRunner.class)
public class WyxWinSuspendedBallTest {

    private static void touch(View ball, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same; recycle returns the event to the pool after
        // dispatch.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        ball.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Drags the ball from its left edge to x and lets go; returns where it docks. */
    private static int dragTo(View ball, float x) {
        touch(ball, MotionEvent.ACTION_DOWN, 0, 0);
        touch(ball, MotionEvent.ACTION_MOVE, x, 30);
        touch(ball, MotionEvent.ACTION_UP, x, 30);
        // Advancing the main looper 600 ms lets delayed work the ball posts on release run before
        // its x is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return ((WindowManager.LayoutParams) ball.getLayoutParams()).x;
    }

    @Test
    public void createShowTapDragAndDestroy() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowWindowManagerImpl windows = Shadow.extract(activity.getWindowManager());
        // An array, so the lambda can count clicks without capturing a mutable local.
        final int[] opened = {0};
        WyxWinSuspendedBall ball = WyxWinSuspendedBall.getInstance();
        ball.create(activity, () -> opened[0]++);
        List<View> views = windows.getViews();
        // The ball is taken to be the last view added to the window manager.
        View view = views.get(views.size() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        // Right after create the ball is already added but stays INVISIBLE until show is called.
        assertEquals(View.INVISIBLE, view.getVisibility());

        ball.show();
        assertEquals(View.VISIBLE, view.getVisibility());
        view.performClick();
        assertEquals(1, opened[0]);

        int screenW = activity.getWindowManager().getDefaultDisplay().getWidth();
        int right = screenW - view.getMeasuredWidth();
        // Releasing 10 px right of centre docks the ball at the right edge, at screen width minus
        // ball width; for example, 1080 wide with a 150 px ball gives 930.
        assertEquals(right, dragTo(view, screenW / 2f + 10));
        // A drag to the left, ending 10 px short of half the screen width, docks the ball at x 0.
        assertEquals(0, dragTo(view, -(screenW / 2f - 10)));

        ball.hide();
        assertEquals(View.INVISIBLE, view.getVisibility());
        ball.destroy();
        // destroy must take the view out of the window manager, not just hide it.
        assertFalse(windows.getViews().contains(view));
    }
}
