/*
 * Lets the user collapse and re-expand the replies shown under a comment by moving them between
 * subReviews, the visible list, and tempReviews, a stash. A non-empty stash marks the collapsed
 * state. In that state setData labels the row with the stashed count, and a tap moves the stash
 * back into subReviews. Otherwise, if subReviews or myNowReplyComments hold items, the row offers
 * to hide them and a tap moves both lists into the stash. After each tap a NotifyChangedEvent is
 * posted so the list redraws.
 */
package cn.galbelor.zuiyouLite.ui.commentlistofpost.holders;

import livebus.LiveDataBus;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galbelor.zuiyouLite.data.comment.CommentBean;

import app.collections.CollectionUtils;
import app.resource.StringResources;
import app.common.core.comment.list.CommentItemModel;
import app.main.core.module.comment.event.NotifyChangedEvent;

import java.util.ArrayList;

import sg.selsavik.R;

import org.greenrobot.eventbus.EventBus;

public class LoadMorePickUpCommentsHolder extends BaseCommentsHolder {

    public static final int LAYOUT_ITEM = R.layout.layout_commentsofpost_pickup_prevvious_item;

    public TextView mLoadMoreTv;
    public ImageView mLoadingView;
    private final ImageView arrow;
    //数据
    private CommentItemModel mCurrentsDiffItem;

    public LoadMorePickUpCommentsHolder(View viewRoot) {
        super(viewRoot);
        mLoadMoreTv = viewRoot.findViewById(R.id.morecount);
        mLoadingView = viewRoot.findViewById(R.id.icon_loading);
        arrow = viewRoot.findViewById(R.id.arrow);
    }

    public static LoadMorePickUpCommentsHolder obtainHolder(Activity activity, ViewGroup viewParent) {
        if (activity != null) {
            View itemView = LayoutInflater.from(activity).inflate(LAYOUT_ITEM, viewParent, false);
            return new LoadMorePickUpCommentsHolder(itemView);
        }
        return null;
    }

    private void showLoadingView(boolean show) {
        mLoadingView.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            Animation animation = AnimationUtils.loadAnimation(mLoadingView.getContext(), R.anim.anim_rotate);
            mLoadingView.setAnimation(animation);
            mLoadingView.startAnimation(animation);
        } else {
            mLoadingView.clearAnimation();
        }
    }

    /**
     * Worked example: 3 items in subReviews and 1 in myNowReplyComments collapse into a stash of
     * 4, and both lists are emptied. The next tap puts all 4 into subReviews, so the earlier own
     * replies come back as ordinary subReviews entries.
     */
    private void togglePickUpReplies(CommentBean comment, View view) {
        // The spinner is shown here and hidden at the end of the same synchronous call, since all
        // the list moves happen in memory.
        showLoadingView(true);
        if (CollectionUtils.isNotEmpty(comment.tempReviews)) {
            if (comment.subReviews == null) comment.subReviews = new ArrayList<>();
            // Clearing before addAll makes the stash replace the visible list rather than extend
            // it.
            comment.subReviews.clear();
            comment.subReviews.addAll(comment.tempReviews);
            // Emptying the stash flips the state to expanded, so the next tap collapses again.
            comment.tempReviews.clear();
        } else if (CollectionUtils.isNotEmpty(comment.subReviews) || CollectionUtils.isNotEmpty(comment.myNowReplyComments)) {
            if (comment.tempReviews == null) comment.tempReviews = new ArrayList<>();
            comment.tempReviews.clear();
            if (CollectionUtils.isNotEmpty(comment.subReviews)) {
                comment.tempReviews.addAll(comment.subReviews);
                comment.subReviews.clear();
            }
            if (CollectionUtils.isNotEmpty(comment.myNowReplyComments)) {
                comment.tempReviews.addAll(comment.myNowReplyComments);
                comment.myNowReplyComments.clear();
            }
        }
        // Only this event carries needScroll and the comment, and it goes to EventBus; the
        // LiveDataBus channel gets a separate plain event.
        NotifyChangedEvent notifyChangedEvent = new NotifyChangedEvent(true);
        LiveDataBus.get().channel("event_notifychanged").setValue(new NotifyChangedEvent(true));
        notifyChangedEvent.needScroll = true;
        notifyChangedEvent.comment = comment;
        EventBus.getDefault().post(notifyChangedEvent);
        showLoadingView(false);
    }

    @Override
    public void setData(CommentItemModel itemModel) {
        mCurrentsDiffItem = itemModel;
        final CommentBean comment = itemModel.getComment();
        if (comment == null) return;
        int openNum = 0;
        int closeNum = 0;
        if (CollectionUtils.isNotEmpty(comment.subReviews) && comment.subReviews.size() > 0) {
            closeNum = comment.subReviews.size();
        }

        if (CollectionUtils.isNotEmpty(comment.myNowReplyComments) && comment.myNowReplyComments.size() > 0) {
            closeNum = comment.myNowReplyComments.size();
        }

        // Visibility is reset on every bind because a recycled row may have been hidden by the
        // last branch below.
        itemView.setVisibility(View.VISIBLE);
        if (CollectionUtils.isNotEmpty(comment.tempReviews)) {
            openNum = comment.tempReviews.size();
            mLoadMoreTv.setText(StringResources.format(R.string.subcomments_viewoldmore, openNum));
            arrow.setImageResource(R.drawable.ic_comment_secondcomment_more);
        } else if ((CollectionUtils.isNotEmpty(comment.subReviews) && comment.subReviews.size() > 0) || CollectionUtils.isNotEmpty(comment.myNowReplyComments)) {
            mLoadMoreTv.setText(StringResources.getString(R.string.subcomments_hide_reply));
            arrow.setImageResource(R.mipmap.ic_comment_reply_close);
        } else {
            // With no stashed, visible or own replies there is nothing to toggle, so the row is
            // hidden.
            itemView.setVisibility(View.GONE);
        }
        showLoadingView(false);
        // The lambda captures this bind's comment, so each rebind replaces the handler with one
        // for the new item.
        itemView.setOnClickListener(view -> togglePickUpReplies(comment, view));
    }
}
