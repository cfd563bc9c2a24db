/*
 * Turns the touch stream from GestureGlView into edits of the current Transform: one pointer drags
 * it, and exactly two pointers scale and rotate it about the pivot from getPivot. Each down resets
 * the gesture state (lastPoint, prevPoint0 and prevPoint1, prevVector) that the following moves
 * compare against, and any pointer going up ends all modes. After each move the listener is told,
 * but only once setTransform has installed a Transform other than the handler's initial one.
 */
package app.gesture;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;

public class TransformHandler {
  private static final int MODE_CENTER = 0;
  private static final int MODE_CENTROID = 1;

  public Transform transform;
  public Transform initialTransform;

  /**
   * Set from the parent's measured width and height. The center pivot is (viewWidth/2, viewHeight/2),
   * so 1080x1920 gives (540, 960).
   */
  public float viewWidth = 0; // 控件宽度
  /**
   * Starting at 1 lets setViewWidth compute ratio before the height is known, without dividing by
   * zero.
   */
  public float viewHeight = 1; // 控件高度
  public float ratio = 1; // 宽高比
  public Matrix matrix = new Matrix();
  public Matrix savedMatrix = new Matrix();
  public TransformListener listener = null;

  public PointF centroid = new PointF();
  public PointF lastPoint = new PointF();
  public boolean moved = false;

  public boolean rotating = false;
  public boolean scaling = false;
  public boolean dragging = false;

  public PointF prevPoint0 = new PointF();
  public PointF prevPoint1 = new PointF();
  public PointF prevVector = new PointF();
  public PointF currentVector = new PointF();
  public int pivotMode = MODE_CENTER;

  /**
   * Product of every scale factor applied since construction.
   */
  public float totalScale = 1;


  public TransformHandler() {
    transform = new Transform();
    initialTransform = transform;
  }

  public final float distance(PointF pt1, PointF pt2) {
    float dx = pt2.x - pt1.x;
    float dy = pt2.y - pt1.y;
    return (float)Math.sqrt(dx * dx + dy * dy);
  }

  public Transform getTransform() {
    return transform;
  }

  public final PointF centroidOf(MotionEvent event) {
    // One PointF is reused, so a caller that keeps the point must copy it, as lastPoint.set does;
    // pointers at (0,0) and (100,50) give (50,25).
    centroid.set(0, 0);

    int pointerCount = event.getPointerCount();
    for (int i = 0; i < pointerCount; i++) {
      centroid.x += event.getX(i);
      centroid.y += event.getY(i);
    }

    centroid.x /= pointerCount;
    centroid.y /= pointerCount;

    return centroid;
  }

  public final float angleBetween(PointF v1, PointF v2) {
    double a1 = Math.atan2(v1.y, v1.x);
    double a2 = Math.atan2(v2.y, v2.x);
    // Not normalised: going from 170° to -170° gives -340°, which is the same rotation as +20°.
    return (float)Math.toDegrees(a2 - a1);
  }

  public final PointF getPivot() {
    PointF pivot = new PointF();
    switch (pivotMode) {
      case MODE_CENTROID:
        pivot.set(lastPoint.x, lastPoint.y);
        break;
      case MODE_CENTER:
        pivot.set(viewWidth / 2, viewHeight / 2);
    }

    float[] dst = new float[2];
    float[] src = new float[]{pivot.x, pivot.y};
    // The view-space pivot is mapped through the matrix without translation; with an identity
    // matrix the center stays where it is.
    transform.mapPoints(dst, src);
    pivot.set(dst[0], dst[1]);

    return pivot;
  }

  public void handleEvent(MotionEvent event) {
    PointF center = centroidOf(event);

    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_POINTER_DOWN:
      case MotionEvent.ACTION_DOWN:
        // Re-anchoring on every down keeps the centroid jump caused by an added finger from being
        // read as a drag.
        lastPoint.set(center);
        moved = false;
        rotating = false;
        scaling = false;
        dragging = false;

        // The count includes the pointer going down; three or more pointers enable no mode.
        if (event.getPointerCount() == 2) {
          scaling = true;
          prevPoint0.set(event.getX(0), event.getY(0));
          prevPoint1.set(event.getX(1), event.getY(1));
          rotating = true;
          prevVector.set(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
        } else if (event.getPointerCount() == 1) {
          dragging = true;
        }
        break;

      case MotionEvent.ACTION_MOVE:
        if (dragging) {
          dragGesture(center);
        }

        if (scaling) {
          scaleGesture(event);
        }

        if (rotating) {
          rotateGesture(event);
        }

        // Compares object identity, so moves that edit the handler's own initial Transform neither
        // notify the listener nor set moved.
        if (transform != initialTransform) {
          moved = true;
          if (listener != null) {
            listener.onTransformChanged(this);
          }
        }

        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
      case MotionEvent.ACTION_POINTER_UP:
        // After a pointer goes up, the remaining finger does nothing until another down turns a
        // mode on again.
        scaling = false;
        dragging = false;
        rotating = false;
        break;
    }
  }

  public final void dragGesture(PointF center) {

    // Moving the centroid from (50,25) to (60,20) translates by (10,-5).
    float dx = center.x - lastPoint.x;
    float dy = center.y - lastPoint.y;
    if (dx != 0 || dy != 0) {
      transform.translate(dx, dy);
    }

    lastPoint.set(center);
  }

  public final void rotateGesture(MotionEvent e) {
    // 以 getPivot 得到的点为中心旋转
    currentVector.set(e.getX(1) - e.getX(0), e.getY(1) - e.getY(0));
    float angle = angleBetween(prevVector, currentVector);

    PointF pivot = getPivot();
    transform.rotate(angle, pivot.x, pivot.y);

    prevVector.set(currentVector);
  }

  public final void scaleGesture(MotionEvent e) {
    // 以 getPivot 得到的点为中心缩放
    PointF pivot = getPivot();

    PointF currentPoint0 = new PointF();
    PointF currentPoint1 = new PointF();

    currentPoint0.set(e.getX(0), e.getY(0));
    currentPoint1.set(e.getX(1), e.getY(1));
    float currentDistance = distance(currentPoint0, currentPoint1);
    float prevDistance = distance(prevPoint0, prevPoint1);
    // Fingers going from 100 px apart to 150 give 1.5. If the previous two points coincide,
    // prevDistance is 0 and the factor is infinite or NaN.
    float scaleFactor = currentDistance / prevDistance;

    totalScale = totalScale * scaleFactor;

    transform.scale(scaleFactor, scaleFactor, pivot.x, pivot.y);
    prevPoint0.set(currentPoint0);
    prevPoint1.set(currentPoint1);
  }

  public void setViewHeight(float viewHeight) {
    this.viewHeight = viewHeight;
    // ratio is recomputed from the height just set and the current width.
    ratio = viewWidth / this.viewHeight;
  }

  public void setListener(TransformListener listener) {
    this.listener = listener;
  }

  public void setTransform(Transform transform) {
    this.transform = transform;
  }

  public void setViewWidth(float viewWidth) {
    this.viewWidth = viewWidth;
    ratio = this.viewWidth / viewHeight;
  }

  public interface TransformListener {
    void onTransformChanged(TransformHandler transformHandler);
  }
}
