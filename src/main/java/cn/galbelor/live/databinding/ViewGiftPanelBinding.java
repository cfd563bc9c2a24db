/*
 * Binds the view_gift_panel layout to thirteen typed child views, among them a ViewPager with its
 * TabLayout and page indicator, empty-state views, a loading view, a Lottie view and several of
 * the app's own view classes. inflate builds the tree and passes the root to bind. bind resolves
 * each child by id in a fixed order and calls the private constructor only when every lookup has
 * returned a view. A missing id ends in a NullPointerException that names it, so no field of a
 * returned binding is null. Only the private constructor assigns the fields, and they are final.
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
import androidx.viewpager.widget.ViewPager;

import cn.galbelor.live.R;
import cn.galbelor.live.gift.views.LiveGiftJumpView;
import cn.galbelor.live.ui.views.LoadingView;
import cn.galbelor.live.ui.widgets.MediumBoldTextView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;
import com.rd.PageIndicatorView;

public final class ViewGiftPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PageIndicatorView indicatorLiveGiftPanel;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLiveGiftEmpty;

  /**
   * Declared as the app's MediumBoldTextView, not TextView, so the view under
   * label_live_gift_pb_count must be that class or bind fails with a cast error.
   */
  @NonNull
  public final MediumBoldTextView labelLiveGiftPbCount;

  @NonNull
  public final LottieAnimationView lavLiveGiftNobleEntrance;

  @NonNull
  public final TabLayout tabLayoutLiveGiftPanel;

  @NonNull
  public final TextView tvLiveGiftEmpty;

  @NonNull
  public final TextView tvLiveGiftNobleEntrance;

  @NonNull
  public final MediumBoldTextView tvRechargeLiveGift;

  /**
   * Plain View, so the view with id view_live_gift_bg may be of any class.
   */
  @NonNull
  public final View viewLiveGiftBg;

  /**
   * A LiveGiftJumpView; as with the other custom types, the id must point at a view of exactly
   * this class or a subclass.
   */
  @NonNull
  public final LiveGiftJumpView viewLiveGiftJump;

  @NonNull
  public final LoadingView viewLiveGiftLoading;

  @NonNull
  public final ViewPager viewPagerLiveGift;

  /**
   * Takes all thirteen views in the same order bind looks them up; only bind calls it, after every
   * null check has passed.
   */
  private ViewGiftPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull PageIndicatorView indicatorLiveGiftPanel, @NonNull ImageView ivBack,
      @NonNull ImageView ivLiveGiftEmpty, @NonNull MediumBoldTextView labelLiveGiftPbCount,
      @NonNull LottieAnimationView lavLiveGiftNobleEntrance,
      @NonNull TabLayout tabLayoutLiveGiftPanel, @NonNull TextView tvLiveGiftEmpty,
      @NonNull TextView tvLiveGiftNobleEntrance, @NonNull MediumBoldTextView tvRechargeLiveGift,
      @NonNull View viewLiveGiftBg, @NonNull LiveGiftJumpView viewLiveGiftJump,
      @NonNull LoadingView viewLiveGiftLoading, @NonNull ViewPager viewPagerLiveGift) {
    this.rootView = rootView;
    this.indicatorLiveGiftPanel = indicatorLiveGiftPanel;
    this.ivBack = ivBack;
    this.ivLiveGiftEmpty = ivLiveGiftEmpty;
    this.labelLiveGiftPbCount = labelLiveGiftPbCount;
    this.lavLiveGiftNobleEntrance = lavLiveGiftNobleEntrance;
    this.tabLayoutLiveGiftPanel = tabLayoutLiveGiftPanel;
    this.tvLiveGiftEmpty = tvLiveGiftEmpty;
    this.tvLiveGiftNobleEntrance = tvLiveGiftNobleEntrance;
    this.tvRechargeLiveGift = tvRechargeLiveGift;
    this.viewLiveGiftBg = viewLiveGiftBg;
    this.viewLiveGiftJump = viewLiveGiftJump;
    this.viewLiveGiftLoading = viewLiveGiftLoading;
    this.viewPagerLiveGift = viewPagerLiveGift;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGiftPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the root is returned without container layout params, and the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGiftPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the panel's own root; attaching happens
    // on the next line. With attachToParent true, a null parent makes addView throw a
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_gift_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGiftPanelBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the error.
    int id;
    // Lookups run from indicator_live_gift_panel down to viewPager_live_gift in the order below;
    // the first null breaks out, so only that id is reported and later ones are never searched.
    missingId: {
      id = R.id.indicator_live_gift_panel;
      PageIndicatorView indicatorLiveGiftPanel = rootView.findViewById(id);
      if (indicatorLiveGiftPanel == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_live_gift_empty;
      ImageView ivLiveGiftEmpty = rootView.findViewById(id);
      if (ivLiveGiftEmpty == null) {
        break missingId;
      }

      id = R.id.label_live_gift_pb_count;
      // findViewById is generic, so this assignment casts the result. A view with this id that is
      // not a MediumBoldTextView throws ClassCastException here rather than a
      // NullPointerException.
      MediumBoldTextView labelLiveGiftPbCount = rootView.findViewById(id);
      if (labelLiveGiftPbCount == null) {
        break missingId;
      }

      id = R.id.lav_live_gift_noble_entrance;
      LottieAnimationView lavLiveGiftNobleEntrance = rootView.findViewById(id);
      if (lavLiveGiftNobleEntrance == null) {
        break missingId;
      }

      // This id uses mixed case, tabLayout_live_gift_panel, and must match the layout exactly; a
      // differently cased id would not be found and would be reported as missing.
      id = R.id.tabLayout_live_gift_panel;
      TabLayout tabLayoutLiveGiftPanel = rootView.findViewById(id);
      if (tabLayoutLiveGiftPanel == null) {
        break missingId;
      }

      id = R.id.tv_live_gift_empty;
      TextView tvLiveGiftEmpty = rootView.findViewById(id);
      if (tvLiveGiftEmpty == null) {
        break missingId;
      }

      id = R.id.tv_live_gift_noble_entrance;
      TextView tvLiveGiftNobleEntrance = rootView.findViewById(id);
      if (tvLiveGiftNobleEntrance == null) {
        break missingId;
      }

      id = R.id.tv_recharge_live_gift;
      // Same cast rule as the label above: the view with this id must be a MediumBoldTextView or a
      // subclass.
      MediumBoldTextView tvRechargeLiveGift = rootView.findViewById(id);
      if (tvRechargeLiveGift == null) {
        break missingId;
      }

      id = R.id.view_live_gift_bg;
      View viewLiveGiftBg = rootView.findViewById(id);
      if (viewLiveGiftBg == null) {
        break missingId;
      }

      id = R.id.view_live_gift_jump;
      // Assigning to LiveGiftJumpView casts the result; a view of another class under this id
      // throws ClassCastException before the null check.
      LiveGiftJumpView viewLiveGiftJump = rootView.findViewById(id);
      if (viewLiveGiftJump == null) {
        break missingId;
      }

      id = R.id.view_live_gift_loading;
      LoadingView viewLiveGiftLoading = rootView.findViewById(id);
      if (viewLiveGiftLoading == null) {
        break missingId;
      }

      id = R.id.viewPager_live_gift;
      ViewPager viewPagerLiveGift = rootView.findViewById(id);
      if (viewPagerLiveGift == null) {
        break missingId;
      }

      // Reached only when all thirteen views exist; a root that is not a ConstraintLayout throws
      // ClassCastException at this cast.
      return new ViewGiftPanelBinding((ConstraintLayout) rootView, indicatorLiveGiftPanel, ivBack,
          ivLiveGiftEmpty, labelLiveGiftPbCount, lavLiveGiftNobleEntrance, tabLayoutLiveGiftPanel,
          tvLiveGiftEmpty, tvLiveGiftNobleEntrance, tvRechargeLiveGift, viewLiveGiftBg,
          viewLiveGiftJump, viewLiveGiftLoading, viewPagerLiveGift);
    }
    // Converts the int id to its full resource name; if the loading view is the first one absent,
    // the message ends in :id/view_live_gift_loading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
