/*
 * Provides typed references to the image and time text of the holder_vip_comment_banner layout,
 * whose root is a RelativeLayout. Both inflate overloads inflate that layout and hand its root to
 * bind. bind looks up holder_comment_vip_img and holder_comment_vip_time below the root and throws
 * NullPointerException naming the first one absent. Instances only hold these references.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.image.WebImageView;

import sg.selsavik.R;
public final class HolderVipCommentBannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The view under this id must be a WebImageView; a different view class fails with
   * ClassCastException in bind.
   */
  @NonNull
  public final WebImageView holderCommentVipImg;

  @NonNull
  public final AppCompatTextView holderCommentVipTime;

  private HolderVipCommentBannerBinding(@NonNull RelativeLayout rootView,
      @NonNull WebImageView holderCommentVipImg, @NonNull AppCompatTextView holderCommentVipTime) {
    this.rootView = rootView;
    this.holderCommentVipImg = holderCommentVipImg;
    this.holderCommentVipTime = holderCommentVipTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderVipCommentBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderVipCommentBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches the view; the explicit addView below does. The returned
    // binding's root is therefore always the inflated layout, not the parent.
    View root = inflater.inflate(R.layout.holder_vip_comment_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderVipCommentBannerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If the image is found but the time text is not, id equals R.id.holder_comment_vip_time when
    // the block is left, and the message names that resource.
    missingId: {
      id = R.id.holder_comment_vip_img;
      WebImageView holderCommentVipImg = ViewBindings.findChildViewById(rootView, id);
      if (holderCommentVipImg == null) {
        break missingId;
      }

      id = R.id.holder_comment_vip_time;
      AppCompatTextView holderCommentVipTime = ViewBindings.findChildViewById(rootView, id);
      if (holderCommentVipTime == null) {
        break missingId;
      }

      // The root is cast after both lookups succeed; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new HolderVipCommentBannerBinding((RelativeLayout) rootView, holderCommentVipImg,
          holderCommentVipTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
