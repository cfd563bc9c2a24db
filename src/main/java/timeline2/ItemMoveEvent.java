package timeline2;

import app.core.Controller;
import android.util.Pair;
import app.core.TrackEvent;
import timeline.Item;

/**
 * Event that moves a timeline item to a new position in the main track.
 * <p>
 * {@link TimelineController} applies the move through the track editor,
 * stores the resulting index and updates the item list of the {@link timeline.MainTrack}.
 */
public class ItemMoveEvent extends TrackEvent<Pair<Item, Integer>> {

    /** The logical timeline item being moved. */
    public Item trackItem;

    /** The index handed to the move operation together with the item. */
    public int index;

    /** The index returned by the move operation. */
    public int updateIndex;

    /**
     * Sets the final computed index of the moved item.
     *
     * @param updateIndex the updated index
     */
    public void setNewIndex(int updateIndex) {
        // Written by TimelineController after the move, so read it only after the event has been
        // handled.
        this.updateIndex = updateIndex;
    }

    @Override
    public int getType() {
        return 2;
    }

    @Override
    public Pair<Item, Integer> value() {
        // A new Pair is built on each call, and it carries the requested index, not updateIndex.
        return new Pair<>(trackItem, index);
    }

    @Override
    public Controller<?, ?> target() {
        return timelineController();
    }
}
