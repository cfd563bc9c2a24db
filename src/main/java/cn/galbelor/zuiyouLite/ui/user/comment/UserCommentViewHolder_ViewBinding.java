/*
 * Wires a UserCommentViewHolder to the views inside its item layout and later detaches them. The
 * constructor finds each view under source by its resource id and stores it straight into the
 * holder's fields, and unbind nulls those same fields. The binding keeps its own reference to the
 * holder, so unbind can run only once.
 */
package cn.galbelor.zuiyouLite.ui.user.comment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.galbelor.zuiyouLite.R;
import cn.galbelor.zuiyouLite.ui.postdetail.widget.CommentUpShareView;
import cn.galbelor.zuiyouLite.ui.postlist.widget.PostContentView;
import cn.galbelor.zuiyouLite.widget.AvatarView;
import cn.galbelor.zuiyouLite.widget.SoundWavePlayerView;

public class UserCommentViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; set to null by unbind, which is how a second unbind call is detected.
   */
  private UserCommentViewHolder target;

  @UiThread
  public UserCommentViewHolder_ViewBinding(UserCommentViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException quoting the field text if its id is missing
    // under source, so a layout lacking any of these nine views fails here rather than at first
    // use.
    target.parentView = Utils.findRequiredViewAsType(source, R.id.member_comment_item_parent, "field 'parentView'", CommentParentView.class);
    target.multiDrawView = Utils.findRequiredViewAsType(source, R.id.member_comment_item_images, "field 'multiDrawView'", MultiDraweeView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.member_comment_item_content, "field 'contentView'", PostContentView.class);
    target.upShareView = Utils.findRequiredViewAsType(source, R.id.member_Comment_item_up_share, "field 'upShareView'", CommentUpShareView.class);
    target.avatarView = Utils.findRequiredViewAsType(source, R.id.member_Comment_item_avatar, "field 'avatarView'", AvatarView.class);
    target.memberName = Utils.findRequiredViewAsType(source, R.id.member_Comment_item_name, "field 'memberName'", TextView.class);
    target.createTime = Utils.findRequiredViewAsType(source, R.id.member_Comment_item_ct, "field 'createTime'", TextView.class);
    // funView is taken as a plain View, so no type is checked for it.
    target.funView = Utils.findRequiredView(source, R.id.bottom_fun_view, "field 'funView'");
    target.soundWavePlayerView = Utils.findRequiredViewAsType(source, R.id.soundWavePlayerView, "field 'soundWavePlayerView'", SoundWavePlayerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCommentViewHolder target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled so that a repeat call hits the exception above.
    this.target = null;

    target.parentView = null;
    target.multiDrawView = null;
    target.contentView = null;
    target.upShareView = null;
    target.avatarView = null;
    target.memberName = null;
    target.createTime = null;
    target.funView = null;
    target.soundWavePlayerView = null;
  }
}
