package app.main.core.event;

import cn.galbelor.zuiyouLite.data.comment.CommentBean;

/**
 * Sent on the live bus channel KEY when a comment's reply preview is tapped: the post detail
 * opens the comment's replies in a half-screen dialog.
 */
public class ShowHalfReviewsEvent {
    public static final String KEY = "event_show_half_reviews";

    public final CommentBean comment;

    public ShowHalfReviewsEvent(CommentBean comment) {
        this.comment = comment;
    }
}
