package timeline2;

import app.core.Controller;
import app.core.TrackEvent;
import timeline.ExtendedItem;

/**
 * Event that removes an effect from the secondary track.
 * <p>
 * <b>Consumer:</b> {@link EffectTrackController} deletes the item and its view.
 */
public class EffectRemoveEvent extends TrackEvent<ExtendedItem> {

    /**
     * The effect must equal the added instance, because it is found by HashMap lookup and removed
     * from the track list by equality.
     */
    public ExtendedItem effect;

    @Override
    public int getType() {
        return 2;
    }

    @Override
    public ExtendedItem value() {
        return effect;
    }

    @Override
    public Controller<?, ?> target() {
        return effectController();
    }
}
