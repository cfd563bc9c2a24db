/*
 * Binds the two views of view_live_wish_gift_banner, a Banner from com.youth.banner and an
 * ImageView, to typed fields. inflate hands the layout's root to bind, which checks
 * banner_live_wish_gift and then iv_wish_gift_banner_top and throws naming the first id it cannot
 * find.
 */
package cn.galbelor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.live.R;

import com.youth.banner.Banner;

public final class ViewLiveWishGiftBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner bannerLiveWishGift;

  @NonNull
  public final ImageView ivWishGiftBannerTop;

  private ViewLiveWishGiftBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Banner bannerLiveWishGift, @NonNull ImageView ivWishGiftBannerTop) {
    this.rootView = rootView;
    this.bannerLiveWishGift = bannerLiveWishGift;
    this.ivWishGiftBannerTop = ivWishGiftBannerTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveWishGiftBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveWishGiftBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; with attachToParent true it must be non-null, as
    // addView is then called on it, and the returned root is still this layout's own root.
    View root = inflater.inflate(R.layout.view_live_wish_gift_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveWishGiftBannerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.banner_live_wish_gift;
      Banner bannerLiveWishGift = rootView.findViewById(id);
      if (bannerLiveWishGift == null) {
        break missingId;
      }

      id = R.id.iv_wish_gift_banner_top;
      ImageView ivWishGiftBannerTop = rootView.findViewById(id);
      if (ivWishGiftBannerTop == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; otherwise ClassCastException
      // follows even with both children found.
      return new ViewLiveWishGiftBannerBinding((ConstraintLayout) rootView, bannerLiveWishGift,
          ivWishGiftBannerTop);
    }
    // Reached only after a break, with id still holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
