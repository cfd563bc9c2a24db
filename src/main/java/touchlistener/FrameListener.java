package touchlistener;

import android.view.MotionEvent;

/**
 * Told about the touches passing through a FrameListenerLayout: down, move, up, a horizontal
 * swipe, and the children's result for each event.
 */
public interface FrameListener {
    /** Returns true to consume the down (the children do not get it). */
    boolean onPressDown();

    void onPressMove();

    void onPressUp();

    void onScrollLeft();

    void onScrollRight();

    /** Decides what dispatchTouchEvent returns, given what the children returned. */
    boolean onDispatchResult(MotionEvent event, boolean childResult);
}
