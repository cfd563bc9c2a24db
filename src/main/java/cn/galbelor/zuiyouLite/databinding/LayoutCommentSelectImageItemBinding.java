/*
 * Holds typed references to the three named children of a FrameLayout-rooted item view: an inner
 * FrameLayout and two ImageViews. Views are fetched once in bind, after which callers read the
 * public fields directly with no further lookup. A missing id ends in a NullPointerException
 * naming that resource.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.selsavik.R;

public final class LayoutCommentSelectImageItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout pictureItemIcon;

  @NonNull
  public final ImageView pictureItemImage;

  @NonNull
  public final ImageView pictureItemIsVideo;

  private LayoutCommentSelectImageItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout pictureItemIcon, @NonNull ImageView pictureItemImage,
      @NonNull ImageView pictureItemIsVideo) {
    this.rootView = rootView;
    this.pictureItemIcon = pictureItemIcon;
    this.pictureItemImage = pictureItemImage;
    this.pictureItemIsVideo = pictureItemIsVideo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommentSelectImageItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first absent view. If both picture_item_icon and
    // picture_item_image are missing, the message names only picture_item_icon.
    missingId: {
      id = R.id.picture_item_icon;
      FrameLayout pictureItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (pictureItemIcon == null) {
        break missingId;
      }

      id = R.id.picture_item_image;
      ImageView pictureItemImage = ViewBindings.findChildViewById(rootView, id);
      if (pictureItemImage == null) {
        break missingId;
      }

      id = R.id.picture_item_is_video;
      ImageView pictureItemIsVideo = ViewBindings.findChildViewById(rootView, id);
      if (pictureItemIsVideo == null) {
        break missingId;
      }

      // The cast assumes the root is a FrameLayout; any other root type fails here with
      // ClassCastException rather than with the missing-view message.
      return new LayoutCommentSelectImageItemBinding((FrameLayout) rootView, pictureItemIcon,
          pictureItemImage, pictureItemIsVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutCommentSelectImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommentSelectImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_comment_select_image_item, parent, false);
    // parent must be non-null when attachToParent is true, since it is dereferenced here. The
    // one-argument inflate passes false, so it never reaches this line.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
