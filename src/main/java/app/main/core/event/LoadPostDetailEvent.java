package app.main.core.event;

/**
 * A post detail page reloads the post and its comments.
 */
public class LoadPostDetailEvent {
    public long postId;
}
