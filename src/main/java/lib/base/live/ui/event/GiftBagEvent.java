package lib.base.live.ui.event;

/**
 * Opens the room's comment input: plain (type 0, the free-coin tasks' Comment) or to use a bag
 * item's bullets (1) or speakers (2).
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
