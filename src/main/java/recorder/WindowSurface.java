package recorder;

import android.annotation.TargetApi;
import android.opengl.EGLContext;
import android.view.Surface;

/**
 * Recordable EGL window surface.
 */
public class WindowSurface extends EglSurfaceBase {
    public Surface surface;

    /**
     * Associates an EGL surface with the native window surface.
     */
    public WindowSurface(Surface surface, EGLContext sharedContext) {
        // The Surface goes to the base for EGL setup and is also kept here so release() can free
        // it.
        super(true, surface, sharedContext);
        this.surface = surface;
    }

    /**
     * Releases the EGL surface and the Surface.
     */
    @Override
    @TargetApi(14)
    public void release() {
        super.release();
        surface.release();
    }

    /**
     * Presents the surface.
     */
    public void presentFrame() {
        swapBuffers();
    }
}
