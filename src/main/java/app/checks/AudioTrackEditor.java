package app.checks;

import app.layer.Layer;

import timeline.Item;

/**
 * Secondary track editing — add and remove clips.
 */
public interface AudioTrackEditor {
    /** Adds a clip to the secondary track. */
    Layer addSecondaryClip(int layerId, Item item);
    /** Removes a clip from the secondary track. */
    boolean removeSecondaryClip(Item item);
}
