package app.messages;

/**
 * A comment's like state and counts changed; from is the page the change was made on (the refer),
 * null when posted without one.
 */
public class CommentLikeEvent {
    public long commentId;
    public long postId;
    public int likeCount;
    public int dislikeCount;
    public int liked;
    public String from;

    public CommentLikeEvent(long commentId, long postId, int likeCount, int dislikeCount, int liked) {
        this(commentId, postId, likeCount, dislikeCount, liked, null);
    }

    public CommentLikeEvent(long commentId, long postId, int likeCount, int dislikeCount, int liked, String from) {
        this.commentId = commentId;
        this.postId = postId;
        this.likeCount = likeCount;
        this.dislikeCount = dislikeCount;
        this.liked = liked;
        this.from = from;
    }
}
