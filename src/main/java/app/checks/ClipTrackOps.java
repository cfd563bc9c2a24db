package app.checks;

import app.layer.Layer2;
import timeline.Item2;

/**
 * Implemented by TimelinePlayer, which also records each added item under its item id.
 */
public interface ClipTrackOps {
    /** Removes a clip from the audio track. */
    boolean removeAudioClip(Item2 item);
    /** Adds a clip to the audio track. */
    Layer2 addAudioClip(int layerId, Item2 item);
}
