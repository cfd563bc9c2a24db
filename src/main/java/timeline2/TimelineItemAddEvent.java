package timeline2;

import app.core.Controller;
import app.core.TrackEvent;
import timeline.Item2;

/**
 * Event that adds a timeline item to the main track.
 * <p>
 * <b>Consumer:</b> {@link TimelineController} registers the item and its view.
 */
public class TimelineItemAddEvent extends TrackEvent<Item2> {

    /** The {@link Item2} to add to the track. */
    public Item2 trackItem;

    /**
     * Creates a new {@code TimelineItemAddEvent}.
     *
     * @param trackItem the {@link Item2} to add
     */
    public TimelineItemAddEvent(Item2 trackItem) {
        // The item must be a TimelineItem, because TimelineController casts it and uses its index
        // as the insert position; a plain Item2 throws ClassCastException.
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
        return timelineController();
    }
}
