package app.messages;

/**
 * No constructor, so target starts at 0.
 */
public class HomePagerMoveEvent {
    public int target;
}
