// Stand-in for the maker's video render engine (Sauron, no registry serves it): the GL canvas the
// layers draw on. It keeps the transform stack the callers set, renders nothing.
package com.solvevio.sauron.graphics.gl;

import android.graphics.Matrix;
import android.graphics.RectF;

import java.util.ArrayDeque;

public class Canvas2 {
    private final ArrayDeque<Matrix> saved = new ArrayDeque<>();
    private Matrix matrix = new Matrix();
    private boolean released;

    public void save() {
        saved.push(new Matrix(matrix));
    }

    public void restore() {
        if (!saved.isEmpty()) matrix = saved.pop();
    }

    public void translate(float x, float y) {
        matrix.preTranslate(x, y);
    }

    public void scale(float sx, float sy, float sz) {
        matrix.preScale(sx, sy);
    }

    /** Rotates by degrees about the axis (x, y, z); the 2D matrix keeps the z-axis part. */
    public void rotate(float degrees, float x, float y, float z) {
        if (z != 0) matrix.preRotate(z > 0 ? degrees : -degrees);
    }

    public Matrix getMatrix() {
        return new Matrix(matrix);
    }

    public void beginLayer() {
    }

    public void drawLayer(GlState source, RectF from, RectF to) {
    }

    public void drawLayerWithMask(GlState source, RectF from, RectF to) {
    }

    public void drawFrameBuffer(FrameBuffer source, RectF from, RectF to) {
    }

    public boolean isReleased() {
        return released;
    }

    public void release() {
        released = true;
        saved.clear();
        matrix.reset();
    }

    public void clear() {
    }

    /** Drops the transform stack and the state of the last frame. */
    public void reset() {
        saved.clear();
        matrix.reset();
    }

    public void clearColor(float[] rgba) {
    }

    public void draw(GlState source, RectF from, RectF to) {
    }

    public void drawTexture(GlState source, RectF from, RectF to) {
    }

    public void drawTexture(GlState source, float[] transform, RectF to) {
    }
}
