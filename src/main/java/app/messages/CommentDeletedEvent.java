/*
 * Carries a deleted comment with its id and endId. All three fields stay public and can be changed
 * after construction.
 */
package app.messages;

import cn.galbelor.zuiyouLite.data.comment.CommentBean;

public class CommentDeletedEvent {
    public CommentBean comment;
    public long commentId;
    public long endId;

    /**
     * commentId and endId are stored as given.
     */
    public CommentDeletedEvent(CommentBean comment, long commentId, long endId) {
        this.commentId = commentId;
        this.endId = endId;
        this.comment = comment;
    }
}
