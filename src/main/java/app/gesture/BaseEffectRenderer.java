/*
 * Draws a source through a chain of timed Effects into this layer's render target. Each effect's
 * progress is (time - startTime) / duration, and that value decides when the effect is started,
 * rendered and ended. Each rendered effect's output texture becomes the input of the next effect.
 * renderTransition draws through buffers obtained from the effects. renderEffects allocates two
 * temporary framebuffers per call, copies between them and releases both at the end. If no effect
 * renders, the source is drawn directly; surface-texture sources are updated first.
 */
package app.gesture;

import android.graphics.RectF;

import com.solvevio.sauron.model.SurfaceTextureInfo;

import app.view.BoundsHolder;
import com.solvevio.sauron.graphics.gl.FrameBuffer;
import com.solvevio.sauron.animation.Effect;

import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

public abstract class BaseEffectRenderer extends BaseLayer {

    /**
     * setBounds pushes new bounds to this queue. Both render methods take their own list
     * parameter, which hides this field inside them.
     */
    public ConcurrentLinkedQueue<Effect> effects = new ConcurrentLinkedQueue<>();

    @Override
    public void setBounds(RectF bounds) {
        super.setBounds(bounds);
        for (Effect effect : effects) {
            // Float bounds are truncated to int for the effects.
            effect.setBounds((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom);
        }
    }

    public void renderTransition(long time, BoundsHolder left, List<Effect> effects) {
        if (left == null || getRenderTarget() == null) return;
        if (left instanceof SurfaceTextureInfo) {
            // Latches the newest frame of the surface texture. An IllegalStateException is printed
            // and drawing continues.
            try {
                ((SurfaceTextureInfo) left).getSurfaceTexture().updateTexImage();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
        // A surface-texture source with effects starts from computeFrameIndex, which returns -1
        // here. Any other source starts from its target's texture id.
        int currentTextureId = (left instanceof SurfaceTextureInfo && effects != null && !effects.isEmpty()) ? computeFrameIndex(time, left, effects) : left.getTarget().getTextureId();
        FrameBuffer lastFrame = null;
        RectF rectF = new RectF(0, 0, getWidth(), getHeight());

        if (effects != null && !effects.isEmpty()) {
            RectF bound = getBounds();
            for (Effect effect : effects) {
                RectF effectBounds = effect.getBounds();
                // An effect's bounds are resynced when they are empty or differ from the layer
                // bounds.
                if (effectBounds.isEmpty() || !effectBounds.equals(bound)) {
                    effect.setBounds((int) bound.left, (int) bound.top, (int) bound.right, (int) bound.bottom);
                }
            }


            FrameBuffer lastBuffer;
            for (Effect effect : effects) {
                // Example: start 1000, duration 500 and time 1250 give 0.5. Before the start the
                // value is negative, and after the end it is above 1.
                float factor = (time - effect.getStartTime()) * 1.0f / effect.getDuration();
                // Any factor below 1 starts the effect, even a negative one, but it is not drawn
                // until the factor reaches 0.
                if (!effect.isStarted() && factor < 1) {
                    effect.start();
                    effect.resize(getWidth(), getHeight(), false);
                }
                // Past the end, the effect is ended and reset once. A later call with a factor
                // below 1 starts it again. A factor of exactly 1 still renders.
                if (factor > 1) {
                    if (effect.isStarted()) {
                        effect.end();
                        effect.reset();
                    }
                } else if (factor < 0) {
                    //not started
                } else if (effect.isStarted()) {

                    // Each effect renders into its own buffer. That buffer's texture feeds the
                    // next effect, and the last buffer is drawn at the end.
                    lastBuffer = effect.obtainBuffer();
                    effect.render(getRenderTarget(), factor, lastBuffer, currentTextureId);
                    currentTextureId = lastBuffer.getTextureId();
                    left.setDestBounds(rectF);
                    lastFrame = lastBuffer;
                }
            }
        }
        if (getRenderTarget() == null) return;

        // The last effect buffer is drawn from the full layer rect; without one, the source is
        // drawn from its own bounds.
        if (lastFrame != null) {
            getRenderTarget().draw(lastFrame, rectF, getBounds());
        } else {
            getRenderTarget().draw(left.getTarget(), left.getBounds(), getBounds());
        }
    }

    /**
     * Each effect is ended and reset regardless of whether it was started.
     */
    public void releaseEffects(List<Effect> effects) {
        if (effects == null) return;
        for (Effect effect : effects) {
            effect.end();
            effect.reset();
        }
    }

    /**
     * compute texture index
     */
    public int computeFrameIndex(long time, BoundsHolder left, List<Effect> effects) {
        // The base class has no frame index and returns -1.
        return -1;
    }

    public void renderEffects(long time, BoundsHolder left, List<Effect> effects) {
        if (left == null) return;
        if (left instanceof SurfaceTextureInfo) {
            try {
                ((SurfaceTextureInfo) left).getSurfaceTexture().updateTexImage();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
        // A negative time, like an empty list, skips all effects and draws the source directly.
        if (!effects.isEmpty() && time >= 0) {
            RectF bound = getBounds();
            for (Effect effect : effects) {
                RectF effectBounds = effect.getBounds();
                if (effectBounds.isEmpty() || !effectBounds.equals(bound)) {
                    effect.setBounds((int) bound.left, (int) bound.top, (int) bound.right, (int) bound.bottom);
                }
            }

            RectF rectF = new RectF(0, 0, getWidth(), getHeight());
            int currentTextureId = left.getTarget().getTextureId();
            boolean rendered = false;
            // backBuffer receives a copy after each effect, and its texture is the next input.
            // surfaceBuffer is flipped and first gets the source drawn across the full layer size.
            FrameBuffer backBuffer = new FrameBuffer();
            backBuffer.setSize(getWidth(), getHeight());
            backBuffer.setOpaque(left.getTarget().isOpaque());

            FrameBuffer surfaceBuffer = new FrameBuffer();
            surfaceBuffer.setSize(getWidth(), getHeight());
            surfaceBuffer.setOpaque(left.getTarget().isOpaque());
            surfaceBuffer.setFlipped(true);
            surfaceBuffer.begin();
            getRenderTarget().clear();
            getRenderTarget().drawTexture(left.getTarget(), left.getBounds(), rectF);
            surfaceBuffer.end();

            for (Effect effect : effects) {

                // Effects are resized to the layer bounds on every call, with the flag set to
                // true.
                effect.resize((int) bound.width(), (int) bound.height(), true);

                float factor = (time - effect.getStartTime()) * 1.0f / effect.getDuration();
                // Values above 0.999 snap to 1, so the effect is ended on its final frame below.
                // The factor therefore never exceeds 1, and a finished effect is started, rendered
                // at 1 and ended again on every later call.
                if (factor > 0.999) factor = 1;
                if (factor < 0) {
                    //not started
                } else {
                    if (!effect.isStarted()) {
                        effect.start();
                    }
                    if (effect.isStarted()) {
                        rendered = true;
                        if (left instanceof SurfaceTextureInfo) {
                            // A surface-texture source gets two passes per effect. Each pass
                            // copies surfaceBuffer into backBuffer and renders the effect from
                            // that copy, and the returned buffer replaces surfaceBuffer.
                            for (int i = 0; i < 2; i++) {
                                backBuffer.begin();
                                getRenderTarget().drawTexture(surfaceBuffer, rectF, rectF);
                                backBuffer.end();
                                currentTextureId = backBuffer.getTextureId();
                                surfaceBuffer = effect.render(getRenderTarget(), factor, surfaceBuffer, currentTextureId);
                            }
                        } else {
                            // Other sources render once, then copy the result into backBuffer so
                            // its texture feeds the next effect.
                            surfaceBuffer = effect.render(getRenderTarget(), factor, surfaceBuffer, currentTextureId);
                            backBuffer.begin();
                            getRenderTarget().drawTexture(surfaceBuffer, rectF, rectF);
                            backBuffer.end();
                            currentTextureId = backBuffer.getTextureId();
                        }

                    }

                    if (factor == 1 && effect.isStarted()) {
                        effect.end();
                    }
                }
            }
            if (rendered) {
                getRenderTarget().draw(backBuffer, rectF, getBounds());
            } else {
                getRenderTarget().draw(left.getTarget(), left.getBounds(), getBounds());
            }
            // This releases whatever surfaceBuffer refers to now, which is the last buffer an
            // effect returned if any effect rendered.
            surfaceBuffer.release();
            backBuffer.release();
        } else {
            getRenderTarget().draw(left.getTarget(), left.getBounds(), getBounds());
        }
    }
}
