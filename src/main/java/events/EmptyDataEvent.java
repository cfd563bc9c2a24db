package events;

/**
 * A message list has changed after a removal; without data the list shows its empty state.
 */
public class EmptyDataEvent {
    public final boolean hasData;

    public EmptyDataEvent() {
        this(false);
    }

    public EmptyDataEvent(boolean hasData) {
        this.hasData = hasData;
    }
}
