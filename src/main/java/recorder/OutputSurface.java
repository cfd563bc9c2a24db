/*
 * Receives frames from a SurfaceTexture built on a GL texture and lets a consumer thread block
 * until each frame arrives. init creates the SurfaceTexture and the Surface that producers draw
 * into, and registers this object for frame callbacks. onFrameAvailable sets frameAvailable under
 * frameLock and wakes waiters, and awaitFrame waits for the flag and clears it. release calls
 * surface.release without a null check, so init must come first.
 */
package recorder;

import android.graphics.SurfaceTexture;
import android.util.Log;
import android.view.Surface;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

import logging.Logger;

public class OutputSurface implements SurfaceTexture.OnFrameAvailableListener {

    public SurfaceTexture surfaceTexture;
    public Surface surface;

    public EGL10 egl;
    public EGLDisplay display;
    public EGLContext eglContext;
    public EGLSurface eglSurface;

    public final Object frameLock = new Object();
    /**
     * Guarded by frameLock: each callback sets it and each awaitFrame clears it, so one wait
     * consumes one signal.
     */
    public boolean frameAvailable;

    public void awaitFrame() {
        // wait for onFrameAvailable() callback
        synchronized (frameLock) {
            while (!frameAvailable) {
                try {
                    // Waits at most one 500 ms period. If no frame arrived, a RuntimeException
                    // is thrown so the caller can tell the wait timed out.
                    frameLock.wait(500);
                    if (false == frameAvailable) {
                        throw new RuntimeException("frame wait timed out");
                    }
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
            // Clearing the flag makes the next call wait for a new frame instead of returning on
            // the one just handled.
            frameAvailable = false;
        }
    }

    public Surface getSurface() {
        return surface;
    }

    public SurfaceTexture getSurfaceTexture() {
        return surfaceTexture;
    }

    public void release() {
        // The EGL objects are torn down only when egl has been set, and the context is unbound
        // first when it is the current one.
        if (null != egl) {
            if (egl.eglGetCurrentContext().equals(eglContext)) {
                egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE,
                        EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
            }
            egl.eglDestroySurface(display, eglSurface);
            egl.eglDestroyContext(display, eglContext);
        }
        surface.release();
        surfaceTexture.release();
        display = null;
        eglContext = null;
        eglSurface = null;
        egl = null;
        surface = null;
        surfaceTexture = null;
    }

    public void init(int textureID) {
        Log.d("OutputSurface", "textureID=" + textureID);
        surfaceTexture = new SurfaceTexture(textureID);
        surfaceTexture.setOnFrameAvailableListener(this);
        surface = new Surface(surfaceTexture);
    }

    @Override
    public void onFrameAvailable(SurfaceTexture st) {
        Log.d("OutputSurface", "new frame available");
        synchronized (frameLock) {
            // A flag that is still set means awaitFrame has not consumed the previous frame, so
            // the two signals merge into one.
            if (frameAvailable) {
                Logger.e("OutputSurface",
                        "mFrameAvailable already set, frame could be dropped");
            }
            frameAvailable = true;
            frameLock.notifyAll();
        }
    }

}
