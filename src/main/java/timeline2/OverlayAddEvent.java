package timeline2;

import app.core.Controller;
import app.core.TrackEvent;
import timeline.Item2;

/**
 * Event that adds an effect item to the overlay track.
 * <p>
 * <b>Consumer:</b> {@link OverlayTrackController} adds the corresponding
 * effect and registers its view.
 */
public class OverlayAddEvent extends TrackEvent<Item2> {

    /** The {@link Item2} whose overlay effect must be added. */
    public Item2 trackItem;

    @Override
    public int getType() {
        return 2;
    }

    /**
     * No constructor sets trackItem, so it must be assigned before dispatch; otherwise
     * OverlayTrackController receives null and passes it to addEffect.
     */
    @Override
    public Item2 value() {
        return trackItem;
    }

    @Override
    public Controller<?, ?> target() {
        return overlayController();
    }
}
