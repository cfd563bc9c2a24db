/*
 * Handles a tap on the load-more row. It reads the comment fresh from the model and ignores the
 * tap while a load is running or when there is no next-page cursor. Otherwise it marks the load as
 * running, shows the spinner and the remaining count, and asks a new SubCommentsModel for the next
 * page with a callback that merges the result.
 */
package cn.galbelor.zuiyouLite.ui.commentlistofpost.holders;

import android.text.TextUtils;
import android.view.View;

import cn.galbelor.zuiyouLite.data.comment.CommentBean;
import cn.galbelor.zuiyouLite.ui.commentlistofpost.SubCommentsModel;

import app.resource.StringResources;
import app.common.core.comment.list.CommentItemModel;

import sg.selsavik.R;

public class LoadMoreNewCommentsHolder$LoadMoreClickListener implements View.OnClickListener {

    public final LoadMoreNewCommentsHolder holder;
    public final CommentItemModel diffItem;
    public final CommentBean commentBean;

    public LoadMoreNewCommentsHolder$LoadMoreClickListener(LoadMoreNewCommentsHolder holder, CommentItemModel item, CommentBean commentBean) {
        this.holder = holder;
        this.diffItem = item;
        this.commentBean = commentBean;
    }

    @Override
    public void onClick(View v) {
        CommentBean commentBean = diffItem.getComment();
        if (commentBean == null) return;
        // 加载中 点击无效
        if (commentBean.moreReviewsLoading) return;
        //isNotifyComment为true时即使没有分页标记也继续加载
        String nextPageCb = commentBean.moreReviewsCB;

        // An empty cursor ends paging, except for comments with isNotifyComment, which still send
        // a request with the empty cursor.
        if (TextUtils.isEmpty(nextPageCb) && !commentBean.isNotifyComment)
            return;
        // The loading flag is set on the bean given to the constructor; the callback clears it on
        // success and on failure.
        this.commentBean.moreReviewsLoading = true;
        holder.showLoadingView(true);
        holder.mLoadMoreTv.setText(StringResources.getFormattedString(R.string.subcomments_viewnewmore, diffItem.getComment().moreReviewsCount));
        // 请求子页面.
        SubCommentsModel model = new SubCommentsModel();
        // The fourth argument is an empty string; the callback gets the bean read from diffItem
        // above as the one to merge into.
        model.loadSubComments(commentBean.postId, commentBean.commentId, nextPageCb, "", new LoadMoreNewCommentsHolder$LoadMoreClickListener$LoadMoreCallback(LoadMoreNewCommentsHolder$LoadMoreClickListener.this, commentBean));
    }
}
