package messages;

/**
 * A comment of the signed-in member changed.
 */
public class CommentEvent {
}
