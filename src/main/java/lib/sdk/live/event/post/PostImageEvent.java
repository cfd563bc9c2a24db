package lib.sdk.live.event.post;

/**
 * The live square's page image and what it carries.
 */
public class PostImageEvent {
    public Object data;

    public PostImageEvent(Object data) {
        this.data = data;
    }

    public PostImageEvent() {
    }
}
