/*
 * Adds drag-down closing to ImageZoomLayout. onInterceptTouchEvent watches single-finger moves and
 * takes the gesture over once it is clearly downward. onTouchEvent then redraws the content at a
 * dragged state on each move, and on release decides between closing and going back. Both steps
 * share downX, downY and dragging. The dragged look comes from draggedState, which derives
 * position, scale and alpha from baseState.
 */
package cn.galbelor.zuiyouLite.ui.preview.dragzoom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import zoom.ImageZoomLayout;

/**
 * ImageZoomLayout that can also be dragged down to close: while dragging, the content follows the
 * finger, shrinks and the background fades; released far enough down it zooms back to the
 * thumbnail (exit), otherwise it returns to full screen.
 */
public class DragZoomLayout extends ImageZoomLayout {
    /**
     * A release more than this fraction of the view height below the touch-down point closes; in a
     * 2000 px tall view that is past 300 px.
     */
    private static final float DISMISS_FRACTION = 0.15f;
    /**
     * Scale factor reached at a drag of the full view height; the scale shrinks linearly towards
     * it.
     */
    private static final float MIN_SCALE_FACTOR = 0.5f;

    private boolean dragEnable;
    private boolean dragging;
    private float downX;
    private float downY;
    private final int touchSlop;

    public DragZoomLayout(@NonNull Context context) {
        this(context, null);
    }

    public DragZoomLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragZoomLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDragEnable(boolean dragEnable) {
        this.dragEnable = dragEnable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Dragging is skipped while disabled, while a transform runs, or while mode is not 0, so
        // these gestures stay with the zoom layout.
        if (!dragEnable || transforming || mode != 0) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Screen coordinates, measured the same way in onTouchEvent.
                downX = ev.getRawX();
                downY = ev.getRawY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getRawX() - downX;
                float dy = ev.getRawY() - downY;
                // Only a downward drag that is more vertical than horizontal closes the page.
                if (ev.getPointerCount() == 1 && dy > touchSlop && dy > Math.abs(dx)) {
                    dragging = true;
                    // Returning true takes the rest of the gesture from the children, so later
                    // events reach onTouchEvent.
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
        if (!dragging) {
            return super.onTouchEvent(event);
        }
        // Offsets are measured from the down point, so each move draws the whole drag so far
        // rather than a step.
        float dx = event.getRawX() - downX;
        float dy = event.getRawY() - downY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                drawDragged(dx, dy);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Closing also needs baseState. If no move produced it, the release takes the
                // back-to-full-screen branch.
                if (dy > getHeight() * DISMISS_FRACTION && baseState != null) {
                    ViewState state = draggedState(dx, dy);
                    mode = 0;
                    // The exit starts from where the finger left the content, with its shifted
                    // position, reduced scale and faded alpha.
                    setTransformState(state.left, state.top, (int) state.width, (int) state.height, state.alpha, state.scale);
                } else {
                    // Back to full screen: the plain drawing path, opaque background.
                    mode = 0;
                    setBackgroundAlpha(255);
                    invalidate();
                }
                return true;
            default:
                // Other actions, such as a second finger going down, are consumed so that the drag
                // keeps going.
                return true;
        }
    }

    private void drawDragged(float dx, float dy) {
        if (baseState == null) {
            // Builds the base state on the first dragged move if it is not ready yet; if there is
            // still none, nothing is drawn.
            initStates();
            if (baseState == null) {
                return;
            }
        }
        currentState = draggedState(dx, dy);
        // Mode 2 draws from currentState; animating stays false, so nothing starts yet.
        mode = 2;
        invalidate();
    }

    private ViewState draggedState(float dx, float dy) {
        // Example: height 2000 and dy 500 give progress 0.25, factor 0.875 and alpha 191. Upward
        // drags clamp to 0, so there is no shrink, though the content still follows dx and dy.
        // Math.max(1, ...) avoids dividing by zero before layout.
        float progress = Math.max(0f, Math.min(1f, dy / Math.max(1, getHeight())));
        float factor = 1f - progress * (1f - MIN_SCALE_FACTOR);
        // Working on a clone leaves baseState unchanged for the next move.
        ViewState state = baseState.clone();
        state.left = baseState.left + dx;
        state.top = baseState.top + dy;
        state.scale = baseState.scale * factor;
        state.alpha = (int) (255 * (1f - progress));
        return state;
    }
}
