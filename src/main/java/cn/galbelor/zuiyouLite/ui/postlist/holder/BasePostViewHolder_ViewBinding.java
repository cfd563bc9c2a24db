/*
 * Connects a BasePostViewHolder to the views inside its item layout. The constructor looks up each
 * view by id under source and stores it in a field of the holder. unbind later sets those same
 * fields to null and drops the holder reference, so the two lists of fields must stay in step.
 */
package cn.galbelor.zuiyouLite.ui.postlist.holder;


import butterknife.internal.Utils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.galbelor.zuiyouLite.ui.postlist.view.PostPollView;
import cn.galbelor.zuiyouLite.ui.postlist.widget.PostMemberView;

import sg.selsavik.R;

public class BasePostViewHolder_ViewBinding implements Unbinder {
    public BasePostViewHolder target;

    @UiThread
    public BasePostViewHolder_ViewBinding(BasePostViewHolder target, View source) {
        this.target = target;

        // findRequiredView throws IllegalStateException, naming the field in the message, when no
        // view with this id exists under source. The AsType variants also fail when the view is
        // not of the given class.
        target.mContainer = Utils.findRequiredView(source, R.id.post_view_holder_container, "field 'mContainer'");
        target.postMemberView = Utils.findRequiredViewAsType(source, R.id.post_view_holder_member_view, "field 'postMemberView'", PostMemberView.class);
        target.mTopContainer = Utils.findRequiredViewAsType(source, R.id.post_view_holder_top, "field 'mTopContainer'", LinearLayout.class);
        target.mBottomView = Utils.findRequiredViewAsType(source, R.id.post_view_holder_bottom, "field 'mBottomView'", ViewGroup.class);
        target.mOperateContainer = Utils.findRequiredViewAsType(source, R.id.operate_container_view, "field 'mOperateContainer'", ViewGroup.class);
        target.activityActionContainer = Utils.findRequiredViewAsType(source, R.id.activity_action_container, "field 'activityActionContainer'", ViewGroup.class);
        target.mPostEvaluate = Utils.findRequiredViewAsType(source, R.id.post_view_holder_evaluate, "field 'mPostEvaluate'", LinearLayout.class);
        target.postGodCommentPaddingView = Utils.findRequiredView(source, R.id.post_bottom_god_comment_padding, "field 'postGodCommentPaddingView'");
        target.postPollView = Utils.findRequiredViewAsType(source, R.id.vote_view, "field 'postPollView'", PostPollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BasePostViewHolder target = this.target;
        // A second call finds target already null and throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so after this call the binding no longer
        // holds the holder.
        this.target = null;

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
