package lib.core.live.ui.event;

/**
 * Opens a link from the room.
 */
public class OpenJumpUrlEvent {
    public String url;

    public OpenJumpUrlEvent(String url) {
        this.url = url;
    }

    public OpenJumpUrlEvent() {
    }
}
