package timeline2;

import app.core.Controller;
import app.core.TrackEvent;
import timeline.Item;

/**
 * Event that removes an item from the clip track.
 * <p>
 * <b>Consumer:</b> {@link ClipTrackController} handles this event.
 */
public class ClipRemoveEvent extends TrackEvent<Item> {

    /** The {@link Item} to remove. */
    public Item trackItem;

    /**
     * The item must equal the instance that was added, since ClipTrackController finds its view by
     * HashMap lookup; otherwise nothing is unbound.
     */
    public ClipRemoveEvent(Item trackItem) {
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
