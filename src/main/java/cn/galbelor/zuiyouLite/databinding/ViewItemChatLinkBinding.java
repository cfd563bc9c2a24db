/*
 * Binds the chat link item layout, a RelativeLayout root holding thirteen looked-up children.
 * These cover an avatar and note view, a compact link row (thumb, title, content, click area) and
 * a larger "bigmode" block (container, image, title, description, line). The inflate overloads
 * inflate the root detached, attach it only when asked, and pass it to bind. bind fetches the
 * children in alphabetical id order and stores them in public final fields. The first lookup
 * returning null aborts binding with a NullPointerException naming that id, so every field of a
 * returned binding is set.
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
import cn.galbelor.zuiyouLite.widget.CornerRelativeLayout;
import cn.galbelor.zuiyouLite.widget.image.WebImageView;
import cn.galbelor.zuiyouLite.widget.rich.LineSpaceExtraCompatTextView;

import sg.selsavik.R;

public final class ViewItemChatLinkBinding implements ViewBinding {
  /**
   * Always the layout's own root; neither inflate overload binds the parent.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final RelativeLayout bigmodeContainer;

  @NonNull
  public final AppCompatTextView bigmodeDesc;

  @NonNull
  public final WebImageView bigmodeImage;

  /**
   * Typed as a plain View, so any view type with this id is accepted without a cast.
   */
  @NonNull
  public final View bigmodeLine;

  @NonNull
  public final AppCompatTextView bigmodeTitle;

  @NonNull
  public final LinearLayout chatLinkContainer;

  @NonNull
  public final LinearLayout clickArea;

  @NonNull
  public final LineSpaceExtraCompatTextView content;

  @NonNull
  public final CornerRelativeLayout imageStroke;

  @NonNull
  public final MsgNoteView msgNoteView;

  @NonNull
  public final WebImageView thumb;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Private, so instances come only from bind, after every child has been found.
   */
  private ViewItemChatLinkBinding(@NonNull RelativeLayout rootView,
      @NonNull AvatarView avatarView, @NonNull RelativeLayout bigmodeContainer,
      @NonNull AppCompatTextView bigmodeDesc, @NonNull WebImageView bigmodeImage,
      @NonNull View bigmodeLine, @NonNull AppCompatTextView bigmodeTitle,
      @NonNull LinearLayout chatLinkContainer, @NonNull LinearLayout clickArea,
      @NonNull LineSpaceExtraCompatTextView content, @NonNull CornerRelativeLayout imageStroke,
      @NonNull MsgNoteView msgNoteView, @NonNull WebImageView thumb,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.bigmodeContainer = bigmodeContainer;
    this.bigmodeDesc = bigmodeDesc;
    this.bigmodeImage = bigmodeImage;
    this.bigmodeLine = bigmodeLine;
    this.bigmodeTitle = bigmodeTitle;
    this.chatLinkContainer = chatLinkContainer;
    this.clickArea = clickArea;
    this.content = content;
    this.imageStroke = imageStroke;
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
  public static ViewItemChatLinkBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemChatLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps root as the layout's own top view whether or not a parent is
    // given.
    View root = inflater.inflate(R.layout.view_item_chat_link, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemChatLinkBinding bind(@NonNull View rootView) {
    // Overwritten before each of the thirteen lookups, so after the block it holds the id that
    // returned null.
    int id;
    // A null from any lookup breaks out of this block and skips the lookups after it.
    missingId: {
      id = R.id.avatar_view;
      AvatarView avatarView = (AvatarView) ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.bigmode_container;
      RelativeLayout bigmodeContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (bigmodeContainer == null) {
        break missingId;
      }

      id = R.id.bigmode_desc;
      AppCompatTextView bigmodeDesc = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (bigmodeDesc == null) {
        break missingId;
      }

      id = R.id.bigmode_image;
      WebImageView bigmodeImage = (WebImageView) ViewBindings.findChildViewById(rootView, id);
      if (bigmodeImage == null) {
        break missingId;
      }

      id = R.id.bigmode_line;
      // No cast is applied here, unlike the other lookups, so only a missing view can fail this
      // step.
      View bigmodeLine = ViewBindings.findChildViewById(rootView, id);
      if (bigmodeLine == null) {
        break missingId;
      }

      id = R.id.bigmode_title;
      AppCompatTextView bigmodeTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (bigmodeTitle == null) {
        break missingId;
      }

      id = R.id.chat_link_container;
      LinearLayout chatLinkContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (chatLinkContainer == null) {
        break missingId;
      }

      id = R.id.click_area;
      LinearLayout clickArea = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (clickArea == null) {
        break missingId;
      }

      id = R.id.content;
      // Cast to the custom LineSpaceExtraCompatTextView; another view type under content throws
      // ClassCastException.
      LineSpaceExtraCompatTextView content = (LineSpaceExtraCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.image_stroke;
      CornerRelativeLayout imageStroke = (CornerRelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (imageStroke == null) {
        break missingId;
      }

      id = R.id.msg_note_view;
      MsgNoteView msgNoteView = (MsgNoteView) ViewBindings.findChildViewById(rootView, id);
      if (msgNoteView == null) {
        break missingId;
      }

      id = R.id.thumb;
      WebImageView thumb = (WebImageView) ViewBindings.findChildViewById(rootView, id);
      if (thumb == null) {
        break missingId;
      }

      id = R.id.title;
      // title is looked up last, so a missing title is reported only when all twelve earlier views
      // were found.
      AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only at this point, after all children are found;
      // another root type throws ClassCastException.
      return new ViewItemChatLinkBinding((RelativeLayout) rootView, avatarView, bigmodeContainer,
          bigmodeDesc, bigmodeImage, bigmodeLine, bigmodeTitle, chatLinkContainer, clickArea,
          content, imageStroke, msgNoteView, thumb, title);
    }
    // getResourceName turns the failed int id into its full resource name, such as
    // package:id/thumb when thumb is the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
