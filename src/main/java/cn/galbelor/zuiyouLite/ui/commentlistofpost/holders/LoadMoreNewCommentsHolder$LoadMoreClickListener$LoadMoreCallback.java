/*
 * Receives the result of one sub-comment page request and merges it into the parent CommentBean.
 * On success and on failure it clears moreReviewsLoading and updates the holder's spinner through
 * the click listener. It then posts a NotifyChangedEvent both on EventBus and on the LiveDataBus
 * channel "event_notifychanged". The event's flag is true only when a non-empty page was appended.
 */
package cn.galbelor.zuiyouLite.ui.commentlistofpost.holders;

import livebus.LiveDataBus;
import cn.galbelor.zuiyouLite.data.comment.CommentBean;
import cn.galbelor.zuiyouLite.ui.commentlistofpost.SubCommentsModel;

import app.collections.CollectionUtils;
import app.main.core.module.comment.event.NotifyChangedEvent;

import java.util.LinkedList;
import java.util.List;


import org.greenrobot.eventbus.EventBus;

public class LoadMoreNewCommentsHolder$LoadMoreClickListener$LoadMoreCallback implements SubCommentsModel.SubCommentsCallback {

    public final LoadMoreNewCommentsHolder$LoadMoreClickListener clickListener;
    public final CommentBean comment;

    public LoadMoreNewCommentsHolder$LoadMoreClickListener$LoadMoreCallback(LoadMoreNewCommentsHolder$LoadMoreClickListener clickListener, CommentBean commentBean) {
        this.clickListener = clickListener;
        this.comment = commentBean;
    }

    @Override
    public void onLoadFailed(Throwable theowable) {
        comment.moreReviewsLoading = false;
        clickListener.holder.showLoadingView(clickListener.commentBean.moreReviewsLoading);
        EventBus.getDefault().post(new NotifyChangedEvent(false));
        LiveDataBus.get().channel("event_notifychanged").setValue(new NotifyChangedEvent(false));
    }

    @Override
    public void onLoadSuccess(List<CommentBean> subComments, CommentBean commentBean) {
        comment.moreReviewsLoading = false;
        clickListener.holder.showLoadingView(clickListener.commentBean.moreReviewsLoading);
        // A null or empty list is replaced by a new LinkedList so the addAll below has a target.
        if (CollectionUtils.isEmpty(comment.subReviews)) {
            comment.subReviews = new LinkedList<>();
        }

        if (CollectionUtils.isNotEmpty(subComments)) {
            // 去除与自己新发的子评论重复的数据
            comment.removeDuplicatesSubMyNewComment(comment, subComments);
            comment.subReviews.addAll(subComments);
            // The remaining count drops by the page size and is clamped at zero: 5 remaining and 8
            // received gives -3, which is stored as 0.
            comment.moreReviewsCount -= subComments.size();
            if (comment.moreReviewsCount < 0)
                comment.moreReviewsCount = 0;
            // The cursor for the next page is the previousReviewsCB of the last received item; the
            // click listener sends it with the next request.
            comment.moreReviewsCB = subComments.get(subComments.size() - 1).previousReviewsCB;
            EventBus.getDefault().post(new NotifyChangedEvent(true));
            LiveDataBus.get().channel("event_notifychanged").setValue(new NotifyChangedEvent(true));
        } else {
            EventBus.getDefault().post(new NotifyChangedEvent(false));
            LiveDataBus.get().channel("event_notifychanged").setValue(new NotifyChangedEvent(false));
        }
    }

}
