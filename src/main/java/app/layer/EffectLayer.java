/*
 * Draws a text layer from an offscreen bitmap that a text renderer fills, placed by the layer's
 * pivot, uniform scale and rotation. bindTextModel takes a text model's scaled bounds. When the
 * size and layout still match, it only updates the layer transform. Otherwise it posts a GL-thread
 * rebuild of the bitmap holder, renderer and bounds holder, during which ready is false. draw
 * reads those fields under a lock on the class object and skips the frame while anything is
 * missing. It then either runs the renderer's transitions or effects, or copies the bitmap into
 * the layer bounds.
 */
package app.layer;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import app.audio2.DrawContext;
import app.audio2.IdGenerator;
import app.checks.EditorContext;
import app.gesture.Transform;
import app.text.model.TextModelImpl;
import app.view.DefaultBoundsHolder;
import com.solvevio.sauron.graphics.gl.BitmapHolder;
import com.solvevio.sauron.graphics.gl.Canvas2;
import render.factory.TextRenderer;
import render.factory.TextRendererFactory;
import textanim.AnimatedTextRenderer;
import texteffect.EffectTextRenderer;
import transitions.TransitionGroup;

/**
 * 文字渲染器
 */
public class EffectLayer extends MediaLayer {
    /**
     * Supplies the source rect for draw; rebuilt together with each new bitmap holder, so it
     * always spans that bitmap's full size from the origin.
     */
    public DefaultBoundsHolder boundsHolder;
    /**
     * Replaced on the GL thread by bindTextModel's rebuild task and read by draw, hence volatile;
     * draw does nothing while it is null.
     */
    public volatile BitmapHolder bitmapHolder;
    /**
     * Copy of the model's scaled bounds; hitTest returns false until bindTextModel has set it.
     */
    public Rect clipBounds;
    public TextRenderer renderer;

    /**
     * Carries the text model's matrix; hitTest maps touch points through its inverse.
     */
    public Transform layerTransform = new Transform();
    /**
     * Cleared for the length of the rebuild task in bindTextModel; while false, draw skips frames
     * and bindTextModel changes nothing beyond clipBounds.
     */
    public volatile boolean ready = true;

    public VisibilityListener visibilityListener;

    public EffectLayer(EditorContext context) {
        super(context);
        // Starts the render clock at zero, so renderer progress is measured from time zero until
        // the timeline moves it.
        renderedTime = 0;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void draw(Canvas2 canvas, boolean stencil) {
        // Same class-wide lock as bindTextModel, shared by every EffectLayer instance.
        synchronized (EffectLayer.class) {
            if (!isActive() || bitmapHolder == null || !ready || boundsHolder == null) {
                return;
            }
            canvas.save();

            // Moves to the pivot, then scales and rotates about the centre of the layer bounds by
            // translating there, transforming, and translating back.
            PointF p = getPivot();
            canvas.translate(p.x, p.y);

            float centerX = getBounds().centerX();
            float centerY = getBounds().centerY();
            canvas.translate(centerX, centerY);
            float s = getScaleX();
            canvas.scale(s, s, 1f);

            float rotation = getRotation();
            canvas.rotate(-rotation, 0f, 0f, 1f);
            canvas.translate(-centerX, -centerY);
            if (renderer != null) {
                // Fraction of the renderer's duration elapsed since its start. For example, start
                // 1000, duration 2000 and renderedTime 2500 give 0.75. Values above 0.99 snap to 1
                // and negatives to 0, so times before the start show the initial state.
                float progress = 1.0f * (renderedTime - renderer.getStartTime()) / renderer.getDuration();
                if (progress > 0.99) {
                    progress = 1f;
                }
                if (progress < 0) {
                    progress = 0;
                }
                // The renderer is prepared lazily on the first draw, and it only receives the
                // progress once isReady reports true.
                if (!renderer.isReady()) {
                    renderer.prepare();
                }
                if (renderer.isReady()) {
                    renderer.setScale(progress);
                }
                if (renderer.isReady()) {
                    renderer.release();
                }
                // update is called on the bitmap holder each frame for every renderer type except
                // effect renderers and transition groups.
                if (!(renderer instanceof EffectTextRenderer) && !(renderer instanceof TransitionGroup)) {
                    bitmapHolder.update();
                }
            }
            // Transition groups and animated text renderers are drawn through renderTransition on
            // the render target, with time measured from the renderer's start. Every other case,
            // including a null renderer, copies the holder's source rect into the layer bounds.
            if (renderer instanceof TransitionGroup || renderer instanceof AnimatedTextRenderer) {
                bitmapHolder.attachCanvas(getRenderTarget());
                if (renderer instanceof TransitionGroup) {
                    renderTransition(renderedTime - renderer.getStartTime(), boundsHolder,
                            ((TransitionGroup) renderer).getTransitions());
                } else {
                    renderTransition(renderedTime - renderer.getStartTime(), boundsHolder,
                            ((AnimatedTextRenderer) renderer).getEffects());
                }
            } else {
                RectF sourceRect = boundsHolder.getBounds();
                RectF destRect = getBounds();
                canvas.drawLayer(bitmapHolder, sourceRect, destRect);
            }
            canvas.restore();
        }
    }

    @Override
    public void syncPosition(long position, long offset, boolean seeking) {
        super.syncPosition(position, offset, seeking);
        // Each timeline move requests a fresh frame once the base class has handled it.
        requestRender();
    }

    @Override
    public void setSource(DrawContext context) {
        super.setSource(context);
        // Attaches to the scene with a fresh id from IdGenerator.nextLargeId.
        attach(this.context.getScene(), IdGenerator.nextLargeId());
    }

    @Override
    public void destroy() {
        super.destroy();
        if (bitmapHolder != null) {
            bitmapHolder.recycle();
        }
    }

    @Override
    public void setDuration(long duration) {
        // Forwarded so that the progress computed in draw uses the same duration as the layer.
        super.setDuration(duration);
        if (renderer != null) {
            renderer.setDuration(duration);
        }
    }

    @Override
    public void setActive(boolean active) {
        super.setActive(active);
        // The listener hears about the change after the base class has applied it.
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(active, this);
        }
    }

    @Override
    public void setInPoint(long inPoint) {
        super.setInPoint(inPoint);
        if (renderer != null) {
            renderer.setInPoint(inPoint);
        }
    }

    @Override
    public boolean hitTest(int x, int y) {
        // No hit until bindTextModel has run and the layer has non-empty bounds.
        if (clipBounds == null || getBounds() == null || getBounds().width() == 0 || getBounds().height() == 0) {
            return false;
        }
        float[] point = new float[2];
        point[0] = x;
        point[1] = y;
        // clipBounds is tested against the point mapped through the inverse layer matrix. The
        // layer-size rect is tested against the raw x and y.
        if (layerTransform != null) {
            Matrix matrix = new Matrix();
            layerTransform.getTranslatedMatrix().invert(matrix);
            matrix.mapPoints(point, new float[]{x, y});
        }
        Rect rect = new Rect(0, 0, getWidth(), getHeight());
        if (clipBounds.contains((int) point[0], (int) point[1]) && rect.contains(x, y)) {
            return true;
        }
        return false;
    }

    public void refresh() {
        if (bitmapHolder != null) {
            bitmapHolder.update();
        }
        super.requestRender();
    }

    /**
     * Binds a text model and chooses between a cheap transform update and a full GL-thread
     * rebuild.
     */
    public void bindTextModel(final TextModelImpl model, final boolean isMenuTextChanged) {
        synchronized (EffectLayer.class) {
            final Rect bounds = model.scaleBounds;
            // Set before any other check, so hit testing follows the new text even while a rebuild
            // is pending.
            clipBounds = new Rect(bounds);
            RectF box = getBounds();
            if (ready) {
                // Fast path: the new box has the same width and height as the current bounds, and
                // either there is no renderer or the model matches its layout. Moving a 300x80
                // text box takes this path and keeps the bitmap.
                if (box != null
                        && box.width() == bounds.width()
                        && box.height() == bounds.height()
                        && (renderer == null
                        || model.isSameAs(renderer.getLayout()))) {
                    layerTransform.reset();
                    layerTransform.setMatrix(model.matrix);
                    requestRender();

                    return;
                } else {
                    // Any other change rebuilds the holders and renderer on the GL thread, while
                    // the transform below is updated at once without waiting for the task.
                    postToGlThread(new Runnable() {
                        @Override
                        public void run() {
                            // Cleared first so draw skips frames until every holder is replaced;
                            // it is set again as the last step.
                            ready = false;
                            if (model.paintStyle == null) {
                                model.paintStyle = EffectLayer.this;
                            }
                            // 重置图层尺寸
                            setBounds(new RectF(bounds));
                            // The old bitmap is recycled before a new one of the model's bounds
                            // size is allocated.
                            if (bitmapHolder != null && bitmapHolder.isValid()) {
                                bitmapHolder.recycle();
                                bitmapHolder = null;
                            }
                            bitmapHolder = new BitmapHolder(bounds.width(), bounds.height());
                            bitmapHolder.setRecycle(false);
                            // The renderer is chosen by the model's textAnimation and may be null.
                            // A non-null renderer gets this layer's duration, in-point and rect
                            // plus the result of TextModelImpl.copyOf, and becomes the bitmap
                            // holder's renderer.
                            renderer = TextRendererFactory.createRenderer(model.textAnimation);
                            if (renderer != null) {
                                renderer.setContext(context.getContext());
                                renderer.setDuration(getDuration());
                                renderer.setInPoint(getInPoint());
                                renderer.setRect(bounds.left, bounds.top, bounds.right, bounds.bottom);
                                renderer.applyLayout(TextModelImpl.copyOf(model), isMenuTextChanged);
                                bitmapHolder.setRenderer(renderer);
                            }
                            boundsHolder = new DefaultBoundsHolder();
                            boundsHolder.setTarget(bitmapHolder);
                            boundsHolder.setClipRect(bounds);
                            // These bounds span the whole bitmap from the origin; draw reads them
                            // as the source rect.
                            boundsHolder.setBounds(new Rect(0, 0, bounds.width(), bounds.height()));

                            ready = true;
                        }
                    });
                    layerTransform.reset();
                    layerTransform.setMatrix(model.matrix);
                    requestRender();
                }
            }
        }
    }

    public void setVisibilityListener(VisibilityListener visibilityListener) {
        this.visibilityListener = visibilityListener;
    }

    /**
     * Receives the new active state and the layer each time setActive is called.
     */
    public interface VisibilityListener {
        void onVisibilityChanged(boolean visible, EffectLayer layer);
    }
}
