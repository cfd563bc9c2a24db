package app.checks;

import app.layer.Layer;
import timeline.Item;

/**
 * Implemented by TimelinePlayer, which also records each added item under its item id.
 */
public interface ClipTrackOps {
    /** Removes a clip from the audio track. */
    boolean removeAudioClip(Item item);
    /** Adds a clip to the audio track. */
    Layer addAudioClip(int layerId, Item item);
}
