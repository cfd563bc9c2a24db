/*
 * Binds layout_detail_holder_comment to typed fields for six looked-up child views and its
 * FrameLayout root, with the content area wrapped in a nested
 * LayoutDetailHolderCommentContentBinding. inflate produces the tree and forwards the root to
 * bind. bind checks each required id in order and builds the nested binding as soon as its view is
 * found. It then either returns the complete holder or throws naming the first missing id.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import sg.selsavik.R;

public final class LayoutDetailHolderCommentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SimpleDraweeView detailHolderCommentAvatar;

  @NonNull
  public final LayoutDetailHolderCommentContentBinding detailHolderCommentContent;

  @NonNull
  public final View detailHolderCommentDivide;

  @NonNull
  public final SimpleDraweeView detailHolderCommentFrame;

  @NonNull
  public final AppCompatImageView detailHolderCommentGod;

  /**
   * Same object as rootView; bind assigns it by casting the root rather than by lookup.
   */
  @NonNull
  public final FrameLayout detailHolderCommentRoot;

  /**
   * Looked up last, after the root cast, so it is the final id that can appear in the error.
   */
  @NonNull
  public final View detailHolderParentDivide;

  /**
   * Private; bind is the only way to construct one, and it passes every argument non-null.
   */
  private LayoutDetailHolderCommentBinding(@NonNull FrameLayout rootView,
      @NonNull SimpleDraweeView detailHolderCommentAvatar,
      @NonNull LayoutDetailHolderCommentContentBinding detailHolderCommentContent,
      @NonNull View detailHolderCommentDivide, @NonNull SimpleDraweeView detailHolderCommentFrame,
      @NonNull AppCompatImageView detailHolderCommentGod, @NonNull FrameLayout detailHolderCommentRoot,
      @NonNull View detailHolderParentDivide) {
    this.rootView = rootView;
    this.detailHolderCommentAvatar = detailHolderCommentAvatar;
    this.detailHolderCommentContent = detailHolderCommentContent;
    this.detailHolderCommentDivide = detailHolderCommentDivide;
    this.detailHolderCommentFrame = detailHolderCommentFrame;
    this.detailHolderCommentGod = detailHolderCommentGod;
    this.detailHolderCommentRoot = detailHolderCommentRoot;
    this.detailHolderParentDivide = detailHolderParentDivide;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDetailHolderCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDetailHolderCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here even when attachToParent is true, so the return value is the layout root;
    // parent is used only for layout params.
    View root = inflater.inflate(R.layout.layout_detail_holder_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDetailHolderCommentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.detail_holder_comment_avatar;
      SimpleDraweeView detailHolderCommentAvatar = ViewBindings.findChildViewById(rootView, id);
      if (detailHolderCommentAvatar == null) {
        break missingId;
      }

      id = R.id.detail_holder_comment_content;
      View detailHolderCommentContent = ViewBindings.findChildViewById(rootView, id);
      if (detailHolderCommentContent == null) {
        break missingId;
      }
      // The found content view is handed straight to the nested binding; the raw View is not kept,
      // only the binding stored in detailHolderCommentContent.
      LayoutDetailHolderCommentContentBinding binding_detailHolderCommentContent = LayoutDetailHolderCommentContentBinding.bind(detailHolderCommentContent);

      id = R.id.detail_holder_comment_divide;
      View detailHolderCommentDivide = ViewBindings.findChildViewById(rootView, id);
      if (detailHolderCommentDivide == null) {
        break missingId;
      }

      id = R.id.detail_holder_comment_frame;
      SimpleDraweeView detailHolderCommentFrame = ViewBindings.findChildViewById(rootView, id);
      if (detailHolderCommentFrame == null) {
        break missingId;
      }

      id = R.id.detail_holder_comment_god;
      AppCompatImageView detailHolderCommentGod = ViewBindings.findChildViewById(rootView, id);
      if (detailHolderCommentGod == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after the first five
      // lookups have succeeded.
      FrameLayout detailHolderCommentRoot = (FrameLayout) rootView;

      id = R.id.detail_holder_parent_divide;
      View detailHolderParentDivide = ViewBindings.findChildViewById(rootView, id);
      if (detailHolderParentDivide == null) {
        break missingId;
      }

      return new LayoutDetailHolderCommentBinding((FrameLayout) rootView, detailHolderCommentAvatar,
          binding_detailHolderCommentContent, detailHolderCommentDivide, detailHolderCommentFrame,
          detailHolderCommentGod, detailHolderCommentRoot, detailHolderParentDivide);
    }
    // id here names the failed lookup. For example, if every view through
    // detail_holder_comment_god exists but detail_holder_parent_divide does not, the message ends
    // with <package>:id/detail_holder_parent_divide.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
