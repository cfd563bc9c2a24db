/*
 * Pairs a comment bean with a page string, storing both exactly as passed.
 */
package app.messages;

import cn.galbelor.zuiyouLite.data.comment.CommentBean;

public class NewCommentEvent {
    public CommentBean comment;
    public String page;

    public NewCommentEvent(CommentBean comment, String page) {
        this.comment = comment;
        this.page = page;
    }
}
