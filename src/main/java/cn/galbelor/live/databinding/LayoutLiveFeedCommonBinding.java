/*
 * Gives typed access to the seven views of layout_live_feed_common: a Banner with its
 * CircleIndicator, a CustomEmptyView, a FrameLayout, a SmartRefreshLayout, a plain View, and the
 * ConstraintLayout root itself. inflate creates the tree and hands it to bind. bind checks each
 * child in a fixed order and stops at the first one missing, so only one missing ID is reported
 * per failure. The root is exposed twice, through getRoot and through feedContainer.
 */
package cn.galbelor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.live.R;
import cn.galbelor.live.ui.views.CustomEmptyView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

public final class LayoutLiveFeedCommonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner bannerLiveSquareBottomBanner;

  @NonNull
  public final CircleIndicator bannerLiveSquareBottomBannerIndicator;

  @NonNull
  public final CustomEmptyView emptyView;

  /**
   * Not looked up by ID: bind assigns the root itself here, so this is the same object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout feedContainer;

  @NonNull
  public final FrameLayout flRefreshContainer;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final View viewBackDoor;

  private LayoutLiveFeedCommonBinding(@NonNull ConstraintLayout rootView,
      @NonNull Banner bannerLiveSquareBottomBanner,
      @NonNull CircleIndicator bannerLiveSquareBottomBannerIndicator,
      @NonNull CustomEmptyView emptyView, @NonNull ConstraintLayout feedContainer,
      @NonNull FrameLayout flRefreshContainer, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull View viewBackDoor) {
    this.rootView = rootView;
    this.bannerLiveSquareBottomBanner = bannerLiveSquareBottomBanner;
    this.bannerLiveSquareBottomBannerIndicator = bannerLiveSquareBottomBannerIndicator;
    this.emptyView = emptyView;
    this.feedContainer = feedContainer;
    this.flRefreshContainer = flRefreshContainer;
    this.refreshLayout = refreshLayout;
    this.viewBackDoor = viewBackDoor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveFeedCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveFeedCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false leaves the root detached. The explicit addView below
    // attaches it only on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.layout_live_feed_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveFeedCommonBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup so the error path after the labeled block can name it.
    // The lookups run in the same order as the field declarations.
    int id;
    missingId: {
      id = R.id.banner_live_square_bottom_banner;
      Banner bannerLiveSquareBottomBanner = rootView.findViewById(id);
      if (bannerLiveSquareBottomBanner == null) {
        break missingId;
      }

      id = R.id.banner_live_square_bottom_banner_indicator;
      CircleIndicator bannerLiveSquareBottomBannerIndicator = rootView.findViewById(id);
      if (bannerLiveSquareBottomBannerIndicator == null) {
        break missingId;
      }

      id = R.id.empty_view;
      CustomEmptyView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      // The root is reused as feedContainer without a lookup, so id is not changed and no null
      // check is needed. The cast fails with ClassCastException if the root is some other type.
      ConstraintLayout feedContainer = (ConstraintLayout) rootView;

      id = R.id.fl_refresh_container;
      FrameLayout flRefreshContainer = rootView.findViewById(id);
      if (flRefreshContainer == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.viewBackDoor;
      View viewBackDoor = rootView.findViewById(id);
      if (viewBackDoor == null) {
        break missingId;
      }

      return new LayoutLiveFeedCommonBinding((ConstraintLayout) rootView,
          bannerLiveSquareBottomBanner, bannerLiveSquareBottomBannerIndicator, emptyView,
          feedContainer, flRefreshContainer, refreshLayout, viewBackDoor);
    }
    // For example, with the banner, indicator and empty views present but fl_refresh_container
    // absent, id equals R.id.fl_refresh_container here. The later refresh_layout and viewBackDoor
    // are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
