package timeline2;

import app.core.Controller;
import app.core.TrackEvent;
import timeline.Item;

/**
 * Event that removes an item from the secondary track.
 * <p>
 * <b>Consumer:</b> {@link EffectTrackController} handles this event.
 */
public class EffectClipRemoveEvent extends TrackEvent<Item> {

    /** The {@link Item} to remove. */
    public Item trackItem;

    @Override
    public int getType() {
        return 2;
    }

    @Override
    public Item value() {
        // The item must equal the added instance, or its view is not found and stays bound.
        return trackItem;
    }

    @Override
    public Controller<?, ?> target() {
        return effectController();
    }
}
