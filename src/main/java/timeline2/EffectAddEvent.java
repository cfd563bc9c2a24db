package timeline2;

import app.core.Controller;
import app.core.TrackEvent;
import timeline.ExtendedItem;

/**
 * Event that adds an effect to the secondary track.
 * <p>
 * <b>Consumer:</b> {@link EffectTrackController} registers the item and its view.
 */
public class EffectAddEvent extends TrackEvent<ExtendedItem> {

    /**
     * The effect to add. EffectTrackController always inserts it at position 0 of the secondary
     * track.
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
