package app.checks;

import app.layer.Layer2;

import timeline.Item2;

/**
 * Secondary track editing — add and remove clips.
 */
public interface AudioTrackEditor {
    /** Adds a clip to the secondary track. */
    Layer2 addSecondaryClip(int layerId, Item2 item);
    /** Removes a clip from the secondary track. */
    boolean removeSecondaryClip(Item2 item);
}
