/*
 * Handles a tap on the row that offers a comment's older replies, in one of three ways. In display
 * mode 1 the comment is handed to a LiveDataBus channel as a ShowHalfReviewsEvent and nothing else
 * happens. A comment flagged isHotOrGod whose preview replies are hidden is switched to show them
 * locally, with no request. Otherwise the next page is requested through SubCommentsModel with
 * previousReviewsCB as the page cursor, and SubCommentsLoadCallback, which keeps this listener to
 * reach its holder, applies the result.
 */
package cn.galbelor.zuiyouLite.ui.commentlistofpost.holders;

import livebus.LiveDataBus;
import android.text.TextUtils;
import android.view.View;

import cn.galbelor.zuiyouLite.data.comment.CommentBean;
import cn.galbelor.zuiyouLite.ui.commentlistofpost.SubCommentsModel;

import app.main.core.event.ShowHalfReviewsEvent;
import app.resource.StringResources;
import app.common.core.comment.list.CommentItemModel;
import app.main.core.module.comment.event.NotifyChangedEvent;
import app.common.core.ui.reply.ReplyDisplayConfig;

import sg.selsavik.R;

import org.greenrobot.eventbus.EventBus;

public class LoadMoreClickListener implements View.OnClickListener {

    public final LoadMoreOldCommentsHolder holder;
    public final CommentBean comment;
    public final CommentItemModel diffItem;

    public LoadMoreClickListener(LoadMoreOldCommentsHolder holder, CommentBean comment, CommentItemModel diffItem) {
        this.holder = holder;
        this.comment = comment;
        this.diffItem = diffItem;
    }

    @Override
    public void onClick(View v) {
        if (ReplyDisplayConfig.displayMode == 1) {
            LiveDataBus.get().channel(ShowHalfReviewsEvent.KEY).setValue(new ShowHalfReviewsEvent(comment));
            return;
        }

        // Only the first tap on such a comment takes this path; once isShowPreviewSubComment is
        // true, later taps fall through to a network load.
        if (comment.isHotOrGod && !comment.isShowPreviewSubComment) {
            comment.isShowPreviewSubComment = true;
            comment.previousReviewsCount = comment.cachePreviousReviewsCount;
            EventBus.getDefault().post(new NotifyChangedEvent(true));
            // The same refresh goes out on both buses so subscribers of either one redraw.
            LiveDataBus.get().channel("event_notifychanged").setValue(new NotifyChangedEvent(true));
            return;
        }

        final CommentBean comment = this.diffItem.getComment();
        // Taps made while a load is running are ignored.
        if (comment == null || comment.moreReviewsLoading) {
            return;
        }
        String pageId = comment.previousReviewsCB;
        // An empty cursor means there is no older page, so the tap does nothing.
        if (TextUtils.isEmpty(pageId)) {
            return;
        }
        // The flag is set before the request so a rebind through setData keeps the spinner on and
        // the check above rejects repeat taps.
        this.comment.moreReviewsLoading = true;
        this.holder.showLoadingView(true);
        this.holder.mLoadMoreTv.setText(StringResources.format(R.string.subcomments_viewoldmore, this.diffItem.getComment().previousReviewsCount));
        new SubCommentsModel().loadSubComments(comment.postId, comment.commentId, pageId, "", new SubCommentsLoadCallback(this, comment));
    }
}
