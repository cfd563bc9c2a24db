/*
 * Binds a PostViewHolderCommentState to its layout. The constructor finds the comment_state view
 * in source and stores it on the holder. unbind clears that field and drops the holder reference.
 */
package cn.galbelor.zuiyouLite.ui.postlist.holder;


import butterknife.internal.Utils;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.galbelor.zuiyouLite.widget.CommentStateControlView;

import sg.selsavik.R;

public class PostViewHolderCommentState_ViewBinding implements Unbinder {
  public PostViewHolderCommentState target;

  @UiThread
  public PostViewHolderCommentState_ViewBinding(PostViewHolderCommentState target, View source) {
    this.target = target;

    target.commentStateControlView = Utils.findRequiredViewAsType(source, R.id.comment_state, "field 'commentStateControlView'", CommentStateControlView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostViewHolderCommentState target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentStateControlView = null;
  }
}
