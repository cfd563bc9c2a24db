package app.main.core.event;

/**
 * The comment button of a post was tapped: its detail page opens the comment input.
 */
public class ClickCommentEvent {
    public long postId;
}
