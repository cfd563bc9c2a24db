package app.main.core.module.comment.event;

import cn.galbelor.zuiyouLite.data.comment.CommentBean;

/**
 * Reply was tapped on a comment row: the page's comment input addresses that comment.
 */
public class ReplySomeoneEvent {
    public final CommentBean comment;

    public ReplySomeoneEvent(CommentBean comment) {
        this.comment = comment;
    }
}
