package app.messages;

/**
 * The id of the post or comment it concerns.
 */
public class PostDeletedEvent {
    public long value;

    public PostDeletedEvent(long value) {
        this.value = value;
    }
}
