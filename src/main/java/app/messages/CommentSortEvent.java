package app.messages;

/**
 * sort is stored as given, including null.
 */
public class CommentSortEvent {
    public long postId;
    public String sort;

    public CommentSortEvent(long postId, String sort) {
        this.postId = postId;
        this.sort = sort;
    }
}
