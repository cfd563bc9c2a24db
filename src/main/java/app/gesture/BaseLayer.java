/*
 * Base for scene layers: it holds placement (bounds, size, z-order, a Transform), a render target
 * and a visibility flag word, and it feeds touches to a GestureDetector whose confirmed single tap
 * selects the layer in its Scene. A layer must be attached with attach before any call that goes
 * through scene, such as onTap, postToGlThread or refreshScene. Editing goes through the shared
 * GestureHub.transformHandler: enabling it hands over this layer's Transform so gestures change
 * it, and hitTest maps touches back through that transform's inverse.
 */
package app.gesture;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.solvevio.sauron.graphics.layer.IMotionController;
import com.solvevio.sauron.graphics.layer.Scene;

import com.solvevio.sauron.graphics.gl.Canvas2;

public abstract class BaseLayer implements IMotionController {
  private static final int STATE_FLAG_HIDDEN = 1;

  public Scene scene;
  public int zOrder = -1;
  public volatile Canvas2 renderTarget;
  public RectF bounds;
  public boolean active = false;
  public Transform transform;
  public boolean interactive = true;
  public boolean editing;

  /**
   * Bit 1 set means hidden, so a new layer starts hidden until setVisibility(View.VISIBLE) clears
   * the bit.
   */
  public int stateFlags = STATE_FLAG_HIDDEN;

  public int width;
  public int height;
  public GestureDetector gestureDetector;

  public BaseLayer() {
    transform = new Transform();
  }

  public Scene getScene() {
    return scene;
  }

  public Canvas2 getCanvas() {
    return renderTarget;
  }

  public boolean isOnGlThread() {
    return Thread.currentThread().getName().startsWith("GLThread");
  }

  public boolean isEditing() {
    return editing;
  }

  public void setEditing(boolean editing) {
    this.editing = editing;
  }

  /**
   * The layer's bounds on screen while it is edited.
   */
  public RectF getEditInfo() {
    return bounds == null ? new RectF() : getScreenBounds();
  }

  public void enterEditMode() {
    setTransformEnabled(true);
  }

  public void exitEditMode() {
    setTransformEnabled(false);
  }

  public void updateEditBounds() {
    requestRender();
  }

  public int getVisibility() {
    // A hidden layer reports the raw value 1, and setVisibility compares against this return
    // value, so setVisibility(1) on a hidden layer does nothing.
    return ((stateFlags & STATE_FLAG_HIDDEN) == 0) ? View.VISIBLE : 1;
  }

  public boolean hasRenderTarget() {
    return renderTarget != null;
  }

  public void requestRender() {
    if (scene != null) {
      scene.requestRender();
    }
  }

  public boolean isActive2() {
    return active;
  }

  public boolean isInteractive() {
    return interactive;
  }

  public boolean isTransformActive() {
    // This is a reference comparison, true only while the shared handler holds this exact
    // Transform object, which setTransformEnabled(true) arranges.
    return GestureHub.transformHandler.getTransform() == transform;
  }

  public void onResume() {
    active = true;
  }

  public void onPause() {
    // The render target is released and nulled, so hasRenderTarget stays false after a pause until
    // setRenderTarget supplies a new one.
    active = false;
    if (renderTarget != null) {
      renderTarget.release();
      renderTarget = null;
    }
  }

  public void onMove() {
  }

  public boolean onTouch(MotionEvent event) {
    // initGestureDetector must have run first; the detector sees every event so it can confirm
    // single taps and call onTap.
    gestureDetector.onTouchEvent(event);

    switch (event.getAction() & MotionEvent.ACTION_MASK) {
      case MotionEvent.ACTION_MOVE: {
        onMove();
      }
      break;
    }
    return true;
  }

  public void onVisibilityChanged(int visibility) {
  }

  public void postToGlThread(Runnable task) {
    scene.queueEvent(task);
  }

  public void initGestureDetector(Context context) {
    gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
      @Override public boolean onSingleTapConfirmed(MotionEvent e) {
        BaseLayer.this.onTap();
        return true;
      }
    });
  }

  public void removeFromScene() {
    if (scene != null) {
      scene.removeLayer(this);
    }
  }

  public abstract void draw(Canvas2 canvas, boolean demo);

  public void onTap() {
    scene.selectLayer(this);
  }

  public void setBounds(RectF bounds) {
    this.bounds = bounds;
  }

  public void setRenderTarget(Canvas2 renderTarget) {
    this.renderTarget = renderTarget;
  }

  public void setInteractive(boolean interactive) {
    this.interactive = interactive;
  }

  public void setTransform(Transform transform) {
    this.transform = transform;
  }

  public void setTransformEnabled(boolean enabled) {
    // Disabling installs a fresh, unshared Transform, so later gestures no longer move this layer
    // and isTransformActive turns false.
    GestureHub.transformHandler.setTransform(enabled ? transform : new Transform());
    requestRender();
  }

  public void setSize(int width, int height) {
    this.width = width;
    this.height = height;
  }

  public void setVisibility(int visibility) {
    if (visibility == getVisibility()) {
      return;
    }

    if (visibility == View.VISIBLE) {
      stateFlags = stateFlags & ~STATE_FLAG_HIDDEN;
    } else {
      stateFlags = stateFlags | STATE_FLAG_HIDDEN;
    }

    onVisibilityChanged(visibility);
  }

  public void refreshScene() {
    scene.refresh();
  }

  public void attach(Scene scene, int zOrder) {
    this.zOrder = zOrder;
    this.scene = scene;
    scene.addLayer(this);
  }

  public boolean hitTest(int x, int y) {
    if (bounds == null || bounds.width() == 0 || bounds.height() == 0) return false;

    RectF r = new RectF(getScreenBounds());
    float[] dst = new float[2];
    float[] src = new float[]{x, y};
    if (transform != null) {
      Matrix m = new Matrix();
      // The touch point goes through the inverse of matrix-plus-translation, which undoes the
      // layer's transform, and is then tested against the untransformed screen bounds; if the
      // matrix cannot be inverted, m stays identity and the point is tested as given.
      transform.getTranslatedMatrix().invert(m);
      m.mapPoints(dst, src);
    } else {
      dst = src;
    }
    return r.contains(dst[0], dst[1]);
  }

  public RectF getBounds() {
    return bounds;
  }

  public Canvas2 getRenderTarget() {
    return renderTarget;
  }

  public int getHeight() {
    return height;
  }

  public int getWidth() {
    return width;
  }

  public int getZOrder() {
    return zOrder;
  }

  public RectF getScreenBounds() {
    RectF r = new RectF(getBounds());
    // Bounds are relative to the scene, so the scene's left and top are added; bounds (10, 20,
    // 110, 120) in a scene at left 5, top 0 give (15, 20, 115, 120). Both bounds and scene must be
    // set.
    r.offset(getScene().getLeft(), getScene().getTop());
    return r;
  }
}
