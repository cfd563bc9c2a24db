/*
 * Binds the views of the dialog_live_wish_gift_list layout to typed public fields, so callers can
 * reach them without doing their own lookups. The inflate overloads build the view tree and pass
 * its root to bind. bind looks up eleven child views by id in a fixed order and creates the holder
 * only if every lookup succeeds. The root must be a ConstraintLayout. The holder keeps no state
 * beyond these final references, which the private constructor sets once.
 */
package cn.galbelor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import cn.galbelor.live.R;
import cn.galbelor.live.gift.views.TopBannerView;
import cn.galbelor.live.ui.views.LoadingView;
import cn.galbelor.live.ui.views.RoundWebView;

import com.rd.PageIndicatorView;

/**
 * Only bind calls the private constructor, so every instance holds views from a single inflated
 * tree.
 */
public final class DialogLiveWishGiftListBinding implements ViewBinding {
  /**
   * getRoot returns this field. It is the same object that was passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bg;

  @NonNull
  public final TextView btnLiveWishGiftNumberSubmit;

  @NonNull
  public final FrameLayout flTopBanner;

  @NonNull
  public final PageIndicatorView indicatorLiveWishGiftList;

  @NonNull
  public final ImageView ivLiveWishGiftListBack;

  @NonNull
  public final LoadingView loadingWishGift;

  @NonNull
  public final RecyclerView rvLiveWishGiftNumber;

  @NonNull
  public final Space spaceLiveWishGift;

  @NonNull
  public final TopBannerView topBanner;

  @NonNull
  public final ViewPager viewpagerLiveWishGiftList;

  @NonNull
  public final RoundWebView webViewLucky;

  /**
   * Stores the references without checking them, because bind has already rejected every null
   * lookup before calling here.
   */
  private DialogLiveWishGiftListBinding(@NonNull ConstraintLayout rootView, @NonNull View bg,
      @NonNull TextView btnLiveWishGiftNumberSubmit, @NonNull FrameLayout flTopBanner,
      @NonNull PageIndicatorView indicatorLiveWishGiftList,
      @NonNull ImageView ivLiveWishGiftListBack, @NonNull LoadingView loadingWishGift,
      @NonNull RecyclerView rvLiveWishGiftNumber, @NonNull Space spaceLiveWishGift,
      @NonNull TopBannerView topBanner, @NonNull ViewPager viewpagerLiveWishGiftList,
      @NonNull RoundWebView webViewLucky) {
    this.rootView = rootView;
    this.bg = bg;
    this.btnLiveWishGiftNumberSubmit = btnLiveWishGiftNumberSubmit;
    this.flTopBanner = flTopBanner;
    this.indicatorLiveWishGiftList = indicatorLiveWishGiftList;
    this.ivLiveWishGiftListBack = ivLiveWishGiftListBack;
    this.loadingWishGift = loadingWishGift;
    this.rvLiveWishGiftNumber = rvLiveWishGiftNumber;
    this.spaceLiveWishGift = spaceLiveWishGift;
    this.topBanner = topBanner;
    this.viewpagerLiveWishGiftList = viewpagerLiveWishGiftList;
    this.webViewLucky = webViewLucky;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater cannot resolve the root's layout_ attributes against a container,
   * and nothing is attached. The caller decides where the root goes.
   */
  @NonNull
  public static DialogLiveWishGiftListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveWishGiftListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but attachToRoot false lets the inflater build the root's LayoutParams from
    // the parent's type, while attaching is left to the next step.
    View root = inflater.inflate(R.layout.dialog_live_wish_gift_list, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Checks the ids in declaration order and stops at the first miss, so the exception names only
   * that view. For example, if both bg and topBanner are absent, the message names bg.
   * findViewById also matches rootView itself, so a root carrying one of these ids satisfies that
   * lookup.
   */
  @NonNull
  public static DialogLiveWishGiftListBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the missing view's id in "id".
    int id;
    missingId: {
      id = R.id.bg;
      View bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.btn_live_wish_gift_number_submit;
      TextView btnLiveWishGiftNumberSubmit = rootView.findViewById(id);
      if (btnLiveWishGiftNumberSubmit == null) {
        break missingId;
      }

      id = R.id.flTopBanner;
      FrameLayout flTopBanner = rootView.findViewById(id);
      if (flTopBanner == null) {
        break missingId;
      }

      id = R.id.indicator_live_wish_gift_list;
      PageIndicatorView indicatorLiveWishGiftList = rootView.findViewById(id);
      if (indicatorLiveWishGiftList == null) {
        break missingId;
      }

      id = R.id.iv_live_wish_gift_list_back;
      ImageView ivLiveWishGiftListBack = rootView.findViewById(id);
      if (ivLiveWishGiftListBack == null) {
        break missingId;
      }

      id = R.id.loading_wish_gift;
      LoadingView loadingWishGift = rootView.findViewById(id);
      if (loadingWishGift == null) {
        break missingId;
      }

      id = R.id.rv_live_wish_gift_number;
      RecyclerView rvLiveWishGiftNumber = rootView.findViewById(id);
      if (rvLiveWishGiftNumber == null) {
        break missingId;
      }

      id = R.id.space_live_wish_gift;
      Space spaceLiveWishGift = rootView.findViewById(id);
      if (spaceLiveWishGift == null) {
        break missingId;
      }

      id = R.id.topBanner;
      TopBannerView topBanner = rootView.findViewById(id);
      if (topBanner == null) {
        break missingId;
      }

      id = R.id.viewpager_live_wish_gift_list;
      ViewPager viewpagerLiveWishGiftList = rootView.findViewById(id);
      if (viewpagerLiveWishGiftList == null) {
        break missingId;
      }

      id = R.id.webView_lucky;
      RoundWebView webViewLucky = rootView.findViewById(id);
      if (webViewLucky == null) {
        break missingId;
      }

      // Runs only after all eleven lookups pass. The cast throws ClassCastException if the layout
      // root is not a ConstraintLayout.
      return new DialogLiveWishGiftListBinding((ConstraintLayout) rootView, bg,
          btnLiveWishGiftNumberSubmit, flTopBanner, indicatorLiveWishGiftList,
          ivLiveWishGiftListBack, loadingWishGift, rvLiveWishGiftNumber, spaceLiveWishGift,
          topBanner, viewpagerLiveWishGiftList, webViewLucky);
    }
    // Reached only through a break, so id holds the failing id. getResourceName turns it into a
    // package:id/name string; if only the last lookup failed, that string ends in
    // id/webView_lucky.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException with the resource name appended, never
    // as a null return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
