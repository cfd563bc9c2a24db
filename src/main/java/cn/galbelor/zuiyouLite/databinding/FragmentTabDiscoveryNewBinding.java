/*
 * Binds the fragment_tab_discovery_new layout. bind finds eleven views by id under a FrameLayout
 * root: a Banner, a RadiusLayout, a RecyclerView, a ConstraintLayout, two plain Views, a
 * MagicIndicator, two ViewPager2s, a LinearLayout and an ImageView. The two inflate overloads only
 * create the root and hand it to bind, so bind is the single place where views are resolved and
 * checked. A binding object exists only if all eleven were found.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.RadiusLayout;
import cn.galbelor.zuiyouLite.widget.banner.Banner;
import cn.galbelor.zuiyouLite.widget.indicator.MagicIndicator;

import androidx.viewpager2.widget.ViewPager2;

import sg.selsavik.R;

public final class FragmentTabDiscoveryNewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final RadiusLayout bannerContainer;

  @NonNull
  public final RecyclerView categoryRv;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final View dividerBelowIndicator;

  @NonNull
  public final MagicIndicator infoIndicator;

  @NonNull
  public final View line;

  /**
   * pagerTopic and pagerUser share the ViewPager2 type, so only their ids tell them apart.
   * Swapping the two ids in bind would still compile and bind each pager to the other's view.
   */
  @NonNull
  public final ViewPager2 pagerTopic;

  @NonNull
  public final ViewPager2 pagerUser;

  @NonNull
  public final LinearLayout searchContainer;

  @NonNull
  public final ImageView searchIcon;

  private FragmentTabDiscoveryNewBinding(@NonNull FrameLayout rootView,
      @NonNull Banner banner, @NonNull RadiusLayout bannerContainer,
      @NonNull RecyclerView categoryRv, @NonNull ConstraintLayout content,
      @NonNull View dividerBelowIndicator, @NonNull MagicIndicator infoIndicator,
      @NonNull View line, @NonNull ViewPager2 pagerTopic, @NonNull ViewPager2 pagerUser,
      @NonNull LinearLayout searchContainer, @NonNull ImageView searchIcon) {
    this.rootView = rootView;
    this.banner = banner;
    this.bannerContainer = bannerContainer;
    this.categoryRv = categoryRv;
    this.content = content;
    this.dividerBelowIndicator = dividerBelowIndicator;
    this.infoIndicator = infoIndicator;
    this.line = line;
    this.pagerTopic = pagerTopic;
    this.pagerUser = pagerUser;
    this.searchContainer = searchContainer;
    this.searchIcon = searchIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabDiscoveryNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the returned root carries no layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabDiscoveryNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root itself rather than parent, which bind
    // needs for its FrameLayout cast. attachToParent true requires a non-null parent, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.fragment_tab_discovery_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabDiscoveryNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The eleven lookups run in this order, and the first null jumps past the return. E.g. with
    // content missing, banner, banner_container and category_rv are found, id becomes
    // R.id.content, and the message names content.
    missingId: {
      id = R.id.banner;
      // The lookup result is cast to the declared type. A view with this id but a different class
      // fails here with ClassCastException, not with the missing-view message.
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.banner_container;
      RadiusLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.category_rv;
      RecyclerView categoryRv = ViewBindings.findChildViewById(rootView, id);
      if (categoryRv == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.divider_below_indicator;
      View dividerBelowIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dividerBelowIndicator == null) {
        break missingId;
      }

      id = R.id.info_indicator;
      MagicIndicator infoIndicator = ViewBindings.findChildViewById(rootView, id);
      if (infoIndicator == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.pager_topic;
      ViewPager2 pagerTopic = ViewBindings.findChildViewById(rootView, id);
      if (pagerTopic == null) {
        break missingId;
      }

      id = R.id.pager_user;
      ViewPager2 pagerUser = ViewBindings.findChildViewById(rootView, id);
      if (pagerUser == null) {
        break missingId;
      }

      id = R.id.search_container;
      LinearLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.search_icon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The root cast comes last, so a missing
      // view is reported ahead of a wrong root type.
      return new FragmentTabDiscoveryNewBinding((FrameLayout) rootView, banner, bannerContainer,
          categoryRv, content, dividerBelowIndicator, infoIndicator, line, pagerTopic, pagerUser,
          searchContainer, searchIcon);
    }
    // getResourceName expands the failing id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
