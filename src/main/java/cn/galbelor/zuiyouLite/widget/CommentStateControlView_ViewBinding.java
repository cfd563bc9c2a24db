/*
 * ButterKnife.bind(this) in CommentStateControlView uses this class, found by the target's name
 * plus the _ViewBinding suffix. The constructor looks up each bound view by id in the inflated
 * layout and stores it in the matching field of the target. unbind reverses this by nulling every
 * field.
 */
package cn.galbelor.zuiyouLite.widget;


import butterknife.internal.Utils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import cn.galbelor.zuiyouLite.widget.image.WebImageView;

import sg.selsavik.R;

public class CommentStateControlView_ViewBinding implements Unbinder {
  public CommentStateControlView target;

  @UiThread
  public CommentStateControlView_ViewBinding(CommentStateControlView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the field in the message, when
    // the id is absent or the view has another type.
    target.commentContent = Utils.findRequiredViewAsType(source, R.id.comment_retry_content, "field 'commentContent'", AppCompatTextView.class);
    target.sendState = Utils.findRequiredViewAsType(source, R.id.comment_retry_send_state, "field 'sendState'", AppCompatTextView.class);
    target.controlContainer = Utils.findRequiredViewAsType(source, R.id.comment_retry_control_container, "field 'controlContainer'", LinearLayout.class);
    target.resend = Utils.findRequiredViewAsType(source, R.id.comment_retry_send, "field 'resend'", AppCompatImageView.class);
    target.sendDelete = Utils.findRequiredViewAsType(source, R.id.comment_retry_send_delete, "field 'sendDelete'", AppCompatImageView.class);
    target.sendProgress = Utils.findRequiredViewAsType(source, R.id.comment_retry_send_progress, "field 'sendProgress'", ProgressBar.class);
    target.topicHead = Utils.findRequiredViewAsType(source, R.id.post_retry_topic_head, "field 'topicHead'", WebImageView.class);
    target.sendStatePost = Utils.findRequiredViewAsType(source, R.id.post_retry_send_state, "field 'sendStatePost'", AppCompatTextView.class);
    target.commentContentContainer = Utils.findRequiredViewAsType(source, R.id.comment_retry_content_container, "field 'commentContentContainer'", LinearLayout.class);
    target.postContentContainer = Utils.findRequiredViewAsType(source, R.id.post_retry_content_container, "field 'postContentContainer'", LinearLayout.class);
    // errorLine is a plain View, so it is found without a type check.
    target.errorLine = Utils.findRequiredView(source, R.id.error_line, "field 'errorLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentStateControlView target = this.target;
    // Clearing target makes unbind one-shot; a second call throws instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentContent = null;
    target.sendState = null;
    target.controlContainer = null;
    target.resend = null;
    target.sendDelete = null;
    target.sendProgress = null;
    target.topicHead = null;
    target.sendStatePost = null;
    target.commentContentContainer = null;
    target.postContentContainer = null;
    target.errorLine = null;
  }
}
