/*
 * Base class for timeline layers that pairs timeline state (start key, in point, duration, clip
 * offset, pause and active flags) with the effect rendering and edit behaviour inherited from
 * BaseEffectRenderer. The player drives it through attach, setActive, syncPosition and setPaused,
 * while edit-mode changes are reported to the editor handler keyed by startTime. Subclasses draw
 * through drawWithEffects, which looks up the effects for a frame time and chains them through
 * offscreen frame buffers before writing into the caller's buffer.
 */
package app.layer;

import android.graphics.PointF;
import android.graphics.RectF;

import app.audio2.DrawContext;
import app.audio2.TrackManager;
import app.audio2.VideoTrackManager;
import app.checks.EditorContext;
import app.checks.EffectTrackQuery;
import app.checks.SceneBinder;
import app.gesture.BaseEffectRenderer;
import app.gesture.GestureHub;
import app.view.BoundsHolder;

import com.solvevio.sauron.graphics.layer.Scene;
import com.solvevio.sauron.model.SurfaceTextureInfo;

import com.solvevio.sauron.graphics.gl.Canvas2;
import com.solvevio.sauron.graphics.gl.FrameBuffer;

import java.util.List;

import com.solvevio.sauron.animation.Effect;

public abstract class MediaLayer extends BaseEffectRenderer implements Layer {

    public EditorContext context;
    /**
     * 起始位置
     */
    public long startTime;

    /**
     * 图层展示时长
     */
    public long durationMs;

    /**
     * 图层入点
     */
    public long inPoint;

    /**
     * 图层是否在渲染范围内
     */
    public boolean inRenderRange = false;

    /**
     * 速度
     */
    public float speed = 1.0f;

    /**
     * 是否为静止状态
     */
    public boolean paused = false;

    /**
     * Last position given to syncPosition; markResumed resets it to -1 and ProgressLayer.draw
     * reads it as the frame time.
     */
    public volatile long renderedTime;
    public long offset;

    public int layerIndex;

    public DrawContext source;

    public MediaLayer(EditorContext context) {
        this.context = context;
    }

    @Override // 展示区域
    public void updateEditBounds() {
        super.updateEditBounds();
        // Reports the new transform to the handler under startTime; setBounds calls this only
        // while editing.
        context.getHandler().postClipMove(startTime, transform, getEditInfo());
    }

    @Override // 编辑模式
    public void enterEditMode() {
        super.enterEditMode();
        // The editing flag is set once, so repeated calls post the clip matrix only on the first
        // entry.
        if (!isEditing()) {
            setEditing(true);
            context.getHandler().postClipMatrix(startTime, transform.getTranslatedMatrix(), getEditInfo());
        }
    }

    @Override
    public void setBounds(RectF bounds) {
        super.setBounds(bounds);
        if (getBounds() != null && isEditing()) {
            updateEditBounds();
        }
    }

    @Override
    public void exitEditMode() {
        super.exitEditMode();
        if (isEditing()) {
            setEditing(false);
            context.getHandler().postActiveClipReset(startTime);
        }
    }

    /**
     * 获取图层入点时间
     *
     * @return
     */
    @Override
    public long getInPoint() {
        return inPoint;
    }

    /**
     * 获取裁剪偏移
     *
     * @return
     */
    @Override
    public long getOffset() {
        return offset;
    }

    /**
     * 获取渲染图层时间轴的起始位置
     *
     * @return
     */
    @Override
    public long getStartTime() {
        return startTime;
    }

    /**
     * 获取图层展示时长
     */
    @Override
    public long getDuration() {
        return durationMs;
    }

    @Override
    public int getLayerIndex() {
        return layerIndex;
    }

    @Override
    public void setRenderedTime(long renderedTime) {
        this.renderedTime = renderedTime;
    }

    /**
     * 是否为激活状态(图层在当前的渲染进度内，则激活)
     *
     * @return
     */
    @Override
    public boolean isActive() {
        return inRenderRange;
    }

    /**
     * 是否是静止状态
     *
     * @return
     */
    @Override
    public boolean isPaused() {
        return paused;
    }

    /**
     * 获取展示结束时间
     *
     * @return
     */
    @Override
    public long getEndTime() {
        // Adds a fixed 50 past in point plus duration: in point 1000 and duration 2000 give 3050,
        // which attach uses as an inclusive upper bound.
        return getInPoint() + getDuration() + 50;
    }

    /**
     * 设置入点时间
     */
    @Override
    public void setInPoint(long inPoint) {
        this.inPoint = inPoint;
    }

    /**
     * 设置图层在时间轴上的起始位置
     */
    @Override
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * 设置图层展示时长
     */
    @Override
    public void setDuration(long duration) {
        this.durationMs = duration;
    }

    @Override
    public void setOffset(long offset) {
        this.offset = offset;
    }

    @Override
    public void syncPosition(long currentPosition, long renderedTime, boolean seeking) {
        // Stores currentPosition, not the renderedTime argument; subclasses needing the latter
        // read the parameter themselves.
        this.renderedTime = currentPosition;
    }

    @Override
    public void setPaused(boolean paused) {
        this.paused = paused;
        // markResumed also resets renderedTime to -1.
        if (paused) {
            markPaused();
        } else {
            markResumed();
        }
    }

    public void markPaused() {
        this.paused = true;
    }

    public void markResumed() {
        paused = false;
        renderedTime = -1;
    }

    @Override
    public FrameBuffer obtainFrame(long position, long duration, boolean origin) {
        // LayerHelper returns null for every argument, so this does too.
        return LayerHelper.obtainDefaultFrame(this, position, duration, origin);
    }

    @Override
    public void setActive(boolean active) {
        this.inRenderRange = active;
        if (active) {
            // Visibility is 0 when in range and 1 when out. Any edit session is dropped without
            // the reset post that exitEditMode sends, then a redraw is requested.
            setVisibility(0);
        } else {
            setVisibility(1);
        }
        if (isEditing()) {
            setEditing(false);
        }
        requestRender();
    }

    @Override
    public void setLayerIndex(int layerIndex) {
        this.layerIndex = layerIndex;
    }

    @Override
    public void onSourceChanged(DrawContext source) {
        requestRender();
    }

    @Override
    public void setSource(DrawContext source) {
        this.source = source;
    }

    @Override
    public void attach(Scene scene, int location) {
        super.attach(scene, location);
        long position = context.getPlayer().getPosition();
        // Activation depends on the player position at attach time: with in point 1000 and
        // duration 2000, position 3050 activates the layer and 3051 does not.
        if (position >= getInPoint() && position <= getEndTime()) {
            setActive(true);
        } else {
            setActive(false);
        }
    }

    @Override
    public void stop() {
        LayerHelper.stopLayer(this);
    }

    @Override
    public void destroy() {
        // Deactivates first, then releases the render target on the GL thread, where its GL
        // resources belong.
        setActive(false);
        postToGlThread(new Runnable() {
            @Override
            public void run() {
                final Canvas2 canvas = getRenderTarget();
                if (canvas != null) {
                    canvas.release();
                }
            }
        });
    }

    public void requestSourceRender() {
        if (source != null) {
            source.requestRender();
        }
    }

    public float getRotation() {
        // Rotation and scale are read back from the transform matrix through GestureHub, so they
        // follow gesture edits.
        return GestureHub.instance.getRotation(transform.getMatrix());
    }

    public float getScale() {
        return GestureHub.instance.getScale(transform.getMatrix());
    }

    public float getScaleX() {
        return getScale();
    }

    /**
     * Called when an export of the timeline begins; layers that decode their own frames for it
     * set that up here.
     */
    public void pause() {
    }

    /**
     * Called when the export ends.
     */
    public void resumePlayback() {
    }

    public void onPrepare() {
    }

    public void onRelease() {
    }

    public PointF getPivot() {
        // The pivot is the transform's translation, not the layer centre; ProgressLayer.draw
        // translates by it before scaling and rotating.
        return new PointF(transform.getTranslateX(), transform.getTranslateY());
    }

    public boolean isVideoTrackSource() {
        return source instanceof VideoTrackManager;
    }

    public boolean isTrackSource() {
        return source instanceof TrackManager;
    }

    /**
     * Adds offsetMs to the clip offset and replaces the duration; the in point moves too unless
     * the source is a VideoTrackManager. With offset 200 and in point 1000, adjustClip(3000, 500)
     * gives offset 700, duration 3000 and in point 1500, or 1000 on a video track.
     */
    public void adjustClip(int durationMs, int offsetMs) {
        setOffset(getOffset() + offsetMs);
        setDuration(durationMs);
        if (!isVideoTrackSource()) {
            setInPoint(getInPoint() + offsetMs);
        }
    }

    /**
     * 处理特效源的 {@link Effect}
     * 1、按照时间调整特效显示的区域
     * 2、将原始画面和带特效画面混合
     *
     * @param sourceInfo    原始画面
     */
    public void drawWithEffects(SceneBinder binder, long frameTime, long duration, BoundsHolder sourceInfo, FrameBuffer frameBuffer, boolean isBackTexture) {
        // A SurfaceTexture source is latched with updateTexImage before any drawing so its texture
        // holds the latest frame.
        if (sourceInfo == null) {
            return;
        }
        if (sourceInfo instanceof SurfaceTextureInfo) {
            final SurfaceTextureInfo st = (SurfaceTextureInfo) sourceInfo;
            st.getSurfaceTexture().updateTexImage();
        }
        final List<Effect> effects = queryClips(frameTime, duration);

        // With no effects or a negative frame time the source is drawn straight into frameBuffer,
        // from its bounds to the layer bounds. isBackTexture chooses between binding the binder's
        // context and clearing to transparent.
        if (effects.isEmpty() || frameTime < 0) {
            frameBuffer.bind();
            if (isBackTexture) {
                binder.bindContext(getRenderTarget());
            } else {
                getRenderTarget().clearColor(new float[]{0f, 0f, 0f, 0f});
            }
            getRenderTarget().draw(sourceInfo.getTarget(), sourceInfo.getBounds(), getBounds());
            frameBuffer.unbind();
            return;
        }

        final RectF bounds = getBounds();
        // Each effect gets the layer bounds as display bounds, updated only when empty or
        // different, with edges truncated to int.
        for (Effect effect : effects) {
            final RectF rect = effect.getDisplayBounds();
            if (rect.isEmpty() || !rect.equals(bounds)) {
                effect.setDisplayBounds((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom);
            }
        }

        RectF fullBounds = new RectF(0, 0, getWidth(), getHeight());
        int texId = sourceInfo.getTarget().getTextureId();
        // The source is first copied full-size into a temporary buffer with the source's opacity;
        // each effect then consumes and replaces last.
        FrameBuffer last = new FrameBuffer();
        last.setSize(getWidth(), getHeight());
        last.setOpaque(sourceInfo.getTarget().isOpaque());
        last.bind();
        getRenderTarget().clear();
        getRenderTarget().drawTexture(sourceInfo.getTarget(), sourceInfo.getBounds(), fullBounds);
        last.unbind();
        for (Effect effect : effects) {
            // Progress is the elapsed fraction: start 1000, duration 2000 and frame 2000 give 0.5,
            // while frame 2999 gives 0.9995, which is snapped to 1 so the effect finishes. Effects
            // that have not started yet are skipped.
            long presentationTime = frameTime - effect.getStartTime();
            float process = presentationTime * 1.0f / effect.getDuration();
            if (process > 0.999) {
                process = 1;
            }
            if (process < 0) {
                continue;
            }
            if (!effect.isInitialized()) {
                effect.initialize();
            }
            if (effect.isInitialized()) {
                // For a SurfaceTexture source last is drawn before render and its texture id is
                // fed in; otherwise render runs on the previous texId and its output is drawn and
                // becomes the next texId.
                if (sourceInfo instanceof SurfaceTextureInfo) {
                    getRenderTarget().draw(last, fullBounds, fullBounds);
                    texId = last.getTextureId();
                    last = effect.render(getRenderTarget(), process, last, texId);
                } else {
                    last = effect.render(getRenderTarget(), process, last, texId);
                    getRenderTarget().draw(last, fullBounds, fullBounds);
                    texId = last.getTextureId();
                }
                sourceInfo.updateBounds(fullBounds);
            }
            if (process == 1.0f && effect.isInitialized()) {
                effect.finish();
            }
        }
        // The chained result is drawn from full size into the layer bounds on the caller's buffer,
        // and then the temporary buffer is released.
        frameBuffer.bind();
        if (isBackTexture) {
            binder.bindContext(getRenderTarget());
        } else {
            getRenderTarget().clearColor(new float[]{0f, 0f, 0f, 0f});
        }
        getRenderTarget().draw(last, fullBounds, getBounds());
        frameBuffer.unbind();
        last.release();
    }

    public List<Effect> queryClips(long rangStart, long rangeEnd) {
        final EditorContext editorContext = context;
        // The player must implement EffectTrackQuery or this cast throws ClassCastException; the
        // range is queried with this layer's startTime as key.
        final EffectTrackQuery checkHandler = (EffectTrackQuery) editorContext.getPlayer();
        final List<Effect> result = checkHandler.findEffectsInRange(startTime, rangStart, rangeEnd);
        return result;
    }

    public List<Effect> queryClipsWithTrack(long rangStart, long rangeEnd) {
        final EditorContext handler = context;
        final EffectTrackQuery checkHandler = (EffectTrackQuery) handler.getPlayer();
        final List<Effect> result = checkHandler.findEffectsInRange(startTime, rangStart, rangeEnd);
        // The effects found for the layer get those found at rangStart for the track added, with
        // true for a video track source and false for other track sources.
        if (isVideoTrackSource()) {
            result.addAll(checkHandler.findEffectsAt(rangStart, true));
        } else if (isTrackSource()) {
            result.addAll(checkHandler.findEffectsAt(rangStart, false));
        }
        return result;
    }

}
