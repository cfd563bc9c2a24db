package cn.galbelor.zuiyouLite.ui.postlist.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.galbelor.zuiyouLite.ui.postlist.view.PostPollView;
import cn.galbelor.zuiyouLite.ui.postlist.widget.PostMemberView;

import app.ui.c_2;

import sg.selsavik.R;

/**
 * Fills BasePostViewHolder's view fields from the given root view by resource id, and clears them
 * again in unbind.
 */
public class BasePostViewHolder_ViewBinding implements Unbinder {
    public BasePostViewHolder target;

    /**
     * Must run on the UI thread. Each string literal names the target field being filled.
     */
    @UiThread
    public BasePostViewHolder_ViewBinding(BasePostViewHolder target, View source) {
        this.target = target;

        target.mContainer = c_2.c(source, R.id.post_view_holder_container, "field 'mContainer'");
        target.postMemberView = c_2.d(source, R.id.post_view_holder_member_view, "field 'postMemberView'", PostMemberView.class);
        target.mTopContainer = c_2.d(source, R.id.post_view_holder_top, "field 'mTopContainer'", LinearLayout.class);
        target.mBottomView = c_2.d(source, R.id.post_view_holder_bottom, "field 'mBottomView'", ViewGroup.class);
        target.mOperateContainer = c_2.d(source, R.id.operate_container_view, "field 'mOperateContainer'", ViewGroup.class);
        target.activityActionContainer = c_2.d(source, R.id.activity_action_container, "field 'activityActionContainer'", ViewGroup.class);
        target.mPostEvaluate = c_2.d(source, R.id.post_view_holder_evaluate, "field 'mPostEvaluate'", LinearLayout.class);
        target.postGodCommentPaddingView = c_2.c(source, R.id.post_bottom_god_comment_padding, "field 'postGodCommentPaddingView'");
        target.postPollView = c_2.d(source, R.id.vote_view, "field 'postPollView'", PostPollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BasePostViewHolder target = this.target;
        // unbind may run only once per binding; target is nulled below, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled here, so a new binding needs a matching
        // line in both places.
        target.mContainer = null;
        target.postMemberView = null;
        target.mTopContainer = null;
        target.mBottomView = null;
        target.mOperateContainer = null;
        target.activityActionContainer = null;
        target.mPostEvaluate = null;
        target.postGodCommentPaddingView = null;
        target.postPollView = null;
    }
}
