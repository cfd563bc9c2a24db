package timeline2;

import app.core.Controller;
import app.core.TrackEvent;
import timeline.Item;

/**
 * Event that adds an item to the clip track.
 * <p>
 * <b>Consumer:</b> {@link ClipTrackController} handles this event.
 */
public class ClipAddEvent extends TrackEvent<Item> {

    /** The {@link Item} to add. */
    public Item trackItem;

    /**
     * The item must be a non-null TimelineItem, because ClipTrackController casts the value and
     * reads its index as the insert position.
     */
    public ClipAddEvent(Item trackItem) {
        this.trackItem = trackItem;
    }

    @Override
    public int getType() {
        return 2;
    }

    @Override
    public Item value() {
        return trackItem;
    }

    @Override
    public Controller<?, ?> target() {
        return clipController();
    }
}
