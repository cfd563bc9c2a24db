package app.checks;

import app.layer.Layer;

import timeline.Item;
import timeline.Transition;

/**
 * Main track editing — add, remove and move clips, add and clear transitions.
 */
public interface TrackEditor {
    Layer addMainClip(int layerId, Item item);
    boolean removeMainClip(Item item);
    /**
     * TimelinePlayer throws IllegalArgumentException if the item has no main-track layer.
     */
    int moveMainClip(Item item, int newIndex);
    Layer addTransition(Transition transition);
    void clearTransition(Transition transition);
}
