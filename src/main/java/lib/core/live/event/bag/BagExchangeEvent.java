package lib.core.live.event.bag;

/**
 * A bag item was exchanged (status 0 asked, 1 done).
 */
public class BagExchangeEvent {
    public int type;
    public long itemId;
    public int count;

    public BagExchangeEvent(int type, long itemId, int count) {
        this.type = type;
        this.itemId = itemId;
        this.count = count;
    }

    public BagExchangeEvent() {
    }
}
