package timeline2;

import app.core.Controller;
import app.core.TrackEvent;
import timeline.Item;

/**
 * Event that removes an effect item from the overlay track.
 * <p>
 * <b>Consumer:</b> {@link OverlayTrackController} removes the corresponding
 * effect and unbinds its view.
 */
public class OverlayRemoveEvent extends TrackEvent<Item> {

    /** The {@link Item} whose overlay effect must be removed. */
    public Item trackItem;

    @Override
    public int getType() {
        return 2;
    }

    /**
     * trackItem must be assigned before dispatch and must equal the added instance, because the
     * view is found by HashMap lookup.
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
