/*
 * Binds the view_item_chat_user layout to eight typed child views under a RelativeLayout root: two
 * WebImageViews, two LinearLayouts, an AvatarView, a MsgNoteView, a LineSpaceExtraCompatTextView
 * and a TextView. The inflate overloads only inflate and optionally attach. bind does all id
 * lookups and is the only caller of the private constructor, so a returned instance never holds a
 * null field. bind accepts a root from any source if it is a RelativeLayout and contains every id.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.ui.message.widget.MsgNoteView;
import cn.galbelor.zuiyouLite.widget.AvatarView;
import cn.galbelor.zuiyouLite.widget.image.WebImageView;
import cn.galbelor.zuiyouLite.widget.rich.LineSpaceExtraCompatTextView;

import sg.selsavik.R;

public final class ViewItemChatUserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up under R.id.avatar and typed WebImageView; it is separate from avatarView, which has
   * its own id and type.
   */
  @NonNull
  public final WebImageView avatar;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final LinearLayout chatUserContainer;

  @NonNull
  public final LinearLayout clickArea;

  @NonNull
  public final LineSpaceExtraCompatTextView content;

  @NonNull
  public final MsgNoteView msgNoteView;

  @NonNull
  public final WebImageView thumb;

  @NonNull
  public final TextView title;

  private ViewItemChatUserBinding(@NonNull RelativeLayout rootView, @NonNull WebImageView avatar,
      @NonNull AvatarView avatarView, @NonNull LinearLayout chatUserContainer,
      @NonNull LinearLayout clickArea, @NonNull LineSpaceExtraCompatTextView content,
      @NonNull MsgNoteView msgNoteView, @NonNull WebImageView thumb, @NonNull TextView title) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarView = avatarView;
    this.chatUserContainer = chatUserContainer;
    this.clickArea = clickArea;
    this.content = content;
    this.msgNoteView = msgNoteView;
    this.thumb = thumb;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemChatUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemChatUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_item_chat_user, parent, false);
    // Adding here, rather than letting the inflater attach, means inflate always gets the layout's
    // root back instead of the parent, so bind receives the right view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemChatUserBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below as soon as a required view is missing.
    int id;
    // Lookups run in field order. If thumb and title are both absent, only thumb is reported,
    // since the first failure leaves the block.
    missingId: {
      id = R.id.avatar;
      WebImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar_view;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.chat_user_container;
      LinearLayout chatUserContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatUserContainer == null) {
        break missingId;
      }

      id = R.id.click_area;
      LinearLayout clickArea = ViewBindings.findChildViewById(rootView, id);
      if (clickArea == null) {
        break missingId;
      }

      id = R.id.content;
      LineSpaceExtraCompatTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.msg_note_view;
      MsgNoteView msgNoteView = ViewBindings.findChildViewById(rootView, id);
      if (msgNoteView == null) {
        break missingId;
      }

      id = R.id.thumb;
      WebImageView thumb = ViewBindings.findChildViewById(rootView, id);
      if (thumb == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Arguments must match the constructor's order, because the two WebImageView and two
      // LinearLayout parameters would accept swapped arguments without a compile error.
      return new ViewItemChatUserBinding((RelativeLayout) rootView, avatar, avatarView,
          chatUserContainer, clickArea, content, msgNoteView, thumb, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
