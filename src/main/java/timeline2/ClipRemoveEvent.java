package timeline2;

import app.core.Controller;
import app.core.TrackEvent;
import timeline.Item2;

/**
 * Event that removes an item from the clip track.
 * <p>
 * <b>Consumer:</b> {@link ClipTrackController} handles this event.
 */
public class ClipRemoveEvent extends TrackEvent<Item2> {

    /** The {@link Item2} to remove. */
    public Item2 trackItem;

    /**
     * The item must equal the instance that was added, since ClipTrackController finds its view by
     * HashMap lookup; otherwise nothing is unbound.
     */
    public ClipRemoveEvent(Item2 trackItem) {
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
