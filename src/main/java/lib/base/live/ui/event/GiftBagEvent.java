package lib.base.live.ui.event;

/**
 * Opens the gift panel at the bag, on an item.
 */
public class GiftBagEvent {
    public int type;
    public long propsId;

    public GiftBagEvent(int type, long propsId) {
        this.type = type;
        this.propsId = propsId;
    }

    public GiftBagEvent() {
    }
}
