package base.common.live.panel.event;

/**
 * Opens a web page in a half-screen panel.
 */
public class H5OpenHalfEvent {
    public String url;

    public H5OpenHalfEvent(String url) {
        this.url = url;
    }

    public H5OpenHalfEvent() {
    }
}
