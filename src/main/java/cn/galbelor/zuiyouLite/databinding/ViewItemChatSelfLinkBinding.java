/*
 * Binds the layout for a link message sent by the user. The layout carries two groups of views:
 * the bigmode container, image, title, description and line, and a compact thumb, title and
 * content. A note view and a click area are also bound. Inflation and bind share one path, so all
 * thirteen children must be present in the layout. The first absent child, in lookup order, is
 * reported by resource name in a NullPointerException.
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

/**
 * Because every field is non-null and final, code using this binding can reach either view group
 * without null checks. Deciding which group is visible is left to that code.
 */
public final class ViewItemChatSelfLinkBinding implements ViewBinding {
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
   * Typed as plain View, so any view class under this id satisfies the lookup.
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
   * Only bind calls this, after confirming all thirteen children exist, so the constructor stores
   * them without checks.
   */
  private ViewItemChatSelfLinkBinding(@NonNull RelativeLayout rootView,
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

  /**
   * Returns the same root that bind searched, typed as RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemChatSelfLinkBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving placement of the root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemChatSelfLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attachment happens through addView below, so passing true
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.view_item_chat_self_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemChatSelfLinkBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break out of the block, it names the view that was
    // missing.
    int id;
    // The thirteen lookups share one exit: the first null breaks out and the remaining ones never
    // run. If only bigmode_line were absent, the five earlier lookups succeed and id leaves as
    // R.id.bigmode_line.
    missingId: {
      id = R.id.avatar_view;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.bigmode_container;
      RelativeLayout bigmodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (bigmodeContainer == null) {
        break missingId;
      }

      id = R.id.bigmode_desc;
      AppCompatTextView bigmodeDesc = ViewBindings.findChildViewById(rootView, id);
      if (bigmodeDesc == null) {
        break missingId;
      }

      id = R.id.bigmode_image;
      WebImageView bigmodeImage = ViewBindings.findChildViewById(rootView, id);
      if (bigmodeImage == null) {
        break missingId;
      }

      id = R.id.bigmode_line;
      View bigmodeLine = ViewBindings.findChildViewById(rootView, id);
      if (bigmodeLine == null) {
        break missingId;
      }

      // The assignment target's type drives the cast inside findChildViewById, so a child of a
      // different class under this id fails with ClassCastException, not the missing-view message.
      id = R.id.bigmode_title;
      AppCompatTextView bigmodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (bigmodeTitle == null) {
        break missingId;
      }

      id = R.id.chat_link_container;
      LinearLayout chatLinkContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatLinkContainer == null) {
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

      id = R.id.image_stroke;
      CornerRelativeLayout imageStroke = ViewBindings.findChildViewById(rootView, id);
      if (imageStroke == null) {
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

      // Runs only when no break occurred; the RelativeLayout cast requires the layout's top
      // element to be of that type.
      return new ViewItemChatSelfLinkBinding((RelativeLayout) rootView, avatarView, bigmodeContainer,
          bigmodeDesc, bigmodeImage, bigmodeLine, bigmodeTitle, chatLinkContainer, clickArea,
          content, imageStroke, msgNoteView, thumb, title);
    }
    // Resolves the remembered id to its resource name, giving a message that identifies the
    // missing view by name rather than number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
