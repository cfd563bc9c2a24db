/*
 * Connects the views of the comments screen to fields of CommentsOfPostActivity, using
 * Butterknife's generated-binding pattern. The constructor looks each view up by id under the
 * given root view and stores it in the activity field. unbind() clears those same fields and drops
 * the activity reference. The constructor runs first; unbind() may then run once.
 */
package cn.galbelor.zuiyouLite.ui.commentlistofpost;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cn.galbelor.zuiyouLite.widget.CustomEmptyView;
import cn.galbelor.zuiyouLite.widget.publisher.CommentEditView;
import cn.galbelor.zuiyouLite.widget.publisher.CommentPublisherBottom;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import butterknife.internal.Utils;

import sg.selsavik.R;

public class CommentsOfPostActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind(). Null afterwards, which is how a second unbind()
     * call is detected.
     */
    public CommentsOfPostActivity target;

    @UiThread
    public CommentsOfPostActivity_ViewBinding(CommentsOfPostActivity commentsOfPostActivity, View view) {
        this.target = commentsOfPostActivity;
        // Butterknife's findRequiredViewAsType throws if the id is absent under the root or the
        // view has another type. The description string names the field in that error.
        commentsOfPostActivity.mRefreshLayoutView = Utils.findRequiredViewAsType(view, R.id.comments_refresh_layout, "field 'mRefreshLayoutView'", SmartRefreshLayout.class);
        commentsOfPostActivity.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.comments_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        commentsOfPostActivity.mEmptyView = Utils.findRequiredViewAsType(view, R.id.comments_empty_view, "field 'mEmptyView'", CustomEmptyView.class);
        commentsOfPostActivity.mCloseBtn = Utils.findRequiredViewAsType(view, R.id.comments_close, "field 'mCloseBtn'", ImageView.class);
        commentsOfPostActivity.mTitleView = Utils.findRequiredViewAsType(view, R.id.comments_title, "field 'mTitleView'", TextView.class);
        // Looked up without a type check, so this field gets the view as a plain View.
        commentsOfPostActivity.mBigCloseBtn = Utils.findRequiredView(view, R.id.big_close, "field 'mBigCloseBtn'");
        commentsOfPostActivity.mCommentPublisher = Utils.findRequiredViewAsType(view, R.id.ll_edit, "field 'mCommentPublisher'", CommentEditView.class);
        commentsOfPostActivity.commentPublisherBottom = Utils.findRequiredViewAsType(view, R.id.ll_comment_bottom, "field 'commentPublisherBottom'", CommentPublisherBottom.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentsOfPostActivity commentsOfPostActivity = this.target;
        if (commentsOfPostActivity != null) {
            // The reference is dropped before the fields are cleared, so any later unbind() call
            // reaches the throw below.
            this.target = null;
            commentsOfPostActivity.mRefreshLayoutView = null;
            commentsOfPostActivity.mRecyclerView = null;
            commentsOfPostActivity.mEmptyView = null;
            commentsOfPostActivity.mCloseBtn = null;
            commentsOfPostActivity.mTitleView = null;
            commentsOfPostActivity.mBigCloseBtn = null;
            commentsOfPostActivity.mCommentPublisher = null;
            commentsOfPostActivity.commentPublisherBottom = null;
            return;
        }
        // Reached only when unbind() runs after the bindings were already cleared.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
