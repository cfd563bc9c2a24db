package app.main.core.module.comment.event;

import cn.galbelor.zuiyouLite.data.comment.CommentBean;

/**
 * A page of replies arrived (or failed) for a comment list: needUpdate rebuilds the rows from the
 * comments; needScroll also brings comment back on screen.
 */
public class NotifyChangedEvent {
    public final boolean needUpdate;
    public boolean needScroll;
    public CommentBean comment;

    public NotifyChangedEvent(boolean needUpdate) {
        this.needUpdate = needUpdate;
    }
}
