/*
 * Finishes a page load of older replies started by LoadMoreClickListener. Both outcomes first
 * clear the comment's moreReviewsLoading flag and hide the spinner through the listener's holder.
 * A non-empty page is merged into subReviews, the counters drop by its size and previousReviewsCB
 * moves to the next page. NotifyChangedEvent is then posted on both EventBus and the LiveDataBus
 * channel, with true when replies were added and false on failure or an empty page.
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

public class SubCommentsLoadCallback implements SubCommentsModel.SubCommentsCallback {

    public final LoadMoreClickListener clickListener;
    public final CommentBean comment;

    public SubCommentsLoadCallback(LoadMoreClickListener clickListener, CommentBean comment) {
        this.clickListener = clickListener;
        this.comment = comment;
    }

    @Override
    public void onFailure(Throwable e) {
        comment.moreReviewsLoading = false;
        // The spinner follows the listener's own comment flag, which is the one set to true when
        // the tap started this load.
        this.clickListener.holder.showLoadingView(this.clickListener.comment.moreReviewsLoading);
        //刷新界面
        EventBus.getDefault().post(new NotifyChangedEvent(false));
        LiveDataBus.get().channel("event_notifychanged").setValue(new NotifyChangedEvent(false));
    }

    @Override
    public void onSuccess(List<CommentBean> subReviews, CommentBean comment) {
        this.comment.moreReviewsLoading = false;
        this.clickListener.holder.showLoadingView(this.clickListener.comment.moreReviewsLoading);
        // A null or empty list is replaced by a LinkedList so addAll below has a target.
        if (CollectionUtils.isEmpty(this.comment.subReviews))
            this.comment.subReviews = new LinkedList<>();
        if (CollectionUtils.isNotEmpty(subReviews)) {
            this.comment.removeDuplicatesSubMyNewComment(this.comment, subReviews);

            // The subtraction is clamped at zero: 12 remaining minus a page of 5 gives 7, while 3
            // minus 5 gives 0.
            this.comment.previousReviewsCount = this.comment.previousReviewsCount - subReviews.size() > 0 ? this.comment.previousReviewsCount - subReviews.size() : 0;
            this.comment.subReviewCount = this.comment.subReviewCount - subReviews.size() > 0 ? this.comment.subReviewCount - subReviews.size() : 0;
            // The last loaded item's cursor becomes the comment's cursor; an empty one stops
            // further loads at the listener's check.
            this.comment.previousReviewsCB = subReviews.get(subReviews.size() - 1).previousReviewsCB;
            this.comment.subReviews.addAll(subReviews);
            //刷新界面
            EventBus.getDefault().post(new NotifyChangedEvent(true));
            LiveDataBus.get().channel("event_notifychanged").setValue(new NotifyChangedEvent(true));
        } else {
            //刷新界面
            EventBus.getDefault().post(new NotifyChangedEvent(false));
            LiveDataBus.get().channel("event_notifychanged").setValue(new NotifyChangedEvent(false));
        }
    }
}
