/*
 * Binds the dialog_live_gift_panel layout, which holds two gift panel views, a bag banner inside
 * its own ConstraintLayout, bag and recharge images, a lucky banner, a red dot view and a rounded
 * web view. The inflate overloads feed bind, which resolves all ten children by id in a fixed
 * order and returns a binding only if every one exists. Code that shows the panel works through
 * these public final fields and getRoot, none of which change after construction.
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
import cn.galbelor.live.gift.views.LiveGiftPanelView;
import cn.galbelor.live.gift.views.TopBannerView;
import cn.galbelor.live.ui.views.RoundWebView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.youth.banner.Banner;

public final class DialogLiveGiftPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner bagBanner;

  /**
   * bagPanel and giftPanel share the LiveGiftPanelView type but come from the distinct ids
   * bag_panel and gift_panel. Mixing the two fields up still compiles and runs without any error.
   */
  @NonNull
  public final LiveGiftPanelView bagPanel;

  @NonNull
  public final ConstraintLayout clBagBanner;

  @NonNull
  public final LiveGiftPanelView giftPanel;

  @NonNull
  public final ImageView ivBag;

  @NonNull
  public final SimpleDraweeView sdvBagIcon;

  @NonNull
  public final SimpleDraweeView sdvFirstRecharge;

  @NonNull
  public final TopBannerView sdvLuckyBanner;

  /**
   * Held as a plain View, so only View methods, such as visibility changes, are available on it
   * without a cast.
   */
  @NonNull
  public final View vRedDot;

  @NonNull
  public final RoundWebView wvLucky;

  /**
   * Private, so instances come only from bind, which passes views already checked for null.
   */
  private DialogLiveGiftPanelBinding(@NonNull ConstraintLayout rootView, @NonNull Banner bagBanner,
      @NonNull LiveGiftPanelView bagPanel, @NonNull ConstraintLayout clBagBanner,
      @NonNull LiveGiftPanelView giftPanel, @NonNull ImageView ivBag,
      @NonNull SimpleDraweeView sdvBagIcon, @NonNull SimpleDraweeView sdvFirstRecharge,
      @NonNull TopBannerView sdvLuckyBanner, @NonNull View vRedDot, @NonNull RoundWebView wvLucky) {
    this.rootView = rootView;
    this.bagBanner = bagBanner;
    this.bagPanel = bagPanel;
    this.clBagBanner = clBagBanner;
    this.giftPanel = giftPanel;
    this.ivBag = ivBag;
    this.sdvBagIcon = sdvBagIcon;
    this.sdvFirstRecharge = sdvFirstRecharge;
    this.sdvLuckyBanner = sdvLuckyBanner;
    this.vRedDot = vRedDot;
    this.wvLucky = wvLucky;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveGiftPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveGiftPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout params of the new root come from parent when one is given, even though attaching
    // is decided separately below.
    View root = inflater.inflate(R.layout.dialog_live_gift_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveGiftPanelBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    // Ten lookups run in field order, and each break exits at the first null. A layout missing
    // both bag_panel and wv_lucky therefore reports only bag_panel.
    missingId: {
      id = R.id.bag_banner;
      Banner bagBanner = rootView.findViewById(id);
      if (bagBanner == null) {
        break missingId;
      }

      id = R.id.bag_panel;
      LiveGiftPanelView bagPanel = rootView.findViewById(id);
      if (bagPanel == null) {
        break missingId;
      }

      id = R.id.cl_bag_banner;
      // findViewById searches the whole tree under the root, so this lookup does not depend on
      // where bagBanner sits relative to clBagBanner.
      ConstraintLayout clBagBanner = rootView.findViewById(id);
      if (clBagBanner == null) {
        break missingId;
      }

      id = R.id.gift_panel;
      LiveGiftPanelView giftPanel = rootView.findViewById(id);
      if (giftPanel == null) {
        break missingId;
      }

      id = R.id.iv_bag;
      ImageView ivBag = rootView.findViewById(id);
      if (ivBag == null) {
        break missingId;
      }

      id = R.id.sdv_bag_icon;
      SimpleDraweeView sdvBagIcon = rootView.findViewById(id);
      if (sdvBagIcon == null) {
        break missingId;
      }

      id = R.id.sdv_first_recharge;
      SimpleDraweeView sdvFirstRecharge = rootView.findViewById(id);
      if (sdvFirstRecharge == null) {
        break missingId;
      }

      id = R.id.sdv_lucky_banner;
      TopBannerView sdvLuckyBanner = rootView.findViewById(id);
      if (sdvLuckyBanner == null) {
        break missingId;
      }

      id = R.id.v_red_dot;
      View vRedDot = rootView.findViewById(id);
      if (vRedDot == null) {
        break missingId;
      }

      id = R.id.wv_lucky;
      RoundWebView wvLucky = rootView.findViewById(id);
      if (wvLucky == null) {
        break missingId;
      }

      return new DialogLiveGiftPanelBinding((ConstraintLayout) rootView, bagBanner, bagPanel,
          clBagBanner, giftPanel, ivBag, sdvBagIcon, sdvFirstRecharge, sdvLuckyBanner, vRedDot,
          wvLucky);
    }
    // The message names the resource as package:type/entry, for example ending in
    // id/sdv_first_recharge if that image was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
