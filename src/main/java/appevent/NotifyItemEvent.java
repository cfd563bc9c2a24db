package appevent;

import app.notify3.NotifyItem;

/**
 * A notification has arrived and is stored.
 */
public class NotifyItemEvent {
    private final NotifyItem item;

    public NotifyItemEvent(NotifyItem item) {
        this.item = item;
    }

    public NotifyItem getItem() {
        return item;
    }
}
