/*
 * Extends the base detector to follow one tracked pointer by id when several touch the screen.
 * Before delegating each event, it updates the tracked id and hands over to another pointer when
 * the tracked one lifts. It then resolves the id to the index that getActiveX and getActiveY read.
 */
package gesture;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.MotionEvent;

import motion.MotionEventUtils;

@TargetApi(5)
public class MultiPointerGestureDetector extends BaseGestureDetector {
    /**
     * -1 means no pointer is tracked.
     */
    public int activePointerId = -1;
    public int activePointerIndex = 0;

    public MultiPointerGestureDetector(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int pointerIndex;
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                this.activePointerId = ev.getPointerId(0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                this.activePointerId = -1;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The active pointer went up: continue with the other pointer.
                int pointerIndex2 = MotionEventUtils.getPointerIndex(ev.getAction());
                if (ev.getPointerId(pointerIndex2) == this.activePointerId) {
                    // The replacement is whichever of indexes 0 and 1 did not lift, so a third
                    // pointer is never chosen.
                    if (pointerIndex2 == 0) {
                        pointerIndex = 1;
                    } else {
                        pointerIndex = 0;
                    }
                    this.activePointerId = ev.getPointerId(pointerIndex);
                    // Resetting the last point to the new pointer keeps the next move delta from
                    // jumping.
                    this.lastX = ev.getX(pointerIndex);
                    this.lastY = ev.getY(pointerIndex);
                    break;
                }
                break;
        }
        int pointerId = this.activePointerId;
        if (pointerId == -1) {
            pointerId = 0;
        }
        // With no tracked id, pointer 0 is looked up. findPointerIndex returns -1 when that id is
        // not in the event.
        this.activePointerIndex = ev.findPointerIndex(pointerId);
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return true;
        }
    }

    @Override
    public float getActiveX(MotionEvent ev) {
        try {
            return ev.getX(this.activePointerIndex);
        } catch (Exception e) {
            return ev.getX();
        }
    }

    @Override
    public float getActiveY(MotionEvent ev) {
        try {
            return ev.getY(this.activePointerIndex);
        } catch (Exception e) {
            return ev.getY();
        }
    }
}
