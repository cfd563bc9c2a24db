/*
 * An interface that takes touch events through onTouchEvent and a listener through setListener.
 */
package gesture;

import android.view.MotionEvent;

public interface GestureDetector {
    boolean isDragging();

    boolean isScaling();

    boolean onTouchEvent(MotionEvent event);

    void setListener(OnGestureListener listener);
}
