package timeline2;

import app.core.Controller;
import app.core.TrackEvent;
import timeline.Item;

/**
 * Event that adds a timeline item to the main track.
 * <p>
 * <b>Consumer:</b> {@link TimelineController} registers the item and its view.
 */
public class TimelineItemAddEvent extends TrackEvent<Item> {

    /** The {@link Item} to add to the track. */
    public Item trackItem;

    /**
     * Creates a new {@code TimelineItemAddEvent}.
     *
     * @param trackItem the {@link Item} to add
     */
    public TimelineItemAddEvent(Item trackItem) {
        // The item must be a TimelineItem, because TimelineController casts it and uses its index
        // as the insert position; a plain Item throws ClassCastException.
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
