/*
 * Gives typed access to a picture item layout: a SquareLayout root with a GIF flag, an icon, a
 * WebImageView and a video flag. Both inflate overloads funnel into bind, which requires all four
 * children. bind returns a holder whose final fields never change, or throws naming the first id
 * it could not find.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.ui.publish.SquareLayout;
import cn.galbelor.zuiyouLite.widget.image.WebImageView;

import sg.selsavik.R;

public final class LayoutPictureItemBinding implements ViewBinding {
  @NonNull
  private final SquareLayout rootView;

  /**
   * Both flags are AppCompatImageView and the icon is a plain ImageView, so the types only tell
   * the flags apart from the icon.
   */
  @NonNull
  public final AppCompatImageView gifFlag;

  @NonNull
  public final ImageView pictureItemIcon;

  @NonNull
  public final WebImageView pictureItemImage;

  @NonNull
  public final AppCompatImageView videoFlag;

  private LayoutPictureItemBinding(@NonNull SquareLayout rootView,
      @NonNull AppCompatImageView gifFlag, @NonNull ImageView pictureItemIcon,
      @NonNull WebImageView pictureItemImage, @NonNull AppCompatImageView videoFlag) {
    this.rootView = rootView;
    this.gifFlag = gifFlag;
    this.pictureItemIcon = pictureItemIcon;
    this.pictureItemImage = pictureItemImage;
    this.videoFlag = videoFlag;
  }

  @Override
  @NonNull
  public SquareLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPictureItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPictureItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, so the tree is built detached and attached
    // afterwards by addView. That needs a non-null parent whenever the flag is true.
    View root = inflater.inflate(R.layout.layout_picture_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPictureItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The children are checked in this order: gif_flag, picture_item_icon, picture_item_image,
      // video_flag. With both the icon and the video flag absent, the message names
      // picture_item_icon.
      id = R.id.gif_flag;
      AppCompatImageView gifFlag = ViewBindings.findChildViewById(rootView, id);
      if (gifFlag == null) {
        break missingId;
      }

      id = R.id.picture_item_icon;
      ImageView pictureItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (pictureItemIcon == null) {
        break missingId;
      }

      id = R.id.picture_item_image;
      WebImageView pictureItemImage = ViewBindings.findChildViewById(rootView, id);
      if (pictureItemImage == null) {
        break missingId;
      }

      id = R.id.video_flag;
      AppCompatImageView videoFlag = ViewBindings.findChildViewById(rootView, id);
      if (videoFlag == null) {
        break missingId;
      }

      // The root must really be a SquareLayout, or this cast throws ClassCastException before any
      // holder is made.
      return new LayoutPictureItemBinding((SquareLayout) rootView, gifFlag, pictureItemIcon,
          pictureItemImage, videoFlag);
    }
    // Reached only by break, with id left at the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
