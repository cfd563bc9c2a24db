package timeline2;

import app.core.Controller;
import app.core.TrackEvent;
import timeline.Item;

/**
 * Event that adds an item to the secondary track.
 * <p>
 * <b>Consumer:</b> {@link EffectTrackController} handles this event.
 */
public class EffectClipAddEvent extends TrackEvent<Item> {

    /** The {@link Item} to add. */
    public Item trackItem;

    @Override
    public int getType() {
        return 2;
    }

    @Override
    public Item value() {
        // The item must be a TimelineItem, and a type 4 item must also be a TextItem, because the
        // controller casts it both ways.
        return trackItem;
    }

    @Override
    public Controller<?, ?> target() {
        return effectController();
    }
}
