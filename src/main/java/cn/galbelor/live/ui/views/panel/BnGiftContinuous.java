/*
 * A press-and-hold button around a combo image (its first child) that drives repeated gift sends:
 * a short press calls onOneFire, a hold calls onLongTouchFire every 150 ms, and releasing after
 * that calls onLongTouchFree. Each fire goes through restart, which either starts a 3-second
 * rotation of the image or hides the view, and in both cases plays a shrink-and-grow scale pulse.
 * When the rotation ends, the view hides itself and notifies the registered progress listener. The
 * flags touched, canceled and longTouch, together with inAnimation, are shared by onTouchEvent and
 * the repeating runnable and decide whether repeats continue.
 */
package cn.galbelor.live.ui.views.panel;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.live.ui.anim.CubicBezierInterpolator;
import common.core.live.ui.widget.ContinuousGiftEvents;
import common.core.live.ui.widget.ContinuousGiftEvents.OnProgressFillListener;

public class BnGiftContinuous extends FrameLayout implements OnProgressFillListener {
    private ContinuousGiftEvents viewCircleProgress;
    public OnProgressFillListener onProgressFillListener;
    /**
     * Set by start() and cleared by onProgressFill and stop(); the long-press repeat runs only
     * while it is true.
     */
    private boolean inAnimation;
    private ContinueActionListener continueActionListener;
    /**
     * Taken lazily from child 0 on the first restart, so the layout must place the image first.
     */
    private ImageView combo;
    private ScaleAnimation animation;
    /**
     * Applies the animated value to both axes of this whole view, not just the image.
     */
    private ValueAnimator.AnimatorUpdateListener animatorUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            setScaleX((float) animation.getAnimatedValue());
            setScaleY((float) animation.getAnimatedValue());
        }
    };
    private RotateAnimation rotateAnimation;
    private boolean longTouch = false;
    private boolean touched = false;
    private boolean canceled = false;
    private Handler myHandler = new Handler();
    /**
     * Delay before the first repeat and between later repeats, in milliseconds.
     */
    private long kLongTouchEventDt = 150; //ms
    /**
     * Keeps a second ACTION_DOWN from starting another repeat chain while one is already posted.
     */
    private boolean inLongTouchTest = false;
    // while held down, fires again every kLongTouchEventDt
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // If the finger is up, the press was cancelled, or no rotation is running, the chain
            // ends. If inAnimation is already false at the first tick, longTouch stays false, so
            // the release counts as a single fire.
            if (touched == false || canceled || inAnimation == false) {
                inLongTouchTest = false;
                return;
            }
            longTouch = true;
            if (continueActionListener != null) {
                continueActionListener.onLongTouchFire();
                // A repeat fire calls restart(false), which hides the view instead of restarting
                // the rotation, then plays the pulse.
                restart(false);
            }
            // Reposts itself; inLongTouchTest stays true until one of the checks above ends the
            // chain.
            myHandler.postDelayed(this, kLongTouchEventDt);
        }
    };

    /**
     * Drops both the image's and this view's animations and hides the view at once; inAnimation is
     * left unchanged.
     */
    private void setFill() {
        combo.clearAnimation();
        clearAnimation();
        setVisibility(GONE);
    }

    private void start() {
        // Built once, on the first start. The pivot is the image centre in pixels measured at that
        // moment, so later size changes keep the old pivot.
        if (rotateAnimation == null) {
            rotateAnimation = new RotateAnimation(0, 360, combo.getWidth() / 2, combo.getHeight() / 2);
            rotateAnimation.setDuration(3000);
            rotateAnimation.setRepeatCount(0);
            rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // When the 3000 ms rotation ends, the whole button is hidden and the
                    // registered listener is notified.
                    clearAnimation();
                    setVisibility(GONE);
                    onProgressFillListener.onProgressFill();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
        inAnimation = true;
        combo.startAnimation(rotateAnimation);
    }

    private boolean inView(MotionEvent event) {
        return true;
    }

    private void startLongTouchEvent() {
        if (inLongTouchTest) {
            return;
        }
        inLongTouchTest = true;
        myHandler.postDelayed(runnable, kLongTouchEventDt);
    }

    //MARK: pulbic interface
    public BnGiftContinuous(@NonNull Context context) {
        super(context);
    }

    public BnGiftContinuous(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BnGiftContinuous(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAnimation(ScaleAnimation animation) {
        this.animation = animation;
    }

    public void setContinueActionListener(ContinueActionListener l) {
        continueActionListener = l;
    }

    public interface ContinueActionListener {
        void onLongTouchFire();

        void onLongTouchFree();

        void onOneFire();
    }

    /**
     * Public entry that always takes the rotation path.
     */
    public void restart() {
        restart(true);
    }

    public void setOnProgressFillListener(OnProgressFillListener listener) {
        onProgressFillListener = listener;
    }

    /**
     * Clearing inAnimation stops any pending long-press repeat at its next tick; the event is then
     * forwarded to the registered listener, if there is one.
     */
    @Override
    public void onProgressFill() {
        inAnimation = false;
        clearAnimation();
        if (onProgressFillListener != null) {
            onProgressFillListener.onProgressFill();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A second ACTION_DOWN while already touched is not consumed.
                if (touched == false) {
                    longTouch = false; //必须的可以更新属性
                    touched = true;
                    canceled = false;
                    startLongTouchEvent();
                    return true;
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                if (canceled) {
                    return false;
                }
                if (!inView(event)) {
                    restart(true);
                    canceled = true;
                    touched = false;
                    return false;
                }
                return true;
            // A cancelled gesture ends the repeat chain at its next tick and makes the following
            // ACTION_UP return without firing.
            case MotionEvent.ACTION_CANCEL:
                touched = false;
                canceled = true;
                return true;
            case MotionEvent.ACTION_UP:
                touched = false;
                if (canceled) {
                    return false;
                }
                // A hold that produced at least one repeat ends with onLongTouchFree; otherwise
                // the press counts as one fire. The listener calls and the restarts both need a
                // listener to be set.
                if (longTouch) {
                    if (continueActionListener != null) {
                        continueActionListener.onLongTouchFree();
                        restart(true);
                    }
                } else if (inView(event)) {
                    if (continueActionListener != null) {
                        continueActionListener.onOneFire();
                        restart(true);
                    }
                }
                // Marked cancelled after handling, so a stray later ACTION_MOVE or ACTION_UP
                // returns false.
                canceled = true;
                return true;
        }
        return false;
    }

    /**
     * Hides the view and clears both animations and inAnimation, which also stops a running repeat
     * chain at its next tick.
     */
    public void stop() {
        setVisibility(GONE);
        combo.clearAnimation();
        inAnimation = false;
        clearAnimation();
        setVisibility(GONE);
    }

    /**
     * The pulse scales the whole view from 1.0 down to 0.7 over 400 ms, then back to 1.0 over 200
     * ms, 600 ms in all, on an ease-in-out curve. A new AnimatorSet is built on each call.
     */
    private void restart(boolean callAnimation) {
        if (combo == null) {
            combo = (ImageView) getChildAt(0);
        }
        if (callAnimation) {
            start();
        } else {
            setFill();
        }

        AnimatorSet set = new AnimatorSet();
        ValueAnimator animator = ValueAnimator.ofFloat(1f, 0.7f);
        animator.setInterpolator(new CubicBezierInterpolator(0.42f, 0f, 0.58f, 1f));
        animator.setDuration(400);
        animator.addUpdateListener(animatorUpdateListener);

        ValueAnimator scaleAnim = ValueAnimator.ofFloat(0.7f, 1f);
        scaleAnim.setInterpolator(new CubicBezierInterpolator(0.42f, 0f, 0.58f, 1f));
        scaleAnim.setDuration(200);
        scaleAnim.addUpdateListener(animatorUpdateListener);

        // after() makes the grow step start only when the shrink step ends.
        set.play(scaleAnim).after(animator);
        set.start();
    }
}
