/*
 * Wires a TextHolder's three view fields to children of the given source view, and unbind later
 * clears them. The constructor runs on the UI thread with a source that must contain all three
 * ids. unbind nulls the same fields and may be called only once.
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

public class TextHolder_ViewBinding implements Unbinder {
  public TextHolder target;

  @UiThread
  public TextHolder_ViewBinding(TextHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the id is absent or its
    // view is not of the requested class, so a layout lacking any of these ids fails here.
    target.msgNoteView = Utils.findRequiredViewAsType(source, R.id.msg_note_view, "field 'msgNoteView'", MsgNoteView.class);
    target.avatarView = Utils.findRequiredViewAsType(source, R.id.avatar_view, "field 'avatarView'", AvatarView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TextHolder target = this.target;
    // A second unbind finds target already null and throws rather than silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msgNoteView = null;
    target.avatarView = null;
    target.content = null;
  }
}
