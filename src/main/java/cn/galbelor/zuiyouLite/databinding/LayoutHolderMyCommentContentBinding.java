/*
 * Wraps a layout whose root is a LinearLayout and holds typed references to its comment-content
 * views: an error section and an image section, each held as its own nested binding, plus a
 * content container, an expandable text, a multi-image view and a video player. Callers either
 * inflate the layout through inflate, which always finishes in bind, or hand an existing view
 * straight to bind. bind looks up each required view in a fixed order, then either returns a fully
 * filled instance or throws, so a returned instance never holds a null field.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.ui.detail.player.DetailVideoFlowPlayer;
import cn.galbelor.zuiyouLite.ui.postlist.widget.ResizeMultiDrawViewSmart;
import cn.galbelor.zuiyouLite.widget.expandable.ExpandableTextView;

import sg.selsavik.R;

public final class LayoutHolderMyCommentContentBinding implements ViewBinding {
  /**
   * The inflated root, exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding built from the error child view, not the view itself; that child's own views
   * are reached through its fields.
   */
  @NonNull
  public final LayoutDetailHolderCommentErrorBinding detailCommentContentError;

  @NonNull
  public final LinearLayout detailCommentContentLayout;

  @NonNull
  public final ExpandableTextView detailCommentContentText;

  @NonNull
  public final LayoutDetailCommentImageBinding detailCommentImage;

  @NonNull
  public final ResizeMultiDrawViewSmart detailCommentMulti;

  @NonNull
  public final DetailVideoFlowPlayer detailCommentVideo;

  /**
   * Private, so instances come only from bind, which has already found every argument.
   */
  private LayoutHolderMyCommentContentBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutDetailHolderCommentErrorBinding detailCommentContentError,
      @NonNull LinearLayout detailCommentContentLayout,
      @NonNull ExpandableTextView detailCommentContentText,
      @NonNull LayoutDetailCommentImageBinding detailCommentImage,
      @NonNull ResizeMultiDrawViewSmart detailCommentMulti,
      @NonNull DetailVideoFlowPlayer detailCommentVideo) {
    this.rootView = rootView;
    this.detailCommentContentError = detailCommentContentError;
    this.detailCommentContentLayout = detailCommentContentLayout;
    this.detailCommentContentText = detailCommentContentText;
    this.detailCommentImage = detailCommentImage;
    this.detailCommentMulti = detailCommentMulti;
    this.detailCommentVideo = detailCommentVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHolderMyCommentContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHolderMyCommentContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as this layout's root; with true,
    // LayoutInflater would return parent instead and bind would search the wrong tree. parent
    // still supplies layout params, and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_holder_my_comment_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHolderMyCommentContentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block; id then still holds the id of the first missing
    // view, since later ids were never assigned.
    missingId: {
      id = R.id.detail_comment_content_error;
      View detailCommentContentError = ViewBindings.findChildViewById(rootView, id);
      if (detailCommentContentError == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, before the remaining lookups
      // run.
      LayoutDetailHolderCommentErrorBinding binding_detailCommentContentError = LayoutDetailHolderCommentErrorBinding.bind(detailCommentContentError);

      id = R.id.detail_comment_content_layout;
      LinearLayout detailCommentContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailCommentContentLayout == null) {
        break missingId;
      }

      id = R.id.detail_comment_content_text;
      ExpandableTextView detailCommentContentText = ViewBindings.findChildViewById(rootView, id);
      if (detailCommentContentText == null) {
        break missingId;
      }

      id = R.id.detail_comment_image;
      View detailCommentImage = ViewBindings.findChildViewById(rootView, id);
      if (detailCommentImage == null) {
        break missingId;
      }
      LayoutDetailCommentImageBinding binding_detailCommentImage = LayoutDetailCommentImageBinding.bind(detailCommentImage);

      id = R.id.detail_comment_multi;
      ResizeMultiDrawViewSmart detailCommentMulti = ViewBindings.findChildViewById(rootView, id);
      if (detailCommentMulti == null) {
        break missingId;
      }

      id = R.id.detail_comment_video;
      DetailVideoFlowPlayer detailCommentVideo = ViewBindings.findChildViewById(rootView, id);
      if (detailCommentVideo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a LinearLayout.
      return new LayoutHolderMyCommentContentBinding((LinearLayout) rootView,
          binding_detailCommentContentError, detailCommentContentLayout, detailCommentContentText,
          binding_detailCommentImage, detailCommentMulti, detailCommentVideo);
    }
    // For example, if the player is absent, id is R.id.detail_comment_video and its full resource
    // name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
