/*
 * Carries a post id, its like, dislike, comment, share and favor counts, and two state ints, all
 * set together by the constructor.
 */
package messages;

/**
 * A post's counts and the member's marks on it changed on another page.
 */
public class PostSyncEvent {
    public long postId;
    public int likeCount;
    public int dislikeCount;
    public int likeState;
    public int commentCount;
    public int shareCount;
    public int favorCount;
    public int favorState;

    /**
     * Arguments come in field order, so two swapped int arguments still compile.
     */
    public PostSyncEvent(long postId, int likeCount, int dislikeCount, int likeState, int commentCount, int shareCount,
                         int favorCount, int favorState) {
        this.postId = postId;
        this.likeCount = likeCount;
        this.dislikeCount = dislikeCount;
        this.likeState = likeState;
        this.commentCount = commentCount;
        this.shareCount = shareCount;
        this.favorCount = favorCount;
        this.favorState = favorState;
    }
}
