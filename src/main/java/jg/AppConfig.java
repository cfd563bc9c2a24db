/*
 * Drives zoom and pan for one ImageView through a Matrix that the view is expected to draw with.
 * Every touch goes to a ScaleGestureDetector and a GestureDetector. Pinch, double tap and setScale
 * all go through scaleBy, which clamps the cumulative scale, scales the matrix about a focus
 * point, notifies the scale listener and updates canMove. Panning translates the matrix only while
 * zoomed in and no pinch is running. The constructor installs the object as the view's touch
 * listener, so a touch listener set on the view later replaces it.
 */
package jg;

import android.graphics.Matrix;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;

/**
 * Zoom gestures for one image view: pinch and double tap scale it between 1 and MAX_SCALE, a
 * finger drag while zoomed in pans it, taps and long presses go to the view's listeners. While the
 * image is at its normal size it "can move": the pager or the drag-to-close layout around it gets
 * the touches instead.
 */
public class AppConfig implements View.OnTouchListener {
    public static final float MIN_SCALE = 1f;
    public static final float MID_SCALE = 2f;
    public static final float MAX_SCALE = 3f;

    public interface OnCanMoveChangeListener {
        void onCanMoveChanged(boolean canMove);
    }

    private final ImageView view;
    private final Matrix imageMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    /**
     * Cumulative zoom relative to the unzoomed image, kept between MIN_SCALE and MAX_SCALE. Only
     * scaleBy and reset write it.
     */
    private float scale = MIN_SCALE;
    /**
     * True exactly while scale is at MIN_SCALE. It changes only through setCanMove, so the
     * listener hears each change once.
     */
    private boolean canMove = true;
    private ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;
    private NotificationHelper scaleChangeListener;
    private OnCanMoveChangeListener canMoveChangeListener;
    private CommentContentController dragListener;
    private View.OnClickListener clickListener;
    private View.OnLongClickListener longClickListener;

    public AppConfig(ImageView imageView) {
        view = imageView;
        scaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                scaleBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (clickListener != null) {
                    // A single tap is confirmed only after the double-tap timeout, so a double tap
                    // never fires the click listener.
                    clickListener.onClick(view);
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (longClickListener != null) {
                    longClickListener.onLongClick(view);
                }
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Double tap zooms in to MID_SCALE, or back to normal when already zoomed.
                float target = scale > MIN_SCALE ? MIN_SCALE : MID_SCALE;
                // Passing target / scale makes scaleBy land exactly on the target. For example, at
                // scale 3 the factor is 1/3, which brings the scale back to 1.
                scaleBy(target / scale, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // The isInProgress check stops a two-finger pinch from also panning the image.
                if (scale > MIN_SCALE && !scaleDetector.isInProgress()) {
                    // distanceX is the previous position minus the current one, so negating it
                    // moves the image with the finger.
                    imageMatrix.postTranslate(-distanceX, -distanceY);
                    if (dragListener != null) {
                        dragListener.onDrag(-distanceX, -distanceY);
                    }
                }
                return true;
            }
        });
        imageView.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The scale detector sees each event first, so isInProgress is already up to date when
        // onScroll reads it.
        boolean handled = scaleDetector.onTouchEvent(event);
        // gestureDetector is called on the left of the ||, so it runs even when the pinch already
        // handled the event.
        handled = gestureDetector.onTouchEvent(event) || handled;
        ViewParent parent = v.getParent();
        // The disallow request is passed up through every ancestor and lasts until the gesture
        // ends.
        if (parent != null && (scale > MIN_SCALE || event.getPointerCount() > 1)) {
            // A zoomed image or a pinch keeps its touches from the pager and the drag layout.
            parent.requestDisallowInterceptTouchEvent(true);
        }
        // Claiming ACTION_DOWN keeps the rest of the gesture coming to this listener even when
        // neither detector handled the down event.
        return handled || event.getActionMasked() == MotionEvent.ACTION_DOWN;
    }

    private void scaleBy(float factor, float focalX, float focalY) {
        // For example, at scale 2.5 a pinch factor of 1.6 asks for 4, which is clamped to 3. The
        // applied factor is then 1.2, so the matrix grows by 1.2 rather than 1.6.
        float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * factor));
        float applied = target / scale;
        // At a limit the clamped target equals the current scale, so nothing changes and no
        // listener is called.
        if (applied == 1f) {
            return;
        }
        scale = target;
        imageMatrix.postScale(applied, applied, focalX, focalY);
        if (scaleChangeListener != null) {
            // The listener gets this step's factor, not the total; getScale gives the total.
            scaleChangeListener.onScale(applied, focalX, focalY);
        }
        // After the clamp, scale cannot drop below MIN_SCALE, so canMove becomes true only at
        // exactly 1.
        setCanMove(scale <= MIN_SCALE);
        view.invalidate();
    }

    private void setCanMove(boolean canMove) {
        if (this.canMove == canMove) {
            return;
        }
        this.canMove = canMove;
        if (canMoveChangeListener != null) {
            canMoveChangeListener.onCanMoveChanged(canMove);
        }
    }

    /** Back to the normal size, untranslated. */
    public void reset() {
        scale = MIN_SCALE;
        // Clearing the matrix also drops any pan. The view is not invalidated here, so call update
        // to redraw.
        imageMatrix.reset();
        setCanMove(true);
    }

    /** Called when the drawable or the view's bounds change. */
    public void update() {
        view.invalidate();
    }

    public Matrix getImageMatrix() {
        return imageMatrix;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        // Scales about the view's centre, and scaleBy clamps the result to the 1 to 3 range. For
        // example, setScale(5) at scale 1 ends at 3, and a view that is not yet laid out gives a
        // focus of (0, 0).
        float cx = view.getWidth() / 2f;
        float cy = view.getHeight() / 2f;
        scaleBy(scale / this.scale, cx, cy);
    }

    public ImageView.ScaleType getScaleType() {
        return scaleType;
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public void setOnScaleChangeListener(NotificationHelper listener) {
        scaleChangeListener = listener;
    }

    public void setOnCanMoveChangeListener(OnCanMoveChangeListener listener) {
        canMoveChangeListener = listener;
    }

    public void setOnDragListener(CommentContentController listener) {
        dragListener = listener;
    }

    public void setOnClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }

    public void setOnLongClickListener(View.OnLongClickListener listener) {
        longClickListener = listener;
    }
}
