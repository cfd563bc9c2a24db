/*
 * Binds the chat post item layout to typed view references. Callers obtain an instance either by
 * inflating the layout or by passing an already inflated root to bind. Inflation always routes
 * through bind, so both paths check the same eight child views. Only a binding whose required
 * views were all found is returned; otherwise bind throws and names the first missing view.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.ui.message.widget.MsgNoteView;
import cn.galbelor.zuiyouLite.widget.AvatarView;
import cn.galbelor.zuiyouLite.widget.image.WebImageView;
import cn.galbelor.zuiyouLite.widget.rich.LineSpaceExtraCompatTextView;

import sg.selsavik.R;

/**
 * Each public field is final and set once by the private constructor, so a binding's view
 * references stay fixed for its lifetime.
 */
public final class ViewItemChatPostBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WebImageView avatar;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final LinearLayout chatPostContainer;

  @NonNull
  public final LinearLayout clickArea;

  @NonNull
  public final LineSpaceExtraCompatTextView content;

  @NonNull
  public final MsgNoteView msgNoteView;

  @NonNull
  public final WebImageView thumb;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Private, so bind is the only way to create an instance, and it runs only after every lookup
   * has returned a non-null view.
   */
  private ViewItemChatPostBinding(@NonNull RelativeLayout rootView, @NonNull WebImageView avatar,
      @NonNull AvatarView avatarView, @NonNull LinearLayout chatPostContainer,
      @NonNull LinearLayout clickArea, @NonNull LineSpaceExtraCompatTextView content,
      @NonNull MsgNoteView msgNoteView, @NonNull WebImageView thumb,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarView = avatarView;
    this.chatPostContainer = chatPostContainer;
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
  public static ViewItemChatPostBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so no parent-derived layout params apply and the caller
    // attaches the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemChatPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater but attachment is always refused here and done by
    // addView below, so attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.view_item_chat_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemChatPostBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it still holds the id of the
    // lookup that failed.
    int id;
    // Lookups run in a fixed order and the first null breaks out; if avatar and avatar_view exist
    // but chat_post_container does not, id leaves the block as R.id.chat_post_container.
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

      id = R.id.chat_post_container;
      LinearLayout chatPostContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatPostContainer == null) {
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
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast throws ClassCastException if the
      // layout's root is not a RelativeLayout.
      return new ViewItemChatPostBinding((RelativeLayout) rootView, avatar, avatarView,
          chatPostContainer, clickArea, content, msgNoteView, thumb, title);
    }
    // Turns the numeric id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
