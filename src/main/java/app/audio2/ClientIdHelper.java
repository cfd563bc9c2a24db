package app.audio2;

import app.layer.Layer;

/**
 * Finds where a layer's clip lies on its track.
 */
public interface ClientIdHelper {
    ClipInfo findClip(Layer layer);
}
