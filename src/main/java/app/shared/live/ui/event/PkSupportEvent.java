package app.shared.live.ui.event;

/**
 * Asks the room to show how to support its anchor in a PK.
 */
public class PkSupportEvent {
    public String from;

    public PkSupportEvent(String from) {
        this.from = from;
    }

    public PkSupportEvent() {
    }
}
