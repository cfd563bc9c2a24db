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
}
