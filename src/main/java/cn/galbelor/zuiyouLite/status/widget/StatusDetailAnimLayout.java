/*
 * Moves and scales a detail page's content view: it grows the content from the tapped card's rect
 * to full size, and lets a downward drag shrink it before it springs back. playEnterAnim and the
 * drag's release both go through animate, which drives the content's translation and scale through
 * apply. Drag moves call apply directly. setContentView must come first, because every path
 * returns or does nothing without a content view. The listener hears onTransformStart when a drag
 * is intercepted and when each animation starts, and onTransformEnd when an animation ends.
 */
package cn.galbelor.zuiyouLite.status.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/**
 * Holds a status detail page's content. The content grows out of the tapped card's rect when the
 * page opens, and follows a downward drag, then springs back. The listener hears when such a
 * transform starts and when it has ended.
 */
public class StatusDetailAnimLayout extends FrameLayout {

    /**
     * The length, in ms, of both the enter growth and the spring-back.
     */
    private static final long ANIM_DURATION = 250L;

    private View contentView;
    private Rect thumbRect;
    private OnTransformListener transformListener;
    /**
     * How far a finger must move, in px, before a pull can count as a drag. It comes from the
     * device's view configuration.
     */
    private final int touchSlop;
    /**
     * Raw screen position of the last ACTION_DOWN. Intercept and touch handling both measure
     * offsets from it.
     */
    private float downX;
    private float downY;
    private boolean dragging;
    /**
     * The running animation, kept so that a new one can cancel it first.
     */
    private ValueAnimator animator;

    public StatusDetailAnimLayout(Context context) {
        this(context, null);
    }

    public StatusDetailAnimLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setContentView(View contentView) {
        this.contentView = contentView;
    }

    public void setThumbRect(Rect thumbRect) {
        this.thumbRect = thumbRect;
    }

    public void setOnTransformListener(OnTransformListener listener) {
        this.transformListener = listener;
    }

    /**
     * Grows the content from the thumb rect to its place. Without a thumb rect, or before layout,
     * the content just shows in place.
     */
    public void playEnterAnim() {
        if (contentView == null) {
            return;
        }
        if (thumbRect == null || thumbRect.isEmpty() || getWidth() == 0 || getHeight() == 0) {
            notifyStart();
            notifyEnd();
            return;
        }
        // The thumb rect is in screen coordinates, so the layout's own screen position is
        // subtracted.
        int[] location = new int[2];
        getLocationOnScreen(location);
        // The start scale fits the whole content inside the thumb: for a 1080×1920 layout and a
        // 270×360 thumb, min(0.25, 0.1875) gives 0.1875.
        float startScale = Math.min(1f * thumbRect.width() / getWidth(), 1f * thumbRect.height() / getHeight());
        // Scaling works about the view's centre, so the translation puts the content's centre on
        // the thumb's centre. With the layout at screen x 0, width 1080 and the thumb centred at x
        // 200, startX is 200 - 0 - 540 = -340.
        float startX = thumbRect.exactCenterX() - location[0] - getWidth() / 2f;
        float startY = thumbRect.exactCenterY() - location[1] - getHeight() / 2f;
        animate(startX, startY, startScale, 0f, 0f, 1f);
    }

    private void animate(float fromX, float fromY, float fromScale, float toX, float toY, float toScale) {
        if (animator != null) {
            // Cancelling still runs the old animator's onAnimationEnd. That snaps the content to
            // the old animation's target and fires notifyEnd before the new one starts.
            animator.cancel();
        }
        notifyStart();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(ANIM_DURATION);
        animator.addUpdateListener(a -> {
            // f runs from 0 to 1, and each frame blends straight from the start values to the
            // target values.
            float f = (float) a.getAnimatedValue();
            apply(fromX + (toX - fromX) * f, fromY + (toY - fromY) * f, fromScale + (toScale - fromScale) * f);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Set the target values exactly, also on cancel, so the content never stays stuck
                // between states.
                apply(toX, toY, toScale);
                notifyEnd();
            }
        });
        animator.start();
    }

    private void apply(float x, float y, float scale) {
        if (contentView == null) {
            return;
        }
        contentView.setTranslationX(x);
        contentView.setTranslationY(y);
        contentView.setScaleX(scale);
        contentView.setScaleY(scale);
    }

    private void notifyStart() {
        if (transformListener != null) {
            transformListener.onTransformStart();
        }
    }

    private void notifyEnd() {
        if (transformListener != null) {
            transformListener.onTransformEnd();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (contentView == null) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                downY = ev.getRawY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getRawX() - downX;
                float dy = ev.getRawY() - downY;
                // Only a mostly vertical pull downward starts a drag.
                if (dy > touchSlop && dy > Math.abs(dx) * 2) {
                    // With a slop of 24 px, a pull of dy 30 and dx 10 starts a drag (30 > 24 and
                    // 30 > 20), but dy 30 and dx 20 does not (30 < 40). Returning true takes the
                    // rest of the stream from the children, so later events come to onTouchEvent.
                    dragging = true;
                    notifyStart();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Until a drag is intercepted, touches that reach this layout get the frame's default
        // handling.
        if (!dragging) {
            return super.onTouchEvent(event);
        }
        float dx = event.getRawX() - downX;
        // A pull above the start point is clamped to zero, so the content only moves down, while
        // it follows the finger freely sideways.
        float dy = Math.max(0f, event.getRawY() - downY);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // The scale shrinks by the pulled fraction of the height, down to a floor of 0.5.
                // On a 2000 px layout a 500 px pull gives 0.75, and any pull of 1000 px or more
                // gives 0.5. Math.max(1, …) avoids dividing by zero before layout.
                float scale = Math.max(0.5f, 1f - dy / Math.max(1, getHeight()));
                apply(dx, dy, scale);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Spring back from wherever the drag left the content.
                animate(contentView.getTranslationX(), contentView.getTranslationY(), contentView.getScaleX(), 0f, 0f, 1f);
                return true;
            default:
                // While dragging, other actions, such as extra pointers, are swallowed.
                return true;
        }
    }

    public interface OnTransformListener {
        void onTransformStart();

        void onTransformEnd();
    }
}
