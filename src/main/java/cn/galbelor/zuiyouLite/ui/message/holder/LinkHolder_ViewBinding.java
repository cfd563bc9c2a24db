/*
 * Assigns a LinkHolder's eleven view fields from the views under a source root, then clears them
 * on unbind. Both the compact link card (thumb, title, content, click area) and the large-image
 * card (container, title, description, image) are looked up, because bind picks one per message
 * and hides the other. Unbind may run once per binding; the target reference is dropped before the
 * fields are nulled, so a repeated call throws instead of clearing again.
 */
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

import sg.selsavik.R;

public class LinkHolder_ViewBinding implements Unbinder {
  public LinkHolder target;

  @UiThread
  public LinkHolder_ViewBinding(LinkHolder target, View source) {
    this.target = target;

    // Plain lookups are used for the containers and the click area, which the holder declares as
    // View; the other fields are also checked against their class.
    target.linkContainer = Utils.findRequiredView(source, R.id.chat_link_container, "field 'linkContainer'");
    target.msgNoteView = Utils.findRequiredViewAsType(source, R.id.msg_note_view, "field 'msgNoteView'", MsgNoteView.class);
    target.avatarView = Utils.findRequiredViewAsType(source, R.id.avatar_view, "field 'avatarView'", AvatarView.class);
    target.thumb = Utils.findRequiredViewAsType(source, R.id.thumb, "field 'thumb'", WebImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.click_area = Utils.findRequiredView(source, R.id.click_area, "field 'click_area'");
    target.bigModeImageConmtainer = Utils.findRequiredView(source, R.id.bigmode_container, "field 'bigModeImageConmtainer'");
    target.bigModetitle = Utils.findRequiredViewAsType(source, R.id.bigmode_title, "field 'bigModetitle'", TextView.class);
    target.bigModeDesc = Utils.findRequiredViewAsType(source, R.id.bigmode_desc, "field 'bigModeDesc'", TextView.class);
    target.bigModeImage = Utils.findRequiredViewAsType(source, R.id.bigmode_image, "field 'bigModeImage'", WebImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LinkHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    this.target = null;
    target.linkContainer = null;
    target.msgNoteView = null;
    target.avatarView = null;
    target.thumb = null;
    target.title = null;
    target.content = null;
    target.click_area = null;
    target.bigModeImageConmtainer = null;
    target.bigModetitle = null;
    target.bigModeDesc = null;
    target.bigModeImage = null;
  }
}
