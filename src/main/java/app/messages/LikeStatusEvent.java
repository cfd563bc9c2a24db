package app.messages;

/**
 * A post's like state changed: its counts and the viewer's state (likeType 1 liked, -1 disliked,
 * 0 none), sent on "event_like_function" so every list showing the post can update it.
 */
public class LikeStatusEvent {
    public long postId;
    public int likeCount;
    public int dislikeCount;
    public int likeType;
    public int likeState;
    public int dislikeState;

    public LikeStatusEvent(long postId, int likeCount, int dislikeCount, int likeType, int likeState, int dislikeState) {
        this.postId = postId;
        this.likeCount = likeCount;
        this.dislikeCount = dislikeCount;
        this.likeType = likeType;
        this.likeState = likeState;
        this.dislikeState = dislikeState;
    }
}
