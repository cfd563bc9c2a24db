/*
 * Binds the item_live_wish_gift_banner layout and exposes its ConstraintLayout root, a banner icon
 * and a progress text as fields. Both inflate overloads inflate the layout and hand the root to
 * bind, which looks up both children by ID and throws naming the first one it cannot find.
 */
package cn.galbelor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.live.R;

public final class ItemLiveWishGiftBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same resource ID also backs ivLiveWishGiftBannerIcon in the pk banner binding, so both
   * layouts must declare it.
   */
  @NonNull
  public final ImageView ivLiveWishGiftBannerIcon;

  @NonNull
  public final TextView tvLiveWishGiftBannerProgress;

  private ItemLiveWishGiftBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLiveWishGiftBannerIcon,
      @NonNull TextView tvLiveWishGiftBannerProgress) {
    this.rootView = rootView;
    this.ivLiveWishGiftBannerIcon = ivLiveWishGiftBannerIcon;
    this.tvLiveWishGiftBannerProgress = tvLiveWishGiftBannerProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveWishGiftBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveWishGiftBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent can still supply layout parameters; when attachToParent is
    // true the parent must not be null.
    View root = inflater.inflate(R.layout.item_live_wish_gift_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveWishGiftBannerBinding bind(@NonNull View rootView) {
    // Breaks out to report the first missing view ID.
    int id;
    missingId: {
      // The icon is searched first, so when both views are absent the exception reports
      // iv_live_wish_gift_banner_icon.
      id = R.id.iv_live_wish_gift_banner_icon;
      ImageView ivLiveWishGiftBannerIcon = rootView.findViewById(id);
      if (ivLiveWishGiftBannerIcon == null) {
        break missingId;
      }

      id = R.id.tv_live_wish_gift_banner_progress;
      TextView tvLiveWishGiftBannerProgress = rootView.findViewById(id);
      if (tvLiveWishGiftBannerProgress == null) {
        break missingId;
      }

      // Requires the root element to be a ConstraintLayout; otherwise the cast throws before the
      // binding exists.
      return new ItemLiveWishGiftBannerBinding((ConstraintLayout) rootView, ivLiveWishGiftBannerIcon,
          tvLiveWishGiftBannerProgress);
    }
    // id still holds the failed lookup, and its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
