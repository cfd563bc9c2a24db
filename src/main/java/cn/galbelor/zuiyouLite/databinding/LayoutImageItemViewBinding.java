/*
 * Holds typed references to a media tile whose root is an AspectRatioFrameLayout: a web image, a
 * GIF marker, a duration label, and a selection area with a cover and an info label. inflate
 * creates the root and passes it to bind, which checks six child views in order, then either
 * returns a complete instance or throws, naming the first missing id. The root is exposed twice:
 * through getRoot and as imageItemRoot.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.AspectRatioFrameLayout;
import cn.galbelor.zuiyouLite.widget.image.WebImageView;

import sg.selsavik.R;

public final class LayoutImageItemViewBinding implements ViewBinding {
  @NonNull
  private final AspectRatioFrameLayout rootView;

  @NonNull
  public final TextView imageItemDuration;

  @NonNull
  public final ImageView imageItemGif;

  @NonNull
  public final WebImageView imageItemImg;

  /**
   * Same object as rootView; bind takes it by cast, not by id lookup, since the child lookup never
   * considers the root.
   */
  @NonNull
  public final AspectRatioFrameLayout imageItemRoot;

  @NonNull
  public final FrameLayout imageItemSelect;

  @NonNull
  public final View imageItemSelectCover;

  @NonNull
  public final TextView imageItemSelectInfo;

  private LayoutImageItemViewBinding(@NonNull AspectRatioFrameLayout rootView,
      @NonNull TextView imageItemDuration, @NonNull ImageView imageItemGif,
      @NonNull WebImageView imageItemImg, @NonNull AspectRatioFrameLayout imageItemRoot,
      @NonNull FrameLayout imageItemSelect, @NonNull View imageItemSelectCover,
      @NonNull TextView imageItemSelectInfo) {
    this.rootView = rootView;
    this.imageItemDuration = imageItemDuration;
    this.imageItemGif = imageItemGif;
    this.imageItemImg = imageItemImg;
    this.imageItemRoot = imageItemRoot;
    this.imageItemSelect = imageItemSelect;
    this.imageItemSelectCover = imageItemSelectCover;
    this.imageItemSelectInfo = imageItemSelectInfo;
  }

  @Override
  @NonNull
  public AspectRatioFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutImageItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutImageItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as the tile itself; parent supplies layout params only, and
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_image_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutImageItemViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Leaving this block early means a lookup failed, and id then names that view.
    missingId: {
      id = R.id.image_item_duration;
      TextView imageItemDuration = ViewBindings.findChildViewById(rootView, id);
      if (imageItemDuration == null) {
        break missingId;
      }

      id = R.id.image_item_gif;
      ImageView imageItemGif = ViewBindings.findChildViewById(rootView, id);
      if (imageItemGif == null) {
        break missingId;
      }

      id = R.id.image_item_img;
      WebImageView imageItemImg = ViewBindings.findChildViewById(rootView, id);
      if (imageItemImg == null) {
        break missingId;
      }

      // A root that is not an AspectRatioFrameLayout throws ClassCastException here, after the
      // first three lookups have succeeded.
      AspectRatioFrameLayout imageItemRoot = (AspectRatioFrameLayout) rootView;

      id = R.id.image_item_select;
      FrameLayout imageItemSelect = ViewBindings.findChildViewById(rootView, id);
      if (imageItemSelect == null) {
        break missingId;
      }

      id = R.id.image_item_select_cover;
      View imageItemSelectCover = ViewBindings.findChildViewById(rootView, id);
      if (imageItemSelectCover == null) {
        break missingId;
      }

      id = R.id.image_item_select_info;
      TextView imageItemSelectInfo = ViewBindings.findChildViewById(rootView, id);
      if (imageItemSelectInfo == null) {
        break missingId;
      }

      return new LayoutImageItemViewBinding((AspectRatioFrameLayout) rootView, imageItemDuration,
          imageItemGif, imageItemImg, imageItemRoot, imageItemSelect, imageItemSelectCover,
          imageItemSelectInfo);
    }
    // For example, a missing selection cover leaves id at R.id.image_item_select_cover, and its
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
