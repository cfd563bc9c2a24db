/*
 * Blends frames from two layers over this layer's duration. On each draw, frames are requested
 * from fromLayer and toLayer via obtainFrame, with times and offsets chosen by layerIndex and by
 * whether the current time lies in the first half. The transition is rendered between them into an
 * offscreen buffer, timeline effects are run on the result, it is drawn to the layer bounds, and
 * every buffer is freed. setTransitionType swaps the transition object and destroys the old one on
 * the GL thread. draw and the swap share a lock on the class object.
 */
package app.layer;

import android.graphics.RectF;

import java.util.List;

import app.audio2.ClientIdHelper;
import app.audio2.ClipInfo;
import app.audio2.IdGenerator;
import app.checks.EditorContext;
import com.solvevio.sauron.animation.Effect;
import com.solvevio.sauron.animation.Transition;
import com.solvevio.sauron.graphics.gl.Canvas2;
import com.solvevio.sauron.graphics.gl.FrameBuffer;
import com.solvevio.sauron.animation.TransitionFactory;

public class TransitionLayer extends MediaLayer {
    public Layer fromLayer;
    public Layer toLayer;
    /**
     * Filled at the start of each draw and released and nulled at its end.
     */
    public FrameBuffer fromBuffer, toBuffer;
    /**
     * Null means no transition; draw then returns at once.
     */
    public volatile Transition transition;
    /**
     * Values 0 and 1 pick how draw chooses frame times and offsets; other values leave both
     * offsets at zero.
     */
    public int layerIndex = 0;

    public TransitionLayer(EditorContext context) {
        super(context);
        // Attaches to the scene in the constructor with a small id.
        attach(this.context.getScene(), IdGenerator.nextSmallId());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (transition != null) {
            // The transition and the layer bounds both cover the full layer size.
            transition.setRect(0, 0, getWidth(), getHeight());
            transition.setDuration(getDuration());
        }
        setBounds(new RectF(0, 0, getWidth(), getHeight()));
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void draw(Canvas2 canvas, boolean stencil) {
        // Same class-wide lock as setTransitionType, so a transition cannot be swapped mid-draw.
        synchronized (TransitionLayer.class) {
            if (!hasTransition()) {
                return;
            }
            boolean isBlock = false;
            // True for the first half of the transition. With in-point 10000 and duration 1000,
            // renderedTime 10400 gives 400 ≤ 500.
            if (renderedTime - getInPoint() <= getDuration() * 0.5f) {
                isBlock = true;
            }
            ClipInfo info;
            // The source is cast to ClientIdHelper to find the from clip. With layerIndex 0 past
            // the midpoint, the frame is fetched at the clip end plus half the duration, with
            // fromLayer's full duration as offset and the background flag set. In the first half
            // the offset is the time since fromLayer's in-point. With index 1 it is also that
            // time, or 0 if no clip is found.
            if (fromBuffer == null) {
                long offset = 0;
                info = ((ClientIdHelper) source).findClip(fromLayer);
                switch (layerIndex) {
                    case 0:
                        if (info != null) {
                            offset = isBlock ? renderedTime - fromLayer.getInPoint()
                                    : fromLayer.getDuration();
                        }
                        break;
                    case 1:
                        offset = (info == null ? 0 : renderedTime - fromLayer.getInPoint());
                        break;
                }
                fromBuffer = fromLayer.obtainFrame(
                        layerIndex != 1 && (!isBlock)
                                && info != null ? info.end + getDuration() / 2 : renderedTime,
                        offset, layerIndex != 1 && (!isBlock));
            }
            if (toBuffer == null) {
                long offset = 0;
                // For the to clip with layerIndex 0 in the first half, the frame is fetched at
                // clip start minus half the duration, offset 0, background set. A clip starting at
                // 10500 with duration 1000 is asked for time 10000. Otherwise it is fetched at
                // renderedTime with offset renderedTime minus clip start.
                info = ((ClientIdHelper) source).findClip(toLayer);

                switch (layerIndex) {
                    case 0:
                        offset = info == null ? 0 : (!isBlock ? (renderedTime - info.start) : 0);
                        break;
                    case 1:
                        offset = info == null ? 0 : renderedTime - info.start;
                        break;
                }
                toBuffer = toLayer.obtainFrame(layerIndex != 1 && isBlock
                        && info != null ? info.start - getDuration() / 2 : renderedTime, offset, layerIndex != 1 && isBlock);
            }
            // Either layer may return null, as FileImageLayer does before its image loads; the
            // frame is skipped and the next draw asks again.
            if (fromBuffer == null || toBuffer == null) {
                return;
            }
            float progress = 1f * (renderedTime - getInPoint()) / getDuration();
            // Past 0.999 the progress snaps to 1, so the end state is reached and the transition
            // is released.
            if (progress > 0.999) {
                progress = 1f;
            }
            // Offscreen target with depth, sized to the layer, that receives the blended result.
            FrameBuffer fb = new FrameBuffer();
            fb.setSize(getWidth(), getHeight());
            fb.setDepthEnabled(true);
            fb.bind();
            canvas.beginLayer();
            if (!transition.isReady()) {
                transition.prepare();
            }
            if (transition.isReady()) {
                transition.render(canvas, fromBuffer, toBuffer, progress);
            }
            if (progress == 1f && transition.isReady()) {
                transition.release();
            }
            fb.unbind();

            //render effect
            List<Effect> effects = queryClipsWithTrack(renderedTime, getInPoint());
            RectF rect = new RectF(0, 0, getWidth(), getHeight());
            // An effect whose rect is empty or differs from the full layer rect is reset to the
            // full layer.
            if (!effects.isEmpty()) {
                for (Effect effect : effects) {
                    RectF r = effect.getRect();
                    if (r.isEmpty() || !r.equals(rect)) {
                        effect.setRect((int) rect.left, (int) rect.top, (int) rect.right, (int) rect.bottom);
                    }
                }
                FrameBuffer output = new FrameBuffer();
                output.setSize(getWidth(), getHeight());
                output.setDepthEnabled(true);

                // Effects run in list order. Each renders from the current texture into output,
                // the result is drawn back into fb with a mask, and fb's texture feeds the next
                // effect.
                int texture = fb.getTextureId();
                for (Effect effect : effects) {
                    // Each effect's progress is measured from its own start time and duration.
                    progress = 1f * (renderedTime - effect.getStartTime()) / effect.getDuration();
                    if (progress > 0.999) {
                        progress = 1f;
                    }
                    if (!effect.isReady()) {
                        effect.prepare();
                    }
                    if (effect.isReady()) {
                        output = effect.renderEffect(canvas, progress, output, texture);
                        fb.bind();
                        canvas.drawLayerWithMask(output, rect, getBounds());
                        fb.unbind();
                        texture = fb.getTextureId();
                    }
                    if (progress == 1f && effect.isReady()) {
                        effect.release();
                    }
                }
                canvas.drawLayer(fb, rect, getBounds());
                output.release();
            } else {
                canvas.drawLayer(fb, rect, getBounds());
            }
            // All buffers are freed and the frames nulled, so the next draw fetches fresh frames.
            fb.release();
            fromBuffer.release();
            toBuffer.release();
            fromBuffer = null;
            toBuffer = null;
        }
    }

    @Override
    public void syncPosition(long position, long offset, boolean seeking) {
        super.syncPosition(position, offset, seeking);
        renderedTime = position;
        requestRender();
    }

    @Override
    public int getLayerIndex() {
        return layerIndex;
    }

    @Override
    public void setLayerIndex(int index) {
        this.layerIndex = index;
    }

    public void setToLayer(Layer toLayer) {
        this.toLayer = toLayer;
    }

    public void setFromLayer(Layer fromLayer) {
        this.fromLayer = fromLayer;
    }

    public Layer getToLayer() {
        return toLayer;
    }

    public Layer getFromLayer() {
        return fromLayer;
    }

    public boolean matchesStartTimes(long from, long to) {
        // Both layers must be set; returns true only when both start times match the given pair.
        return fromLayer.getStartTime() == from
                && toLayer.getStartTime() == to;
    }

    public boolean hasTransition() {
        return transition != null;
    }

    public void updateDuration(long duration) {
        // The transition and the layer get the same duration.
        if (transition != null) {
            transition.setDuration(duration);
        }
        setDuration(duration);
    }

    /**
     * Type 0 means no transition. On the GL thread, the swap is posted to run later under the
     * lock: the old transition is destroyed first, so type 0 clears it. Off the GL thread, the new
     * transition is built at once and the old one is destroyed in a posted task; there type 0
     * returns early and keeps the current transition.
     */
    public void setTransitionType(final int type) {
        if (isOnGlThread()) {
            postToGlThread(new Runnable() {
                @Override
                public void run() {
                    synchronized (TransitionLayer.class) {
                        if (transition != null) {
                            transition.destroy();
                            transition = null;
                        }
                        if (type == 0) {
                            return;
                        }
                        transition = TransitionFactory.create(type);
                        if (transition == null) {
                            return;
                        }
                        transition.setRect(0, 0, getWidth(), getHeight());
                        transition.setDuration(getDuration());
                    }
                }
            });
        } else {
            synchronized (TransitionLayer.class) {
                if (type == 0) {
                    return;
                }
                final Transition old = transition;
                if (old != null) {
                    postToGlThread(new Runnable() {
                        @Override
                        public void run() {
                            old.destroy();
                        }
                    });
                }
                transition = TransitionFactory.create(type);
                // If the factory returns null, the transition stays null and draw skips frames.
                if (transition == null) {
                    return;
                }
                transition.setRect(0, 0, getWidth(), getHeight());
                transition.setDuration(getDuration());
            }
        }
    }
}
