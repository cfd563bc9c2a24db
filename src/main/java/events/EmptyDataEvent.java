package events;

/**
 * A message list has become empty after a removal.
 */
public class EmptyDataEvent {
    public final boolean onlyNotifications;

    public EmptyDataEvent() {
        this(false);
    }

    /** onlyNotifications: the notifications ran out while chat sessions may remain. */
    public EmptyDataEvent(boolean onlyNotifications) {
        this.onlyNotifications = onlyNotifications;
    }
}
