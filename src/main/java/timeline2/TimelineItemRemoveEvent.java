package timeline2;

import app.core.Controller;
import app.core.TrackEvent;
import timeline.Item;

/**
 * Event that removes a timeline item from the main track.
 * <p>
 * <b>Consumer:</b> {@link TimelineController} deletes the item and its view.
 */
public class TimelineItemRemoveEvent extends TrackEvent<Item> {

    /** The {@link Item} to remove from the track. */
    public Item trackItem;

    /**
     * Creates a new {@code TimelineItemRemoveEvent}.
     *
     * @param trackItem the {@link Item} to remove
     */
    public TimelineItemRemoveEvent(Item trackItem) {
        // The item must equal the added instance. Its id is also used to remove entries from the
        // timeline handler.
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
        return timelineController();
    }
}
