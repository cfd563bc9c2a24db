package timeline2;

import app.core.Controller;
import app.core.TrackEvent;
import timeline.Item;

/**
 * Event that adds an effect item to the overlay track.
 * <p>
 * <b>Consumer:</b> {@link OverlayTrackController} adds the corresponding
 * effect and registers its view.
 */
public class OverlayAddEvent extends TrackEvent<Item> {

    /** The {@link Item} whose overlay effect must be added. */
    public Item trackItem;

    @Override
    public int getType() {
        return 2;
    }

    /**
     * No constructor sets trackItem, so it must be assigned before dispatch; otherwise
     * OverlayTrackController receives null and passes it to addEffect.
     */
    @Override
    public Item value() {
        return trackItem;
    }

    @Override
    public Controller<?, ?> target() {
        return overlayController();
    }
}
