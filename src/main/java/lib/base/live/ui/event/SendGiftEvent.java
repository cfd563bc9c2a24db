package lib.base.live.ui.event;

/**
 * Asks the gift panel to send a gift.
 */
public class SendGiftEvent {
    public String from;

    public SendGiftEvent(String from) {
        this.from = from;
    }

    public SendGiftEvent() {
    }
}
