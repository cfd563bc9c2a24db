package app.shared.live.ui.event;

/**
 * Follows an app link.
 */
public class SchemeJumpEvent {
    public String url;

    public SchemeJumpEvent(String url) {
        this.url = url;
    }

    public SchemeJumpEvent() {
    }
}
