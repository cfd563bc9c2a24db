package lib.core.live.room.event;

/**
 * Opens the anchor's beauty settings.
 */
public class ShowBeautyEvent {
}
