// Stand-in for the maker's video render engine (Sauron, no registry serves it): a GL effect over a
// layer's frames. It keeps its times, bounds and state (the callers reach them under several
// names), renders nothing: render hands the buffer back unchanged.
package com.solvevio.sauron.animation;

import android.graphics.RectF;

import com.solvevio.sauron.graphics.gl.Canvas2;
import com.solvevio.sauron.graphics.gl.FrameBuffer;

public class Effect extends Animation2<Canvas2> {
    public int type;
    public int width, height;
    public FrameBuffer buffer;

    public Effect(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setBounds(int left, int top, int right, int bottom) {
        setRect(left, top, right, bottom);
    }

    public RectF getBounds() {
        return getRect();
    }

    public void setDisplayBounds(int left, int top, int right, int bottom) {
        setRect(left, top, right, bottom);
    }

    public RectF getDisplayBounds() {
        return getRect();
    }

    public void resize(int width, int height, boolean keepBuffer) {
        this.width = width;
        this.height = height;
        if (!keepBuffer) buffer = null;
    }

    public FrameBuffer obtainBuffer() {
        if (buffer == null) {
            buffer = new FrameBuffer();
            buffer.setSize(width, height);
        }
        return buffer;
    }

    public boolean isStarted() {
        return isReady();
    }

    public void start() {
        prepare();
    }

    public void end() {
        release();
    }

    public void reset() {
        if (buffer != null) buffer.release();
        buffer = null;
    }

    public boolean isInitialized() {
        return isReady();
    }

    public void initialize() {
        prepare();
    }

    public void finish() {
        release();
    }

    public FrameBuffer render(Canvas2 canvas, float progress, FrameBuffer target, int textureId) {
        return target;
    }

    public FrameBuffer renderEffect(Canvas2 canvas, float progress, FrameBuffer target, int textureId) {
        return render(canvas, progress, target, textureId);
    }

    public void destroy() {
        release();
        reset();
    }
}
