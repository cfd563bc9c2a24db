package app.messages;

public class CommentVipCardInsertedEvent {
    /**
     * commentId is boxed and may be null, unlike adapterPosition.
     */
    public Long commentId;
    public int adapterPosition;

    public CommentVipCardInsertedEvent(Long commentId, int adapterPosition) {
        this.commentId = commentId;
        this.adapterPosition = adapterPosition;
    }
}
