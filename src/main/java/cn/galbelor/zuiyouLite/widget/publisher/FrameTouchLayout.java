/*
 * Once a listener is set, replaces the frame's own touch handling with listener calls. A down
 * reports a press, an up or a cancel reports its release, and every other action is consumed.
 */
package cn.galbelor.zuiyouLite.widget.publisher;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * A frame that reports a press and its release (lifting or cancelling the touch), as the voice
 * recorder's hold-to-record button needs.
 */
public class FrameTouchLayout extends FrameLayout {

    public interface OnFrameTouchListener {
        boolean onPressDown();

        boolean onPressUp();
    }

    private OnFrameTouchListener listener;

    public FrameTouchLayout(Context context) {
        super(context);
    }

    public FrameTouchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnFrameTouchListener(OnFrameTouchListener listener) {
        this.listener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The listener's answer decides the gesture: returning false on ACTION_DOWN means
                // this view gets no further events in that gesture, including the up.
                return listener.onPressDown();
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                return listener.onPressUp();
            default:
                return true;
        }
    }
}
