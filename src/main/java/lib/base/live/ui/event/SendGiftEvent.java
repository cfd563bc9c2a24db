package lib.base.live.ui.event;

/**
 * Opens the room's gift panel to send a gift (the free-coin tasks' Send a gift).
 */
public class SendGiftEvent {
    public String from;

    public SendGiftEvent(String from) {
        this.from = from;
    }

    public SendGiftEvent() {
    }
}
