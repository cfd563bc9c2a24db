/*
 * A FrameLayout that takes the activity's first decor child as its content and moves it right as
 * the user drags from the left edge. A touch that starts within edgeSizePercent of the width is
 * tracked. Once it moves right past the slop divided by sensitivity, and more sideways than
 * vertically, the layout takes the gesture and moves the content. On release the content animates
 * either off the right edge, after which the activity finishes with no transition, or back to
 * zero. Listeners hear each step and the end, and on a translucent page the area behind is shaded.
 */
package swipeback;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds an activity's content so that a drag from the left edge slides the page away and closes
 * the activity; the page below may follow through the listeners.
 */
public class SwipeBackLayout extends FrameLayout {
    public static final int EDGE_LEFT = 1;
    /** Past this share of the width, a released drag closes the page. */
    private static final float FINISH_PERCENT = 0.3f;

    /**
     * Copy-on-write, so a listener may add or remove listeners while being told without breaking
     * the loop.
     */
    private final List<SwipeListener> listeners = new CopyOnWriteArrayList<>();
    private Activity activity;
    private View content;
    private boolean enableGesture = true;
    private boolean pageTranslucent;
    private float edgeSizePercent = 0.1f;
    private float sensitivity = 1f;
    private float shadowAlpha = 0.5f;
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean tracking;
    private boolean dragging;
    /**
     * How far the content is moved, as a share of the width; 0 at rest.
     */
    private float percent;

    public SwipeBackLayout(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setWillNotDraw(false);
    }

    public void addSwipeListener(SwipeListener listener) {
        listeners.add(listener);
    }

    public void removeSwipeListener(SwipeListener listener) {
        listeners.remove(listener);
    }

    /** Moves the activity's content into this layout, which takes its place in the window. */
    public void attachActivity(Activity activity) {
        // A layout that already has a parent is taken as attached, so the call does nothing.
        if (getParent() != null) {
            return;
        }
        this.activity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The decor's first child is taken as the content; it moves into this layout, and this
        // layout takes its place, filling the decor.
        content = decor.getChildAt(0);
        decor.removeView(content);
        addView(content);
        decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Puts the activity's content back into its window. */
    public void releaseActivity(Activity activity) {
        // Nothing to undo if the layout was never attached or was already released.
        if (getParent() == null || content == null) {
            return;
        }
        ViewGroup decor = (ViewGroup) getParent();
        removeView(content);
        decor.removeView(this);
        decor.addView(content);
        // With content null, onInterceptTouchEvent returns false, so the gesture stays off until
        // the next attach.
        content = null;
    }

    public void setPageTranslucent(boolean translucent) {
        pageTranslucent = translucent;
    }

    public void setEnableGesture(boolean enable) {
        enableGesture = enable;
    }

    public void setEdgeSizePercent(float percent) {
        edgeSizePercent = percent;
    }

    public void setSensitivity(float sensitivity) {
        this.sensitivity = sensitivity;
    }

    public void setShadowAlpha(Activity activity, float alpha) {
        shadowAlpha = alpha;
        invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!enableGesture || content == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // Only a press within the edge share is tracked; e.g. width 1080 and 0.1 allow x
                // up to 108.
                tracking = downX <= getWidth() * edgeSizePercent;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                // A higher sensitivity shortens the distance needed: slop 24 and sensitivity 2
                // start a drag after 12 px to the right, if that beats the vertical move.
                if (tracking && dx > touchSlop / sensitivity && dx > Math.abs(dy)) {
                    dragging = true;
                }
                break;
            default:
                // UP, CANCEL and other actions end tracking if no drag has begun.
                tracking = false;
                break;
        }
        // Returning true once dragging takes the rest of the gesture from the children.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When no child took the press, events come straight here, so the drag check is repeated.
        if (!dragging && tracking && event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dx = event.getX() - downX;
            dragging = dx > touchSlop / sensitivity && dx > Math.abs(event.getY() - downY);
        }
        if (!dragging) {
            // Claiming the edge DOWN is what brings later MOVEs here when no child handles the
            // touch.
            return tracking && event.getActionMasked() == MotionEvent.ACTION_DOWN;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Leftward moves are clamped at 0, so the page never goes left of its rest place.
                slideTo(Math.max(0, event.getX() - downX));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                tracking = false;
                // Only an UP past 30% of the width closes the page, and a cancel always springs
                // back; e.g. width 1000 released at 350 px gives 0.35 and finishes.
                settle(percent > FINISH_PERCENT && event.getActionMasked() == MotionEvent.ACTION_UP);
                break;
            default:
                break;
        }
        return true;
    }

    private void slideTo(float x) {
        content.setTranslationX(x);
        // Keeps percent at 0 before layout instead of dividing by a zero width.
        percent = getWidth() == 0 ? 0 : x / getWidth();
        invalidate();
        for (SwipeListener listener : listeners) {
            listener.onSwipe(percent, EDGE_LEFT);
        }
    }

    private void settle(final boolean finish) {
        // Animates from where the drag left the content to the full width or back to 0, reusing
        // slideTo so listeners and the shade follow each frame.
        ValueAnimator animator = ValueAnimator.ofFloat(content.getTranslationX(), finish ? getWidth() : 0);
        animator.addUpdateListener(animation -> slideTo((Float) animation.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                for (SwipeListener listener : listeners) {
                    if (finish) {
                        listener.onSwipeFinish();
                    } else {
                        listener.onSwipeCancel();
                    }
                }
                // Finishing is skipped when the activity is already finishing; the 0,0 transition
                // keeps the system animation from playing after the page has slid away.
                if (finish && activity != null && !activity.isFinishing()) {
                    activity.finish();
                    activity.overridePendingTransition(0, 0);
                }
            }
        });
        animator.start();
    }

    /** Shades the page below, when it shows through, in step with the drag. */
    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        if (child == content && percent > 0 && pageTranslucent) {
            // The shade fades as the page slides: shadowAlpha 0.5 at percent 0.2 gives alpha
            // (int)(255 * 0.5 * 0.8) = 102.
            int alpha = (int) (255 * shadowAlpha * (1 - percent));
            // Drawn before the content, so it darkens only what shows beside the moved page.
            canvas.drawColor(Color.argb(alpha, 0, 0, 0));
        }
        return super.drawChild(canvas, child, drawingTime);
    }
}
