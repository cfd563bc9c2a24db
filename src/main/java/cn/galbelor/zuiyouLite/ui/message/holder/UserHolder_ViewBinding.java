package cn.galbelor.zuiyouLite.ui.message.holder;


import butterknife.internal.Utils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.galbelor.zuiyouLite.ui.message.widget.MsgNoteView;
import cn.galbelor.zuiyouLite.widget.AvatarView;
import cn.galbelor.zuiyouLite.widget.image.WebImageView;

import sg.selsavik.R.ViewIds;

/**
 * Binds seven views of UserHolder. avatarView and avatar are distinct: ViewIds.avatar_view gives
 * an AvatarView, ViewIds.avatar a WebImageView.
 */
public class UserHolder_ViewBinding implements Unbinder {
  public UserHolder target;

  @UiThread
  public UserHolder_ViewBinding(UserHolder target, View source) {
    this.target = target;

    target.msgNoteView = Utils.findRequiredViewAsType(source, ViewIds.msg_note_view, "field 'msgNoteView'", MsgNoteView.class);
    target.avatarView = Utils.findRequiredViewAsType(source, ViewIds.avatar_view, "field 'avatarView'", AvatarView.class);
    target.avatar = Utils.findRequiredViewAsType(source, ViewIds.avatar, "field 'avatar'", WebImageView.class);
    target.content = Utils.findRequiredViewAsType(source, ViewIds.content, "field 'content'", TextView.class);
    target.thumb = Utils.findRequiredViewAsType(source, ViewIds.thumb, "field 'thumb'", WebImageView.class);
    target.title = Utils.findRequiredViewAsType(source, ViewIds.title, "field 'title'", TextView.class);
    // click_area is declared as a plain View, so the untyped lookup is enough.
    target.click_area = Utils.findRequiredView(source, ViewIds.click_area, "field 'click_area'");
  }

  @Override
  @CallSuper
  public void unbind() {
    UserHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind() throws rather than nulling them again.
    this.target = null;

    target.msgNoteView = null;
    target.avatarView = null;
    target.avatar = null;
    target.content = null;
    target.thumb = null;
    target.title = null;
    target.click_area = null;
  }
}
