// Stand-in for the maker's video render engine (Sauron, no registry serves it): a timed animation
// drawn on a canvas of type T. It keeps the times, rect and state the callers set, renders nothing.
package com.solvevio.sauron.animation;

import android.graphics.RectF;

public abstract class Animation2<T> {
    public long duration;
    public long startTime;
    public long offset;
    public float scale = 1f;
    public boolean ready;
    public final RectF rect = new RectF();
    public int viewportWidth, viewportHeight, viewportX, viewportY;

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return startTime + duration;
    }

    public Animation2 setStartTime(long startTime) {
        this.startTime = startTime;
        return this;
    }

    public Animation2 setEndTime(long endTime) {
        this.duration = endTime - startTime;
        return this;
    }

    public void setInPoint(long inPoint) {
        setStartTime(inPoint);
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    public long getOffset() {
        return offset;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setRect(int left, int top, int right, int bottom) {
        rect.set(left, top, right, bottom);
    }

    public RectF getRect() {
        return rect;
    }

    public void setViewport(int width, int height, int x, int y) {
        viewportWidth = width;
        viewportHeight = height;
        viewportX = x;
        viewportY = y;
    }

    public boolean isReady() {
        return ready;
    }

    public void prepare() {
        ready = true;
    }

    public void release() {
        ready = false;
    }
}
