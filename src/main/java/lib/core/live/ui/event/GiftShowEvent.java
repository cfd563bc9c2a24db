package lib.core.live.ui.event;

/**
 * A gift is shown on the panel or hidden.
 */
public class GiftShowEvent {
    public cn.galbelor.live.net.data.Gift gift;
    public boolean show;

    public GiftShowEvent(cn.galbelor.live.net.data.Gift gift, boolean show) {
        this.gift = gift;
        this.show = show;
    }

    public GiftShowEvent() {
    }
}
