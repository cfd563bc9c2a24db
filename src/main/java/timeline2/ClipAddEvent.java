package timeline2;

import app.core.Controller;
import app.core.TrackEvent;
import timeline.Item2;

/**
 * Event that adds an item to the clip track.
 * <p>
 * <b>Consumer:</b> {@link ClipTrackController} handles this event.
 */
public class ClipAddEvent extends TrackEvent<Item2> {

    /** The {@link Item2} to add. */
    public Item2 trackItem;

    /**
     * The item must be a non-null TimelineItem, because ClipTrackController casts the value and
     * reads its index as the insert position.
     */
    public ClipAddEvent(Item2 trackItem) {
        this.trackItem = trackItem;
    }

    @Override
    public int getType() {
        return 2;
    }

    @Override
    public Item2 value() {
        return trackItem;
    }

    @Override
    public Controller<?, ?> target() {
        return clipController();
    }
}
