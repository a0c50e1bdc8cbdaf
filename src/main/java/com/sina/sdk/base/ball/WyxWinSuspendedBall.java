/*
 * Shows one shared floating ball in its own window above an activity through WindowManager, lets
 * the user drag it, snaps it to the nearer left or right edge on release, and after two idle
 * seconds shrinks, fades and slides it half off that edge. mCurrentState and the handler messages
 * form a small state machine: FLAG_MOVE_TO_EDGE while snapping, FLAG_SHOW_TO_EDGE when fully shown
 * at an edge, FLAG_HIDE_TO_EDGE when tucked. A tap on a tucked ball brings it back, and a tap on a
 * shown ball calls the callback's onOpen. create must run before show, since create builds and
 * attaches the view but leaves it invisible. destroy detaches the view and drops queued messages
 * so a later create starts fresh.
 */
package com.sina.sdk.base.ball;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.sina.sdk.base.utils.ResourceUtil;
import com.sina.sdk.base.utils.WyxDeviceUtils;

public class WyxWinSuspendedBall {

    /**
     * Kept in a field so a running snap can be cancelled before a new one starts, and so destroy
     * can drop its update listeners.
     */
    private ValueAnimator mMoveToEdgeAni;
    private WindowManager.LayoutParams mLayoutParams;
    private View mFloatBallView;
    private WindowManager mWindowManager;
    private SuspendedBallCallBack mCallBack;
    /**
     * Starts as shown-at-edge, so the very first tap on a visible ball calls onOpen.
     */
    private int mCurrentState = FLAG_SHOW_TO_EDGE;
    private int mScreenW;//屏幕大小
    private int mScreenH;
    /**
     * Used for the drag clamp, the snap target and the tuck offset; the value set in the
     * constructor lasts only until the first layout pass measures the real width.
     */
    private int mSuspendedBallW = 0;//悬浮窗大小
    /**
     * Snap target x, either 0 for the left edge or mScreenW - mSuspendedBallW for the right; the
     * tuck and show animations also read it to pick their slide direction.
     */
    private int mDesX = 0;
    /**
     * Last raw touch position; each MOVE adds the change since the previous event, then overwrites
     * these.
     */
    private float mOldX = 0.0f;
    private float mOldY = 0.0f;
    /**
     * Set only by the snap and tuck animations; while true every touch is ignored, but the show
     * animation never sets it.
     */
    private boolean mIsAniIng;//移动和动画时状态
    private boolean mIsCanDrag;//设置是否允许拖拽

    private static final int FLAG_MOVE_TO_EDGE = 10001;
    private static final int FLAG_HIDE_TO_EDGE = 10002;
    private static final int FLAG_SHOW_TO_EDGE = 10003;

    /**
     * Holder idiom: the instance is built on the first getInstance call, and JVM class
     * initialisation makes that creation happen once.
     */
    private static class Holder{
        public static final WyxWinSuspendedBall instance = new WyxWinSuspendedBall();
    }

    private WyxWinSuspendedBall(){
        mSuspendedBallW = WyxDeviceUtils.px2dip(192.0f);
    }

    public static WyxWinSuspendedBall getInstance(){
        return Holder.instance;
    }

    /**
     * Bound to the looper of the thread that first calls getInstance, so all state changes run
     * there. MOVE sets the state before animating, so a DOWN during the snap does not queue a
     * show.
     */
    private Handler handler = new Handler(Looper.myLooper()) {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case FLAG_MOVE_TO_EDGE:
                    mCurrentState = FLAG_MOVE_TO_EDGE;
                    moveToEdge();
                    break;
                case FLAG_HIDE_TO_EDGE:
                    startHideAni();
                    break;
                case FLAG_SHOW_TO_EDGE:
                    startShowAni();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Reuses the window manager, layout params and view left from an earlier call unless destroy
     * cleared them, and always ends with the ball invisible.
     */
    public void create (Activity activity, SuspendedBallCallBack callBack) {
        setCallBack(callBack);
        if (mWindowManager == null) {
            mWindowManager = (WindowManager) activity .getSystemService(Context.WINDOW_SERVICE);
        }
        if (mLayoutParams == null) {
            mLayoutParams = new WindowManager.LayoutParams();
        }
        mLayoutParams.flags = LayoutParams.FLAG_NOT_FOCUSABLE
                | LayoutParams.FLAG_NOT_TOUCH_MODAL;
        mLayoutParams.format = PixelFormat.TRANSLUCENT;
        mLayoutParams.width = LayoutParams.WRAP_CONTENT;
        mLayoutParams.height = LayoutParams.WRAP_CONTENT;
        // x and y count from the top-left corner, the same origin as the raw touch coordinates
        // used while dragging. The ball starts docked on the left edge.
        mLayoutParams.gravity = Gravity.TOP | Gravity.START;
        mLayoutParams.x = 0;
        mLayoutParams.y = 0;
        mDesX = 0;
        // Screen size is read once here; setScreenW and setScreenH can replace it later.
        mScreenW = mWindowManager.getDefaultDisplay().getWidth();
        mScreenH = mWindowManager.getDefaultDisplay().getHeight();
        if (mFloatBallView == null) {
            mFloatBallView = LayoutInflater.from(activity).inflate(ResourceUtil.getLayoutIdentifier(activity, "wyx_suspended_ball"), null);
        }

        if (mFloatBallView != null) {
            // Reads the measured width once and removes itself, so later layout passes do not
            // change mSuspendedBallW.
            mFloatBallView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    mSuspendedBallW = mFloatBallView.getMeasuredWidth();
                    mFloatBallView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }
        mWindowManager.addView(mFloatBallView, mLayoutParams);

        mFloatBallView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return susBallTouch(event.getAction(), event.getRawX(), event.getRawY());
            }
        });
        // Click fires only when onTouch returned false for the UP. In the moving state a tap does
        // nothing; when tucked it only brings the ball back instead of opening.
        mFloatBallView.setOnClickListener(view -> {
            switch (mCurrentState){
                case FLAG_HIDE_TO_EDGE:
                    //回弹
                    handler.sendEmptyMessage(FLAG_SHOW_TO_EDGE);
                    break;
                case FLAG_SHOW_TO_EDGE:
                    if(mCallBack != null){
                        mCallBack.onOpen();
                    }
                    break;
                default:
                    break;
            }
        });
        hide();
    }

    /**
     * 移除悬浮球
     */
    public void destroy() {
        // Nulling the fields makes the next create inflate a new view and make new params.
        if (mWindowManager != null && mFloatBallView != null) {
            mWindowManager.removeView(mFloatBallView);
            mWindowManager = null;
            mFloatBallView = null;
        }
        if(mLayoutParams!=null){
            mLayoutParams = null;
        }
        if(mMoveToEdgeAni != null){
            mMoveToEdgeAni.removeAllUpdateListeners();
            mMoveToEdgeAni = null;
        }
        // Drops any pending tuck or show, so no animation targets a view that is no longer
        // attached.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 显示悬浮球
     */
    public void show() {
        if (mFloatBallView != null) {
            mFloatBallView.setVisibility(View.VISIBLE);
        }
        // The tuck is scheduled even when the view is null; startHideAni then skips it.
        handler.sendEmptyMessageDelayed(FLAG_HIDE_TO_EDGE, 2000);
    }

    /**
     * 隐藏悬浮球
     */
    public void hide() {
        if (mFloatBallView != null) {
            mFloatBallView.setVisibility(View.INVISIBLE);
        }
    }
    /**
     * 悬浮球被触摸
     **/
    private boolean susBallTouch(int action, float x, float y) {
        // Returns true only when a release starts a snap, which consumes the gesture so the click
        // listener does not run.
        if(mIsAniIng){
            return false;
        }
        // minimum is the largest allowed x and center is the x at which the ball sits mid-screen;
        // with a 1080 px screen and a 192 px ball, minimum is 888 and center is 444.
        int minimum = mScreenW - mSuspendedBallW;
        int center = mScreenW / 2 - mSuspendedBallW / 2;
        switch (action) {
            //手指点击到悬浮球
            case MotionEvent.ACTION_DOWN:
                mOldX = x;
                mOldY = y;
                //DOWN后清除所有消息队列
                handler.removeCallbacksAndMessages(null);
                if(mCurrentState != FLAG_MOVE_TO_EDGE && mCurrentState != FLAG_SHOW_TO_EDGE){
                    handler.sendEmptyMessage(FLAG_SHOW_TO_EDGE);
                }
                mIsCanDrag = true;
                break;
            //手指移动中
            case MotionEvent.ACTION_MOVE:
                if (!mIsCanDrag) {
                    break;
                }
                if (mLayoutParams != null) {
                    // With the previous raw x at 100 and the new one at 130, x grows by 30 and is
                    // then held within 0..minimum.
                    mLayoutParams.x += (int) (x - mOldX);
                    mLayoutParams.y += (int) (y - mOldY);
                    if (mLayoutParams.x < 0) {
                        mLayoutParams.x = 0;
                    }
                    if(mLayoutParams.x > minimum){
                        mLayoutParams.x = minimum;
                    }
                    if (mLayoutParams.y < 0) {
                        mLayoutParams.y = 0;
                    }
                    // y is only held within 0..mScreenH; the ball's height is not subtracted.
                    if (mLayoutParams.y > mScreenH) {
                        mLayoutParams.y = mScreenH;
                    }
                    mOldX = x;
                    mOldY = y;
                    // Window update failures are caught and ignored, and the drag keeps going.
                    try {
                        if (mWindowManager != null && mFloatBallView != null) {
                            mWindowManager.updateViewLayout(mFloatBallView, mLayoutParams);
                        }
                    } catch (Exception e) {
                    }
                }
                break;
            //手指抬起后位置
            case MotionEvent.ACTION_UP:
                mIsCanDrag = false;
                if (mLayoutParams != null) {
                    // With center 444, a release at x 500 targets 888 and one at x 300 targets 0.
                    if(mLayoutParams.x > center){
                        mDesX = minimum;
                    } else {
                        mDesX = 0;
                    }
                    // A ball already touching an edge needs no snap: the tuck timer starts
                    // directly and false is returned, so a tap at an edge still clicks.
                    if(mLayoutParams.x > 0 && mLayoutParams.x < minimum){
                        handler.sendEmptyMessage(FLAG_MOVE_TO_EDGE);
                        return true;
                    }
                    handler.sendEmptyMessageDelayed(FLAG_HIDE_TO_EDGE, 2000);
                }
            default:
                break;
        }
        return false;
    }

    //移动到靠边位置
    private void moveToEdge(){
        if(mMoveToEdgeAni != null && mMoveToEdgeAni.isRunning()){
            mMoveToEdgeAni.cancel();
        }
        // Animates the window x, not a view property, from its current value to mDesX over 500 ms,
        // writing each frame into the layout params.
        mMoveToEdgeAni = ValueAnimator.ofInt(mLayoutParams.x, mDesX);
        mMoveToEdgeAni.setDuration(500);
        mMoveToEdgeAni.setInterpolator(new AccelerateDecelerateInterpolator());
        mMoveToEdgeAni.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mLayoutParams.x = (int) animation.getAnimatedValue();
                try{
                    mWindowManager.updateViewLayout(mFloatBallView, mLayoutParams);
                }catch (Exception e){

                }
            }
        });
        // After the snap the ball counts as shown and its tuck is scheduled two seconds later.
        mMoveToEdgeAni.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mIsAniIng = false;
                mCurrentState = FLAG_SHOW_TO_EDGE;
                handler.sendEmptyMessageDelayed(FLAG_HIDE_TO_EDGE, 2000);
            }
        });
        mIsAniIng = true;
        mMoveToEdgeAni.start();
    }

    private void startHideAni(){
        if(mFloatBallView != null){
            // Half the ball width, negative when docked left so the ball slides half off the left
            // edge; a 192 px ball moves 96 px.
            int offsetX = mSuspendedBallW/2;
            if(mDesX == 0){
                offsetX = -offsetX;
            }
            AnimatorSet animatorSet = new AnimatorSet();
            // These animate view properties, so the window's x stays at the edge while the ball
            // shrinks to 0.8, fades to half alpha and shifts.
            ObjectAnimator oAnimSX = ObjectAnimator.ofFloat(mFloatBallView, View.SCALE_X, 1, 0.8f);
            ObjectAnimator oAnimSY = ObjectAnimator.ofFloat(mFloatBallView, View.SCALE_Y, 1, 0.8f);
            ObjectAnimator oAnimA = ObjectAnimator.ofFloat(mFloatBallView, View.ALPHA, 1, 0.5f);
            ObjectAnimator oAnimX = ObjectAnimator.ofFloat(mFloatBallView, View.TRANSLATION_X, 0, offsetX);
            animatorSet.playTogether(oAnimX, oAnimA, oAnimSX, oAnimSY);

            animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
            animatorSet.setDuration(500);
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    mIsAniIng = false;
                    mCurrentState = FLAG_HIDE_TO_EDGE;
                }
            });
            mIsAniIng = true;
            animatorSet.start();
        }
    }

    /**
     * Reverses the tuck in 200 ms. It does not set mIsAniIng, so touches still arrive during it,
     * and the state stays hidden until it ends.
     */
    private void startShowAni(){
        if(mFloatBallView != null){
            int offsetX = mSuspendedBallW/2;
            if(mDesX == 0){
                offsetX = -offsetX;
            }
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator oAnimSX = ObjectAnimator.ofFloat(mFloatBallView, View.SCALE_X, 0.8f, 1);
            ObjectAnimator oAnimSY = ObjectAnimator.ofFloat(mFloatBallView, View.SCALE_Y, 0.8f, 1);
            ObjectAnimator oAnimA = ObjectAnimator.ofFloat(mFloatBallView, View.ALPHA, 0.5f, 1);
            ObjectAnimator oAnimX = ObjectAnimator.ofFloat(mFloatBallView, View.TRANSLATION_X, offsetX, 0);
            animatorSet.playTogether(oAnimX, oAnimA, oAnimSX, oAnimSY);
            animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
            animatorSet.setDuration(200);
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    mCurrentState = FLAG_SHOW_TO_EDGE;
                }
            });
            animatorSet.start();
        }
    }

    /**
     * Overrides the size read in create; the next touch uses it for clamping and snapping.
     */
    public void setScreenW(int screenW) {
        mScreenW = screenW;
    }

    public void setScreenH(int screenH) {
        mScreenH = screenH;
    }

    public void setCallBack(SuspendedBallCallBack callBack) {
        this.mCallBack = callBack;
    }

    /**
     * onOpen is called only from a tap while the ball is fully shown.
     */
    public interface SuspendedBallCallBack {
        void onOpen();
    }
}
