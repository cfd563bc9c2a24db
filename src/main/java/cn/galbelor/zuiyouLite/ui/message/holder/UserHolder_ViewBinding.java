/*
 * Connects the fields of a UserHolder to children of source, then nulls them on unbind in the same
 * order. Each lookup is required, so a missing id stops construction with an exception and the
 * lookups after it do not run. unbind clears the holder reference before the fields and throws if
 * called again.
 */
package cn.galbelor.zuiyouLite.ui.message.holder;



import sg.selsavik.R;
import butterknife.internal.Utils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.galbelor.zuiyouLite.ui.message.widget.MsgNoteView;
import cn.galbelor.zuiyouLite.widget.AvatarView;
import cn.galbelor.zuiyouLite.widget.image.WebImageView;

/**
 * Binds seven views of UserHolder. avatarView and avatar are distinct: R.id.avatar_view gives
 * an AvatarView, R.id.avatar a WebImageView.
 */
public class UserHolder_ViewBinding implements Unbinder {
  public UserHolder target;

  @UiThread
  public UserHolder_ViewBinding(UserHolder target, View source) {
    this.target = target;

    target.msgNoteView = Utils.findRequiredViewAsType(source, R.id.msg_note_view, "field 'msgNoteView'", MsgNoteView.class);
    target.avatarView = Utils.findRequiredViewAsType(source, R.id.avatar_view, "field 'avatarView'", AvatarView.class);
    // avatar reads R.id.avatar, not R.id.avatar_view, and must be a WebImageView; pointing it at
    // the AvatarView id would fail the type check.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", WebImageView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    // thumb is a second WebImageView, separate from avatar.
    target.thumb = Utils.findRequiredViewAsType(source, R.id.thumb, "field 'thumb'", WebImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // click_area uses findRequiredView with no class argument, so any View found at that id is
    // accepted.
    target.click_area = Utils.findRequiredView(source, R.id.click_area, "field 'click_area'");
  }

  @Override
  @CallSuper
  public void unbind() {
    UserHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msgNoteView = null;
    target.avatarView = null;
    target.avatar = null;
    target.content = null;
    target.thumb = null;
    target.title = null;
    // Every field set in the constructor is nulled here; a field added to the constructor needs a
    // matching line here.
    target.click_area = null;
  }
}
