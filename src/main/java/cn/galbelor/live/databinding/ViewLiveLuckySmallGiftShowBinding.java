/*
 * Holds typed references to the views of the view_live_lucky_small_gift_show layout, whose
 * ConstraintLayout root contains an avatar image, a username label, a Lottie animation, a gift
 * image, three text views, a background view and a nested ConstraintLayout. Callers use either
 * inflate overload, or bind on an already inflated view. Both routes end in bind, which resolves
 * all nine children by id before the private constructor runs, so no half-filled instance can
 * exist.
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
import cn.galbelor.live.ui.widgets.MediumBoldTextView;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;

public final class ViewLiveLuckySmallGiftShowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageAvatar;

  @NonNull
  public final MediumBoldTextView labelUsername;

  @NonNull
  public final LottieAnimationView lavLuckEffect;

  @NonNull
  public final SimpleDraweeView sdvGift;

  @NonNull
  public final TextView tvGiftPrefix;

  @NonNull
  public final TextView tvGiftSuffix;

  @NonNull
  public final TextView tvLuckyPrize;

  @NonNull
  public final View viewBg;

  @NonNull
  public final ConstraintLayout viewLuckyEffect;

  private ViewLiveLuckySmallGiftShowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageAvatar, @NonNull MediumBoldTextView labelUsername,
      @NonNull LottieAnimationView lavLuckEffect, @NonNull SimpleDraweeView sdvGift,
      @NonNull TextView tvGiftPrefix, @NonNull TextView tvGiftSuffix,
      @NonNull TextView tvLuckyPrize, @NonNull View viewBg,
      @NonNull ConstraintLayout viewLuckyEffect) {
    this.rootView = rootView;
    this.imageAvatar = imageAvatar;
    this.labelUsername = labelUsername;
    this.lavLuckEffect = lavLuckEffect;
    this.sdvGift = sdvGift;
    this.tvGiftPrefix = tvGiftPrefix;
    this.tvGiftSuffix = tvGiftSuffix;
    this.tvLuckyPrize = tvLuckyPrize;
    this.viewBg = viewBg;
    this.viewLuckyEffect = viewLuckyEffect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveLuckySmallGiftShowBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveLuckySmallGiftShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and attaching happens through addView below. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.view_live_lucky_small_gift_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveLuckySmallGiftShowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in a fixed order. If several ids are absent, for example tv_gift_prefix and
    // view_bg, the exception names tv_gift_prefix because it is checked first.
    missingId: {
      id = R.id.image_avatar;
      ImageView imageAvatar = rootView.findViewById(id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.label_username;
      MediumBoldTextView labelUsername = rootView.findViewById(id);
      if (labelUsername == null) {
        break missingId;
      }

      id = R.id.lav_luck_effect;
      LottieAnimationView lavLuckEffect = rootView.findViewById(id);
      if (lavLuckEffect == null) {
        break missingId;
      }

      id = R.id.sdv_gift;
      SimpleDraweeView sdvGift = rootView.findViewById(id);
      if (sdvGift == null) {
        break missingId;
      }

      id = R.id.tv_gift_prefix;
      TextView tvGiftPrefix = rootView.findViewById(id);
      if (tvGiftPrefix == null) {
        break missingId;
      }

      id = R.id.tv_gift_suffix;
      TextView tvGiftSuffix = rootView.findViewById(id);
      if (tvGiftSuffix == null) {
        break missingId;
      }

      id = R.id.tv_lucky_prize;
      TextView tvLuckyPrize = rootView.findViewById(id);
      if (tvLuckyPrize == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = rootView.findViewById(id);
      if (viewBg == null) {
        break missingId;
      }

      id = R.id.view_lucky_effect;
      ConstraintLayout viewLuckyEffect = rootView.findViewById(id);
      if (viewLuckyEffect == null) {
        break missingId;
      }

      // Only reached when every lookup above returned a view. The root cast can still throw
      // ClassCastException if the layout's top view is not a ConstraintLayout.
      return new ViewLiveLuckySmallGiftShowBinding((ConstraintLayout) rootView, imageAvatar,
          labelUsername, lavLuckEffect, sdvGift, tvGiftPrefix, tvGiftSuffix, tvLuckyPrize, viewBg,
          viewLuckyEffect);
    }
    // id still holds the lookup that failed. getResourceName turns it into a readable
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
