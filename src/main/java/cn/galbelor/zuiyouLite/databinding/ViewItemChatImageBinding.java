/*
 * Binds the chat image item layout: a RelativeLayout root holding an avatar, a web image, a gif
 * marker, a corner-clipping container and a note view. Both inflate overloads inflate the root
 * detached, attach it only on request, and pass it to bind. bind fetches the five children in a
 * fixed order and stores them in public final fields. The first missing child ends binding with a
 * NullPointerException naming its resource, so no partly filled binding is ever returned.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.ui.message.widget.MsgNoteView;
import cn.galbelor.zuiyouLite.widget.AvatarView;
import cn.galbelor.zuiyouLite.widget.CornerRelativeLayout;
import cn.galbelor.zuiyouLite.widget.image.WebImageView;

import sg.selsavik.R;

public final class ViewItemChatImageBinding implements ViewBinding {
  /**
   * Always the layout's own root, because the inflate overloads never pass the parent to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final WebImageView image;

  @NonNull
  public final ImageView imageItemGif;

  @NonNull
  public final CornerRelativeLayout imageStroke;

  @NonNull
  public final MsgNoteView msgNoteView;

  private ViewItemChatImageBinding(@NonNull RelativeLayout rootView,
      @NonNull AvatarView avatarView, @NonNull WebImageView image,
      @NonNull ImageView imageItemGif, @NonNull CornerRelativeLayout imageStroke,
      @NonNull MsgNoteView msgNoteView) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.image = image;
    this.imageItemGif = imageItemGif;
    this.imageStroke = imageStroke;
    this.msgNoteView = msgNoteView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemChatImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false, so the result
    // is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemChatImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout parameters here; attaching is left to the next
    // step.
    View root = inflater.inflate(R.layout.view_item_chat_image, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which therefore needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemChatImageBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the failure message after the block names the
    // right view.
    int id;
    // Each lookup that returns null breaks out of this block, and later lookups are skipped.
    missingId: {
      id = R.id.avatar_view;
      AvatarView avatarView = (AvatarView) ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.image;
      WebImageView image = (WebImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_item_gif;
      ImageView imageItemGif = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageItemGif == null) {
        break missingId;
      }

      id = R.id.image_stroke;
      // Cast to the custom CornerRelativeLayout; a view of another type under this id throws
      // ClassCastException.
      CornerRelativeLayout imageStroke = (CornerRelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (imageStroke == null) {
        break missingId;
      }

      id = R.id.msg_note_view;
      MsgNoteView msgNoteView = (MsgNoteView) ViewBindings.findChildViewById(rootView, id);
      if (msgNoteView == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; casting the root to RelativeLayout assumes
      // the layout's top element is one.
      return new ViewItemChatImageBinding((RelativeLayout) rootView, avatarView, image,
          imageItemGif, imageStroke, msgNoteView);
    }
    // If image_stroke is the first id not found, the message names image_stroke even when
    // msg_note_view is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
