/*
 * Binds one comment to the list row that offers its older replies. setData writes the remaining
 * count into the label, shows the spinner while the comment's moreReviewsLoading flag is set, and
 * attaches a new LoadMoreClickListener. That listener and SubCommentsLoadCallback call
 * showLoadingView on this holder to start and stop the spinner around a page load.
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

public class LoadMoreOldCommentsHolder extends BaseCommentsHolder {

    public static final int LAYOUT_ITEM = R.layout.layout_commentsofpost_loadprevvious_item;

    public TextView mLoadMoreTv;
    public ImageView mLoadingView;
    //数据
    private CommentItemModel mCurrentsDiffItem;

    public LoadMoreOldCommentsHolder(View viewRoot) {
        super(viewRoot);
        mLoadMoreTv = viewRoot.findViewById(R.id.morecount);
        mLoadingView = viewRoot.findViewById(R.id.icon_loading);
    }

    /**
     * Returns null when activity is null, so callers must check the result.
     */
    public static LoadMoreOldCommentsHolder obtainHolder(Activity activity, ViewGroup viewParent) {
        if (activity != null) {
            View itemView = LayoutInflater.from(activity).inflate(LAYOUT_ITEM, viewParent, false);
            return new LoadMoreOldCommentsHolder(itemView);
        }
        return null;
    }

    /**
     * Package-private so the click listener and the load callback in this package can drive the
     * spinner.
     */
    final void showLoadingView(boolean show) {
        mLoadingView.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            Animation animation = AnimationUtils.loadAnimation(mLoadingView.getContext(), R.anim.anim_rotate);
            mLoadingView.setAnimation(animation);
            mLoadingView.startAnimation(animation);
        } else {
            // Removes the rotation that was started when the spinner was last shown.
            mLoadingView.clearAnimation();
        }
    }

    @Override
    public void setData(CommentItemModel itemModel) {
        mCurrentsDiffItem = itemModel;
        final CommentBean comment = itemModel.getComment();
        // With no comment, the row keeps the text and listener it had from an earlier bind.
        if (comment == null) return;
        mLoadMoreTv.setText(StringResources.format(R.string.subcomments_viewoldmore, itemModel.getComment().previousReviewsCount));
        // Restores the spinner on a recycled row while a load is still running.
        showLoadingView(comment.moreReviewsLoading);
        itemView.setOnClickListener(new LoadMoreClickListener(this, comment, itemModel));
    }
}
