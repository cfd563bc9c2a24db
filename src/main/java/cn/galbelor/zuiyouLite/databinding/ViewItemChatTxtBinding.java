/*
 * Binds the plain text chat row layout and exposes four child views: the avatar widget, a
 * container, the content text and a note view. The inflate overloads create the row and pass its
 * root to bind. bind finds each view by id and throws, naming the first one absent. The root must
 * be a RelativeLayout, and getRoot returns it.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.ui.message.widget.MsgNoteView;
import cn.galbelor.zuiyouLite.widget.AvatarView;
import cn.galbelor.zuiyouLite.widget.rich.LineSpaceExtraCompatTextView;

import sg.selsavik.R;

public final class ViewItemChatTxtBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LineSpaceExtraCompatTextView content;

  @NonNull
  public final MsgNoteView msgNoteView;

  /**
   * Private; bind is the only path in, and it passes only views it has checked as non-null.
   */
  private ViewItemChatTxtBinding(@NonNull RelativeLayout rootView, @NonNull AvatarView avatarView,
      @NonNull LinearLayout container, @NonNull LineSpaceExtraCompatTextView content,
      @NonNull MsgNoteView msgNoteView) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.container = container;
    this.content = content;
    this.msgNoteView = msgNoteView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemChatTxtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemChatTxtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params but is not attached to by the inflater, so root is the row
    // itself.
    View root = inflater.inflate(R.layout.view_item_chat_txt, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemChatTxtBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checked in the order avatar_view, container, content, msg_note_view, so if both content and
    // msg_note_view are absent the error names content.
    missingId: {
      id = R.id.avatar_view;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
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

      // Reached only when all four views exist; a root that is not a RelativeLayout makes the cast
      // throw.
      return new ViewItemChatTxtBinding((RelativeLayout) rootView, avatarView, container, content,
          msgNoteView);
    }
    // Turns the last id tried into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
