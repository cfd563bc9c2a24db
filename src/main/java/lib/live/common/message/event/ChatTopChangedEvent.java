package lib.live.common.message.event;

/**
 * The chat with one member (the top of the room's message dialog) is to be shown (true) or hidden
 * (false).
 */
public class ChatTopChangedEvent {
    public Boolean visible;

    public ChatTopChangedEvent(Boolean visible) {
        this.visible = visible;
    }

    public ChatTopChangedEvent() {
    }

    public Boolean isShow() {
        return visible;
    }
}
