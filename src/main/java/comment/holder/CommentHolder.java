/*
 * Wraps a single CommentBean so it travels as one holder object.
 */
package comment.holder;

import cn.galbelor.zuiyouLite.data.comment.CommentBean;

public class CommentHolder {
    public CommentBean comment;

    public CommentHolder(CommentBean comment) {
        this.comment = comment;
    }
}
