/*
 * Wires an ImageHolder's view fields to the views in its item layout and later clears them. The
 * constructor looks up five views by id under the given root and assigns each to the holder.
 * unbind nulls those same fields so the holder no longer refers to the views. A binding can be
 * unbound once: a second call finds no target and throws.
 */
package cn.galbelor.zuiyouLite.ui.message.holder;


import butterknife.internal.Utils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.galbelor.zuiyouLite.ui.message.widget.MsgNoteView;
import cn.galbelor.zuiyouLite.widget.AvatarView;
import cn.galbelor.zuiyouLite.widget.CornerRelativeLayout;
import cn.galbelor.zuiyouLite.widget.image.WebImageView;

import sg.selsavik.R;

public class ImageHolder_ViewBinding implements Unbinder {
  public ImageHolder target;

  @UiThread
  public ImageHolder_ViewBinding(ImageHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view found is not of the named
    // class; the quoted field name goes into that error message.
    target.msgNoteView = Utils.findRequiredViewAsType(source, R.id.msg_note_view, "field 'msgNoteView'", MsgNoteView.class);
    target.avatarView = Utils.findRequiredViewAsType(source, R.id.avatar_view, "field 'avatarView'", AvatarView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", WebImageView.class);
    target.cornerRelativeLayout = Utils.findRequiredViewAsType(source, R.id.image_stroke, "field 'cornerRelativeLayout'", CornerRelativeLayout.class);
    target.image_item_gif = Utils.findRequiredViewAsType(source, R.id.image_item_gif, "field 'image_item_gif'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    this.target = null;
    target.msgNoteView = null;
    target.avatarView = null;
    target.image = null;
    target.cornerRelativeLayout = null;
    target.image_item_gif = null;
  }
}
