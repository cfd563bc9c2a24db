/*
 * Base for entry banners shown on a ConstraintLayout. show attaches the view at child index 9,
 * pinned to the parent's bottom, builds two animators and slides the view in from the screen's
 * right edge over 2000 ms. A delayed action posted through ThreadUtils starts the slide-out to the
 * left 3000 ms after the slide-in began. The slide-out runs 1000 ms, then hides the view and
 * notifies the exit listener once. Subclasses supply the content and may override getBottomMargin.
 * release tears down the animators and the delayed action and detaches the view from its parent.
 */
package cn.galbelor.live.ui.views.user_enter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Constraints;

import util.DensityUtils;
import app.core.live.ui.anim.CubicBezierInterpolator;
import util.ThreadUtils;
import cn.galbelor.live.utils.ViewUtils;

public class UserEnterViewBase extends FrameLayout {
    private ValueAnimator enterAnimator;
    private ValueAnimator exitAnimator;
    /**
     * Two instances of one listener class; each holds its own start and end X, set just before its
     * animator starts.
     */
    private AnimatorUpdateListener enterAniUpdateListener = new AnimatorUpdateListener();
    private AnimatorUpdateListener exitAniUpdateListener = new AnimatorUpdateListener();

    public UserEnterViewBase(@NonNull Context context) {
        super(context);
    }

    public UserEnterViewBase(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public UserEnterViewBase(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initAnimation() {
        enterAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        enterAnimator.setDuration(2000);
        enterAnimator.setInterpolator(
                new CubicBezierInterpolator(0.32f, 0.94f, 0.6f, 1f));
        enterAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                setVisibility(VISIBLE);
            }

        });

        exitAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        exitAnimator.setDuration(1000);
        exitAnimator.setInterpolator(new CubicBezierInterpolator(0.32f, 0.94f, 0.6f, 1f));
        exitAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The listener is cleared after it is notified, so it hears at most one exit.
                setVisibility(GONE);
                if (onExitListener != null) {
                    onExitListener.onUserEnterViewExit();
                }
                onExitListener = null;
            }
        });

        enterAnimator.addUpdateListener(enterAniUpdateListener);
        exitAnimator.addUpdateListener(exitAniUpdateListener);
    }

    private void startAni() {
        ViewUtils.prepareForAnimation(this);
        int startX = DensityUtils.getScreenWidth();
        int endX = DensityUtils.dp2px(10);
        enterAniUpdateListener.startX = startX;
        enterAniUpdateListener.endX = endX;
        enterAnimator.start();

        // Counted from the start of the slide-in, so the view rests in place about 3000 - 2000 =
        // 1000 ms before leaving.
        ThreadUtils.postDelayed(3000, startExitAction);
    }

    private ThreadUtils.SafeRunnable startExitAction = new ThreadUtils.SafeRunnable() {
        @Override
        public void runImp() {
            startExitAni();
        }
    };

    private void startExitAni() {
        // Checks enterAnimator, which release nulls together with exitAnimator, so an exit that
        // fires after release does nothing.
        if (enterAnimator == null) {
            return;
        }
        float startX = getX();
        // X is read from the view at exit time, and the end is its measured width left of zero, so
        // the view must have been laid out by then.
        float endX = -getMeasuredWidth();
        exitAniUpdateListener.startX = startX;
        exitAniUpdateListener.endX = endX;
        exitAnimator.start();
    }

    public void setOnExitListener(OnExitListener onExitListener) {
        this.onExitListener = onExitListener;
    }

    public OnExitListener onExitListener;

    public interface OnExitListener {
        void onUserEnterViewExit();
    }

    public void release() {
        // The listener is dropped before the animators are cancelled. cancel runs end callbacks on
        // a running exit, which therefore notifies no one.
        onExitListener = null;
        if (enterAnimator != null) {
            enterAnimator.cancel();
            enterAnimator.removeAllListeners();
            enterAnimator = null;
        }
        if (exitAnimator != null) {
            exitAnimator.cancel();
            exitAnimator.removeAllListeners();
            exitAnimator = null;
        }

        if (startExitAction != null) {
            startExitAction.release();
            startExitAction = null;
        }

        if (getParent() != null) {
            ((ViewGroup) (getParent())).removeView(this);
        }
    }

    /**
     * The flag is not used here: 224 dp is returned for both orientations, and subclasses can
     * override this.
     */
    public int getBottomMargin(boolean isUsePortrait) {
        return DensityUtils.dp2px(224);
    }

    /**
     * 添加到布局并开始进场动画
     */
    public void show(ConstraintLayout constraintLayout, boolean isUsePortrait) {
        Constraints.LayoutParams lp = new Constraints.LayoutParams(Constraints.LayoutParams.WRAP_CONTENT, Constraints.LayoutParams.WRAP_CONTENT);
        lp.leftToLeft = Constraints.LayoutParams.PARENT_ID;
        lp.rightToRight = Constraints.LayoutParams.PARENT_ID;
        lp.bottomToBottom = Constraints.LayoutParams.PARENT_ID;
        int bottomMargin = getBottomMargin(isUsePortrait);
        lp.bottomMargin = bottomMargin;
        // Index 9 sets the drawing order among siblings. ViewGroup.addView throws
        // IndexOutOfBoundsException if the parent holds fewer than nine children. The left and
        // right constraints center the view horizontally.
        constraintLayout.addView(this, 9, lp);
        initAnimation();
        startAni();
    }

    public class AnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        private float startX;
        private float endX;

        private AnimatorUpdateListener() {
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // Moves X only, along the eased progress, with no alpha change.
            float value = (Float) animation.getAnimatedValue();
            float x = startX + (endX - startX) * value;
            setX(x);
        }
    }
}
