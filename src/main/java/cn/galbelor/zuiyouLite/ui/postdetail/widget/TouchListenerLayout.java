/*
 * Overrides dispatchTouchEvent, which every touch inside the layout passes through, so a child
 * consuming the event can't hide the press from the listener. The listener only observes and never
 * changes where events go.
 */
package cn.galbelor.zuiyouLite.ui.postdetail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/**
 * A FrameLayout that tells its PressListener when a touch starts and ends anywhere inside it,
 * before and after its children handle the event.
 */
public class TouchListenerLayout extends FrameLayout {
    /**
     * Null by default; then touches pass through with no callbacks, and setting null turns the
     * callbacks off again.
     */
    private PressListener pressListener;

    public TouchListenerLayout(Context context) {
        super(context);
    }

    public TouchListenerLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchListenerLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnPressListener(PressListener pressListener) {
        this.pressListener = pressListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (pressListener != null) {
            int action = event.getActionMasked();
            // The masked action ignores ACTION_POINTER_DOWN, so only the first finger of a gesture
            // triggers onPressDown.
            if (action == MotionEvent.ACTION_DOWN) {
                pressListener.onPressDown();
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                pressListener.onPressUp();
            }
        }
        // The result of the normal dispatch is returned unchanged.
        return super.dispatchTouchEvent(event);
    }
}
