/*
 * Shows a Fresco image whose drawing is shifted by its own drawMatrix, with zoom, drag and tap
 * handling passed to an AppConfig built around the view. setupAttacher registers three callbacks
 * on it. Scale events grow drawMatrix about the screen centre and record how far the image may
 * then be panned. Drag events move the matrix within that range. Can-move changes reset the matrix
 * and toggle scrolling of the enclosing PhotoViewPager. Image sizes must go through setImageSize
 * for the pan range to match the picture.
 */
package cn.galbelor.zuiyouLite.ui.preview.wight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;

import jg.AppConfig;
import jg.CommentContentController;
import jg.NotificationHelper;

import util.ColorUtils;
import util.DensityUtils;

import sg.selsavik.R;

public class SmoothScaleImageView extends SimpleDraweeView {
    public AppConfig attacher;
    public ImageView.ScaleType pendingScaleType;
    public Matrix drawMatrix;
    public int pivotX;
    public int pivotY;
    public int imageWidth;
    public int imageHeight;
    public int fitWidth;
    public int fitHeight;
    public float offsetBoundX;
    public float offsetBoundY;
    public float[] matrixValues;
    /**
     * True while the image is at rest: drags are then ignored and the enclosing pager may scroll.
     */
    public boolean canMove;
    public OnCanMoveListener canMoveListener;

    public SmoothScaleImageView(Context context) {
        this(context, null);
    }

    public SmoothScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        drawMatrix = new Matrix();

        // drawMatrix is created before setupAttacher, whose drag callback uses it without a null
        // check.
        super.setColorFilter(ColorUtils.getColor(R.color.layer_cover_skin_model));
        setupAttacher();
    }

    // Whether moving by delta keeps the horizontal offset within the bounds of the scaled image.
    public final boolean checkTranslateX(float delta) {
        float[] values = new float[9];
        drawMatrix.getValues(values);
        values[Matrix.MTRANS_X] += delta;
        return values[Matrix.MTRANS_X] < matrixValues[Matrix.MTRANS_X] + offsetBoundX && values[Matrix.MTRANS_X] > matrixValues[Matrix.MTRANS_X] - offsetBoundX;
    }

    // Whether moving by delta keeps the vertical offset within the bounds of the scaled image.
    public final boolean checkTranslateY(float delta) {
        float[] values = new float[9];
        drawMatrix.getValues(values);
        values[Matrix.MTRANS_Y] += delta;
        return values[Matrix.MTRANS_Y] < matrixValues[Matrix.MTRANS_Y] + offsetBoundY && values[Matrix.MTRANS_Y] > matrixValues[Matrix.MTRANS_Y] - offsetBoundY;
    }

    public final void setupAttacher() {
        attacher = new AppConfig(this);
        // The pivots are half the screen size, so the fit box below is half the screen width by
        // half its height.
        pivotX = DensityUtils.getScreenWidth() / 2;
        pivotY = DensityUtils.getScreenHeight() / 2;
        if (imageWidth != 0) {
            fitWidth = pivotX;
            fitHeight = (int) (imageHeight / (float) imageWidth * fitWidth);
        }
        matrixValues = new float[9];
        canMove = true;
        attacher.setOnScaleChangeListener(new NotificationHelper() {
            @Override
            public void onScale(float scale, float focalX, float focalY) {
                if (drawMatrix == null) {
                    drawMatrix = new Matrix();
                }
                drawMatrix.postScale(scale, scale, pivotX, pivotY);
                drawMatrix.getValues(matrixValues);
                // Pan range is the scaled fit width beyond half the screen, e.g. fitWidth 540 at
                // scale 2 gives 1080 - 540 = 540 px either side of the translation stored in
                // matrixValues.
                offsetBoundX = fitWidth * matrixValues[0] - pivotX;
                offsetBoundY = fitHeight * matrixValues[4] - pivotY;
            }
        });
        attacher.setOnCanMoveChangeListener(new AppConfig.OnCanMoveChangeListener() {
            @Override
            public void onCanMoveChanged(boolean canMove) {
                // Repeated reports of the same state are dropped, so listeners and the pager see
                // each change only once.
                if (canMove == SmoothScaleImageView.this.canMove) return;
                SmoothScaleImageView.this.canMove = canMove;
                if (canMove) {
                    resetMatrix();
                }
                if (canMoveListener != null) {
                    canMoveListener.onCanMoveChanged(canMove);
                }
                ViewParent parent = getParent();
                // The walk stops at the first parent that is not a ViewGroup, or at the nearest
                // PhotoViewPager.
                while (parent != null && parent instanceof ViewGroup) {
                    if (parent instanceof PhotoViewPager) {
                        ((PhotoViewPager) parent).setCanScroll(canMove);
                        break;
                    }
                    parent = parent.getParent();
                }
            }
        });
        attacher.setOnDragListener(new CommentContentController() {
            @Override
            public void onDrag(float dx, float dy) {
                Log.e("SmoothScaleImageView", "dx : " + dx + " dy : " + dy);
                // Dragging works only while the image is not at rest, leaving gestures on an
                // unzoomed image to the pager.
                if (canMove) return;
                // Each axis is checked on its own, so a diagonal drag at one edge still moves
                // along the other axis.
                if (checkTranslateX(dx)) {
                    drawMatrix.postTranslate(dx, 0);
                    invalidate();
                }
                if (checkTranslateY(dy)) {
                    drawMatrix.postTranslate(0, dy);
                    invalidate();
                }
            }
        });
        // Applies a scale type that setScaleType stored while attacher did not yet exist.
        if (pendingScaleType != null) {
            setScaleType(pendingScaleType);
            pendingScaleType = null;
        }
    }

    public void resetMatrix() {
        if (drawMatrix != null) drawMatrix.reset();
        if (attacher != null) attacher.reset();
        invalidate();
    }

    public void setImageSize(int width, int height) {
        imageWidth = width;
        imageHeight = height;
        // Fits the image into the half-screen box keeping its aspect ratio: 1000x2000 on a
        // 1080x1920 screen first gives 540x1080, and since 1080 > 960 it becomes 480x960. A zero
        // width leaves the previous fit size.
        if (imageWidth != 0) {
            fitWidth = pivotX;
            fitHeight = (int) (imageHeight / (float) imageWidth * fitWidth);
            if (fitHeight > pivotY) {
                fitHeight = pivotY;
                fitWidth = (int) (imageWidth / (float) imageHeight * fitHeight);
            }
        }
    }

    public void setOnCanMoveListener(OnCanMoveListener listener) {
        this.canMoveListener = listener;
    }

    @Override
    public Matrix getImageMatrix() {
        // The matrix, scale type, clicks and long clicks all come from attacher rather than from
        // ImageView's own state.
        return attacher.getImageMatrix();
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener l) {
        attacher.setOnLongClickListener(l);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        attacher.setOnClickListener(l);
    }

    @Override
    public ScaleType getScaleType() {
        return attacher.getScaleType();
    }

    @Override
    public void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        // drawMatrix is applied to the canvas before the superclass draws, so zoom and pan move
        // the drawn image without changing the view's bounds.
        canvas.concat(drawMatrix);

        super.onDraw(canvas);
    }

    @Override
    public boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        // attacher is refreshed only when the frame really changes size or position.
        if (changed) {
            attacher.update();
        }
        return changed;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // This can run before initView, so attacher is created here if it is still missing.
        if (attacher == null) attacher = new AppConfig(this);
        attacher.update();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        attacher.update();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        attacher.update();
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // Before attacher exists the type is only remembered, and setupAttacher applies it later.
        if (attacher == null) {
            pendingScaleType = scaleType;
        } else {
            attacher.setScaleType(scaleType);
        }
    }

    public float getScale() {
        return attacher.getScale();
    }

    public void setScale(float scale) {
        attacher.setScale(scale);
    }

    /**
     * Called after the view's canMove has been updated and, when it turns true, after the matrix
     * has been reset.
     */
    public interface OnCanMoveListener {
        void onCanMoveChanged(boolean canMove);
    }
}
