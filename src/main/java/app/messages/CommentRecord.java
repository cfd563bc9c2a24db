package app.messages;

import cn.galbelor.zuiyouLite.data.comment.CommentBean;

public class CommentRecord {
    public CommentBean comment;
    public long startId;
    public long endId;

    /**
     * startId and endId are stored as given, with no ordering check.
     */
    public CommentRecord(CommentBean comment, long startId, long endId) {
        this.startId = startId;
        this.endId = endId;
        this.comment = comment;
    }
}
