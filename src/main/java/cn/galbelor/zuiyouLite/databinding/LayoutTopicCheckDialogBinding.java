/*
 * Holds typed references to the views of the topic check dialog layout: a FrameLayout root, seven
 * text views and one cover image. Callers get an instance only through inflate or bind. inflate
 * builds the view tree and passes it to bind. bind looks up each child id in a fixed order, and
 * then either returns a binding with every field set or throws, naming the first id it could not
 * find.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import sg.selsavik.R;
public final class LayoutTopicCheckDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView topicCheckButton;

  @NonNull
  public final AppCompatTextView topicCheckCancel;

  @NonNull
  public final AppCompatTextView topicCheckConfirm;

  @NonNull
  public final SimpleDraweeView topicCheckCover;

  @NonNull
  public final AppCompatTextView topicCheckDes;

  /**
   * This is the same object as rootView. bind fills it by casting the root itself, not by looking
   * up an id.
   */
  @NonNull
  public final FrameLayout topicCheckDialogRoot;

  @NonNull
  public final AppCompatTextView topicCheckLink;

  @NonNull
  public final AppCompatTextView topicCheckName;

  @NonNull
  public final AppCompatTextView topicCheckTitle;

  private LayoutTopicCheckDialogBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView topicCheckButton, @NonNull AppCompatTextView topicCheckCancel,
      @NonNull AppCompatTextView topicCheckConfirm, @NonNull SimpleDraweeView topicCheckCover,
      @NonNull AppCompatTextView topicCheckDes, @NonNull FrameLayout topicCheckDialogRoot,
      @NonNull AppCompatTextView topicCheckLink, @NonNull AppCompatTextView topicCheckName,
      @NonNull AppCompatTextView topicCheckTitle) {
    this.rootView = rootView;
    this.topicCheckButton = topicCheckButton;
    this.topicCheckCancel = topicCheckCancel;
    this.topicCheckConfirm = topicCheckConfirm;
    this.topicCheckCover = topicCheckCover;
    this.topicCheckDes = topicCheckDes;
    this.topicCheckDialogRoot = topicCheckDialogRoot;
    this.topicCheckLink = topicCheckLink;
    this.topicCheckName = topicCheckName;
    this.topicCheckTitle = topicCheckTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTopicCheckDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attaching, so the returned root is detached and gets no
    // LayoutParams from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTopicCheckDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the layout's own root rather than parent, and bind
    // needs that root. parent is still used to build LayoutParams. When attachToParent is true,
    // parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.layout_topic_check_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTopicCheckDialogBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to the error below.
    int id;
    // Each step stores its id before the search, so on a break id still names the first missing
    // view. For example, if button, cancel and confirm are found but topic_check_cover is absent,
    // id is left at R.id.topic_check_cover and the message carries that resource's name. A view
    // found under an id but of another class fails the implicit generic cast with
    // ClassCastException.
    missingId: {
      id = R.id.topic_check_button;
      AppCompatTextView topicCheckButton = ViewBindings.findChildViewById(rootView, id);
      if (topicCheckButton == null) {
        break missingId;
      }

      id = R.id.topic_check_cancel;
      AppCompatTextView topicCheckCancel = ViewBindings.findChildViewById(rootView, id);
      if (topicCheckCancel == null) {
        break missingId;
      }

      id = R.id.topic_check_confirm;
      AppCompatTextView topicCheckConfirm = ViewBindings.findChildViewById(rootView, id);
      if (topicCheckConfirm == null) {
        break missingId;
      }

      id = R.id.topic_check_cover;
      SimpleDraweeView topicCheckCover = ViewBindings.findChildViewById(rootView, id);
      if (topicCheckCover == null) {
        break missingId;
      }

      id = R.id.topic_check_des;
      AppCompatTextView topicCheckDes = ViewBindings.findChildViewById(rootView, id);
      if (topicCheckDes == null) {
        break missingId;
      }

      // This cast runs before the link, name and title lookups. A root that is not a FrameLayout
      // therefore throws ClassCastException here, even if one of those three views is also
      // missing.
      FrameLayout topicCheckDialogRoot = (FrameLayout) rootView;

      id = R.id.topic_check_link;
      AppCompatTextView topicCheckLink = ViewBindings.findChildViewById(rootView, id);
      if (topicCheckLink == null) {
        break missingId;
      }

      id = R.id.topic_check_name;
      AppCompatTextView topicCheckName = ViewBindings.findChildViewById(rootView, id);
      if (topicCheckName == null) {
        break missingId;
      }

      id = R.id.topic_check_title;
      AppCompatTextView topicCheckTitle = ViewBindings.findChildViewById(rootView, id);
      if (topicCheckTitle == null) {
        break missingId;
      }

      return new LayoutTopicCheckDialogBinding((FrameLayout) rootView, topicCheckButton,
          topicCheckCancel, topicCheckConfirm, topicCheckCover, topicCheckDes, topicCheckDialogRoot,
          topicCheckLink, topicCheckName, topicCheckTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
