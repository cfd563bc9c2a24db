package app.messages;

import cn.galbelor.zuiyouLite.data.comment.CommentBean;

public class CommentText {
    public CommentBean comment;
    public String text;

    /**
     * Both arguments are stored as given, and null is not rejected.
     */
    public CommentText(CommentBean comment, String text) {
        this.comment = comment;
        this.text = text;
    }
}
