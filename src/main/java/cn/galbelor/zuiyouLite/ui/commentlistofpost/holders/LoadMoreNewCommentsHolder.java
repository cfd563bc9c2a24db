/*
 * A row under a comment's sub-comments that offers to load more of them. setData shows the
 * remaining count from moreReviewsCount and restores the spinner from moreReviewsLoading, so a
 * recycled row in the middle of a load still spins. It then installs a click listener that holds
 * this holder, the model and its comment. The listener and its callback use showLoadingView and
 * mLoadMoreTv while a request runs and when it ends.
 */
package cn.galbelor.zuiyouLite.ui.commentlistofpost.holders;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galbelor.zuiyouLite.data.comment.CommentBean;

import app.resource.StringResources;
import app.common.core.comment.list.CommentItemModel;

import sg.selsavik.R;

public class LoadMoreNewCommentsHolder extends BaseCommentsHolder {

    public final static int LAYOUT_ITEM = R.layout.layout_commentsofpost_loadprevvious_item;

    public ImageView mLoadingView;
    public TextView mLoadMoreTv;

    private CommentItemModel mCurrentsDiffItem;

    public LoadMoreNewCommentsHolder(View itemView) {
        super(itemView);

        mLoadMoreTv = itemView.findViewById(R.id.morecount);
        mLoadingView = itemView.findViewById(R.id.icon_loading);

    }

    /**
     * Package-private so the listener and the callback in this package can call it. Showing loads
     * the rotate animation again on each call; hiding clears it.
     */
    final void showLoadingView(boolean isShow) {
        mLoadingView.setVisibility(isShow ? View.VISIBLE : View.GONE);
        if (isShow) {
            // 开始动画
            Animation operatingAnim = AnimationUtils.loadAnimation(mLoadingView.getContext(), R.anim.anim_rotate);
            mLoadingView.setAnimation(operatingAnim);
            mLoadingView.startAnimation(operatingAnim);
        } else {
            // 结束动画
            mLoadingView.clearAnimation();
        }

    }


    @Override
    public void setData(CommentItemModel item) {
        this.mCurrentsDiffItem = item;
        CommentBean commentBean = item.getComment();
        // Without a comment the model is still stored, but the text, spinner and listener keep
        // their previous values.
        if (commentBean == null) return;
        mLoadMoreTv.setText(StringResources.getFormattedString(R.string.subcomments_viewnewmore, item.getComment().moreReviewsCount));
        showLoadingView(commentBean.moreReviewsLoading);
        // A new listener on each bind, so taps use this binding's model and comment.
        itemView.setOnClickListener(new LoadMoreNewCommentsHolder$LoadMoreClickListener(this, item, commentBean));
    }

    public static LoadMoreNewCommentsHolder obtainHolder(Activity mAct, ViewGroup parent) {
        // Returns null when there is no activity; the row is inflated with parent to get its
        // layout params, but it is not attached to parent.
        if (mAct == null) return null;
        View itemView = LayoutInflater.from(mAct).inflate(LAYOUT_ITEM, parent, false);
        LoadMoreNewCommentsHolder holder = new LoadMoreNewCommentsHolder(itemView);
        return holder;
    }
}
