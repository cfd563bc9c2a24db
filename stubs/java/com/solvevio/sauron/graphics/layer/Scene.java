// Stand-in for the maker's video render engine (Sauron, no registry serves it): the scene view that
// holds the editor's layers, on the project's GL view. It keeps the state the callers set and reads
// back and renders nothing: no GL thread is started, queued GL tasks run on the main thread, and
// the surface callbacks come once the scene has a context factory and a size.
package com.solvevio.sauron.graphics.layer;

import android.content.Context;
import android.opengl.EGLContext;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceHolder;

import java.util.ArrayList;
import java.util.List;

import app.gesture.AspectRatioLayout;

public class Scene extends AspectRatioLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<IMotionController> layers = new ArrayList<>();
    private IMotionController selected;
    private EGLContextFactory contextFactory;
    private boolean surfaceCreated;
    private boolean resumed;

    public Scene(Context context) {
        super(context);
    }

    public Scene(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EGLContext getEGLContext() {
        return null;
    }

    /** Takes the factory of the render thread's contexts; the stand-in starts no render thread. */
    @Override
    public void setContextFactory(EGLContextFactory factory) {
        this.contextFactory = factory;
        handler.post(this::createSurface);
    }

    private void createSurface() {
        if (surfaceCreated) return;
        surfaceCreated = true;
        onSurfaceCreated(null, null);
        if (getWidth() > 0 && glListener != null) {
            glListener.onSurfaceSizeChanged(getWidth(), getHeight());
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (surfaceCreated && glListener != null) {
            glListener.onSurfaceSizeChanged(w, h);
        }
    }

    public void addLayer(IMotionController layer) {
        if (!layers.contains(layer)) layers.add(layer);
    }

    public void removeLayer(IMotionController layer) {
        layers.remove(layer);
        if (selected == layer) selected = null;
    }

    public List<IMotionController> getLayers() {
        return layers;
    }

    public void selectLayer(IMotionController layer) {
        selected = layer;
    }

    public IMotionController getSelectMotionTarger() {
        return selected;
    }

    @Override
    public void queueEvent(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) task.run();
        else handler.post(task);
    }

    @Override
    public void requestRender() {
        renderRequested = false;
        postInvalidate();
    }

    @Override
    public void setRenderMode(int renderMode) {
    }

    public void refresh() {
        requestRender();
    }

    /** Renders the current frame again, waiting for it when asked to. */
    public void q(boolean wait) {
        requestRender();
    }

    @Override
    public void onResume() {
        resumed = true;
    }

    @Override
    public void onPause() {
        resumed = false;
        releaseRenderBlock();
    }

    public boolean isResumed() {
        return resumed;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        releaseRenderBlock();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        releaseRenderBlock();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseRenderBlock();
        if (glListener != null) {
            glListener.onSurfaceDestroyed();
        }
    }
}
