package lib.live.common.message.event;

/**
 * The emoji panel of the chat in the room's message dialog opened (true) or closed.
 */
public class EmojiPanelChangedEvent {
    public Boolean visible;

    public EmojiPanelChangedEvent(Boolean visible) {
        this.visible = visible;
    }

    public EmojiPanelChangedEvent() {
    }
}
