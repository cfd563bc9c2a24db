package app.common.core.comment.list;

import android.content.Context;

import cn.galbelor.zuiyouLite.widget.expandable.app.StatusType;

import app.common.core.event.CommentContractEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Folding a long comment back: the list scrolls to the row again so its top stays on screen.
 * The @names of a comment's text and their taps are app.mention.MentionUtils.
 */
public class CommentTextHelper {
    /** The post detail's comment list, as CommentsOfPostAdapter.checkCommentContract is asked. */
    public static final int LIST_POST_DETAIL = 2;

    public static void handleExpandClick(StatusType type, int adapterPosition, Context context) {
        if (type == StatusType.STATUS_CONTRACT && adapterPosition >= 0) {
            EventBus.getDefault().post(new CommentContractEvent(LIST_POST_DETAIL, adapterPosition));
        }
    }
}
