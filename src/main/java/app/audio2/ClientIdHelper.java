package app.audio2;

import app.layer.Layer2;

/**
 * Finds where a layer's clip lies on its track.
 */
public interface ClientIdHelper {
    ClipInfo findClip(Layer2 layer);
}
