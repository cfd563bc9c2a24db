package messages;

/**
 * A post was deleted.
 */
public class DeletePostEvent {
    /** The post's id. */
    public long value;
}
