package app.checks;

import app.layer.Layer2;

import timeline.Item2;
import timeline.Transition;

/**
 * Main track editing — add, remove and move clips, add and clear transitions.
 */
public interface TrackEditor {
    Layer2 addMainClip(int layerId, Item2 item);
    boolean removeMainClip(Item2 item);
    /**
     * TimelinePlayer throws IllegalArgumentException if the item has no main-track layer.
     */
    int moveMainClip(Item2 item, int newIndex);
    Layer2 addTransition(Transition transition);
    void clearTransition(Transition transition);
}
