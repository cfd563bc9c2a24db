/*
 * Turns one pointer's MotionEvents into drag and fling callbacks. A down event resets the state
 * and opens a VelocityTracker. Moves become drags once travel from the down point reaches the
 * touch slop. An up after a drag reports a fling when either velocity axis reaches the system
 * minimum. State persists across calls, so events must come in down, move, up order.
 */
package gesture;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import app.services.ServiceHolder;

public class BaseGestureDetector implements GestureDetector {

    public final float minimumFlingVelocity;

    public final float touchSlop;
    /**
     * Called without a null check on drag and fling, so setListener must run before such events
     * arrive.
     */
    public OnGestureListener listener;

    public VelocityTracker velocityTracker;
    public boolean dragging;
    public float lastX;
    public float lastY;

    public BaseGestureDetector(Context context) {
        ViewConfiguration configuration = ViewConfiguration.get(context);
        this.minimumFlingVelocity = (float) configuration.getScaledMinimumFlingVelocity();
        this.touchSlop = (float) configuration.getScaledTouchSlop();
    }

    public float getActiveX(MotionEvent ev) {
        return ev.getX();
    }

    public float getActiveY(MotionEvent ev) {
        return ev.getY();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The raw getAction() is used without masking: 0 to 3 are ACTION_DOWN, UP, MOVE and
        // CANCEL, and other action codes match no case.
        int action = event.getAction();
        switch (action) {
            case 0:
                this.velocityTracker = VelocityTracker.obtain();
                VelocityTracker velocityTracker = this.velocityTracker;
                if (velocityTracker != null) {
                    velocityTracker.addMovement(event);
                } else {
                    ServiceHolder.getInstance().i("CupcakeGestureDetector", "Velocity tracker is null");
                }
                this.lastX = getActiveX(event);
                this.lastY = getActiveY(event);
                this.dragging = false;
                break;
            case 1:
                if (this.dragging && this.velocityTracker != null) {
                    this.lastX = getActiveX(event);
                    this.lastY = getActiveY(event);
                    this.velocityTracker.addMovement(event);
                    // Units of 1000 give velocities in pixels per second, the same unit as
                    // minimumFlingVelocity.
                    this.velocityTracker.computeCurrentVelocity(1000);
                    float vX = this.velocityTracker.getXVelocity();
                    float vY = this.velocityTracker.getYVelocity();
                    // Either axis alone can qualify: with a minimum of 50, vX=-30 and vY=120 fling
                    // because 120 >= 50. Both velocities are passed negated.
                    if (Math.max(Math.abs(vX), Math.abs(vY)) >= this.minimumFlingVelocity) {
                        this.listener.onFling(this.lastX, this.lastY, -vX, -vY);
                    }
                }
                if (this.velocityTracker != null) {
                    this.velocityTracker.recycle();
                    this.velocityTracker = null;
                    break;
                }
                break;
            case 2:
                float activeX = getActiveX(event);
                float activeY = getActiveY(event);
                float dx = activeX - this.lastX;
                float dy = activeY - this.lastY;
                // Until dragging starts, lastX and lastY stay at the down point, so distance is
                // measured from there. With touchSlop 8, dx=6 and dy=8 give 10 and start the drag,
                // while dx=3 and dy=4 give 5 and do nothing.
                if (!this.dragging) {
                    this.dragging = Math.sqrt((double) ((dx * dx) + (dy * dy))) >= ((double) this.touchSlop);
                }
                if (this.dragging) {
                    this.listener.onDrag(dx, dy);
                    // Once dragging, the last point advances on each move, so onDrag gets
                    // per-event deltas. The tracker only receives moves from this point on.
                    this.lastX = activeX;
                    this.lastY = activeY;
                    if (this.velocityTracker != null) {
                        this.velocityTracker.addMovement(event);
                        break;
                    }
                }
                break;
            case 3:
                if (this.velocityTracker != null) {
                    this.velocityTracker.recycle();
                    this.velocityTracker = null;
                }
                break;
        }
        return true;
    }

    @Override
    public boolean isDragging() {
        return this.dragging;
    }

    @Override
    public boolean isScaling() {
        return false;
    }

    @Override
    public void setListener(OnGestureListener gestureListener) {
        this.listener = gestureListener;
    }
}
