package lib.live.common.message.event;

/**
 * The emoji panel opened or closed.
 */
public class EmojiPanelChangedEvent {
    public boolean show;

    public EmojiPanelChangedEvent(boolean show) {
        this.show = show;
    }

    public EmojiPanelChangedEvent() {
    }
}
