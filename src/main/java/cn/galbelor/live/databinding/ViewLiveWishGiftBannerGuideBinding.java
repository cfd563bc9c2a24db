/*
 * Binds three views of view_live_wish_gift_banner_guide inside a parent the caller supplies.
 * inflate adds the layout's content straight into that parent and then binds the parent itself, so
 * getRoot returns the caller's ViewGroup, not a new view. bind requires bg_wish_gift,
 * iv_wish_gift_icon and iv_wish_gift_indicator, in that order.
 */
package cn.galbelor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.live.R;

public final class ViewLiveWishGiftBannerGuideBinding implements ViewBinding {
  /**
   * Plain View with no cast in bind, since it is whatever view bind receives; after inflate it is
   * the caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View bgWishGift;

  @NonNull
  public final ImageView ivWishGiftIcon;

  @NonNull
  public final ImageView ivWishGiftIndicator;

  private ViewLiveWishGiftBannerGuideBinding(@NonNull View rootView, @NonNull View bgWishGift,
      @NonNull ImageView ivWishGiftIcon, @NonNull ImageView ivWishGiftIndicator) {
    this.rootView = rootView;
    this.bgWishGift = bgWishGift;
    this.ivWishGiftIcon = ivWishGiftIcon;
    this.ivWishGiftIndicator = ivWishGiftIndicator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveWishGiftBannerGuideBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Runtime check behind the annotation: a null parent fails with the message "parent" before
    // anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_live_wish_gift_banner_guide, parent);
    // bind searches the whole parent, not just the newly added views, so any view there with a
    // matching id can be picked up.
    return bind(parent);
  }

  @NonNull
  public static ViewLiveWishGiftBannerGuideBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.bg_wish_gift;
      View bgWishGift = rootView.findViewById(id);
      if (bgWishGift == null) {
        break missingId;
      }

      id = R.id.iv_wish_gift_icon;
      ImageView ivWishGiftIcon = rootView.findViewById(id);
      if (ivWishGiftIcon == null) {
        break missingId;
      }

      id = R.id.iv_wish_gift_indicator;
      ImageView ivWishGiftIndicator = rootView.findViewById(id);
      if (ivWishGiftIndicator == null) {
        break missingId;
      }

      return new ViewLiveWishGiftBannerGuideBinding(rootView, bgWishGift, ivWishGiftIcon,
          ivWishGiftIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
