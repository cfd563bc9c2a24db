/*
 * Static hooks that MediaLayer.obtainFrame and MediaLayer.stop delegate to; neither changes the
 * layer passed in.
 */
package app.layer;

import com.solvevio.sauron.graphics.gl.FrameBuffer;

public final class LayerHelper {

    public static FrameBuffer obtainDefaultFrame(Layer layer2, long position, long duration, boolean isTarget) {
        return null;
    }

    public static void stopLayer(Layer layer2) {
    }
}
