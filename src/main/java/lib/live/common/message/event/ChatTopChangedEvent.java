package lib.live.common.message.event;

/**
 * The chat panel moved between top and bottom.
 */
public class ChatTopChangedEvent {
    public boolean top;

    public ChatTopChangedEvent(boolean top) {
        this.top = top;
    }

    public ChatTopChangedEvent() {
    }
}
