package app.main.core.event;

/**
 * A comment's video starts playing in a post's comment list, at the list position.
 */
public class PlayReviewVideoEvent {
    public long postId;
    public int position;
}
