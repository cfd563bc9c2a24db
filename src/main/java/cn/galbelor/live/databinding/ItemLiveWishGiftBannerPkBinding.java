/*
 * Binds the item_live_wish_gift_banner_pk layout: a ConstraintLayout root with a banner icon, a
 * linear progress indicator and a progress text. It uses the same icon and text IDs as the plain
 * banner binding and adds the progress indicator between them. Inflation always goes through bind,
 * which requires all three children and throws naming the first missing one.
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

import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class ItemLiveWishGiftBannerPkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLiveWishGiftBannerIcon;

  /**
   * The only view here that the plain banner binding lacks; bind requires
   * progress_live_wish_gift_banner in this layout.
   */
  @NonNull
  public final LinearProgressIndicator progressLiveWishGiftBanner;

  @NonNull
  public final TextView tvLiveWishGiftBannerProgress;

  private ItemLiveWishGiftBannerPkBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLiveWishGiftBannerIcon,
      @NonNull LinearProgressIndicator progressLiveWishGiftBanner,
      @NonNull TextView tvLiveWishGiftBannerProgress) {
    this.rootView = rootView;
    this.ivLiveWishGiftBannerIcon = ivLiveWishGiftBannerIcon;
    this.progressLiveWishGiftBanner = progressLiveWishGiftBanner;
    this.tvLiveWishGiftBannerProgress = tvLiveWishGiftBannerProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveWishGiftBannerPkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveWishGiftBannerPkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by hand, so bind always sees the layout root; a
    // true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_live_wish_gift_banner_pk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveWishGiftBannerPkBinding bind(@NonNull View rootView) {
    // Breaks out to report the first missing view ID.
    int id;
    missingId: {
      // Lookup order is icon, progress indicator, then text; when several are missing only the
      // first is reported.
      id = R.id.iv_live_wish_gift_banner_icon;
      ImageView ivLiveWishGiftBannerIcon = rootView.findViewById(id);
      if (ivLiveWishGiftBannerIcon == null) {
        break missingId;
      }

      // If this layout lacks the progress indicator, the exception names
      // progress_live_wish_gift_banner even when the text view is also missing.
      id = R.id.progress_live_wish_gift_banner;
      LinearProgressIndicator progressLiveWishGiftBanner = rootView.findViewById(id);
      if (progressLiveWishGiftBanner == null) {
        break missingId;
      }

      id = R.id.tv_live_wish_gift_banner_progress;
      TextView tvLiveWishGiftBannerProgress = rootView.findViewById(id);
      if (tvLiveWishGiftBannerProgress == null) {
        break missingId;
      }

      // All three children were found; the cast requires the layout's root to be a
      // ConstraintLayout.
      return new ItemLiveWishGiftBannerPkBinding((ConstraintLayout) rootView,
          ivLiveWishGiftBannerIcon, progressLiveWishGiftBanner, tvLiveWishGiftBannerProgress);
    }
    // Resolves the failing numeric ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
