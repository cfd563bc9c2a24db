/*
 * Binds fragment_member_profile, a LinearLayout root, to ten typed descendants declared below,
 * from container through the ViewPager2. inflate builds the tree from the layout resource and
 * hands it to bind. bind searches for every id in a fixed order, stops at the first absent one and
 * throws naming it; otherwise it casts the root and builds the binding. References are resolved
 * once, so holders read fields directly instead of searching the tree. Because the fields are
 * final, they stay tied to the views found at bind time.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.ui.user.member.MemberHeaderView;
import cn.galbelor.zuiyouLite.ui.user.member.MemberToolbar;
import cn.galbelor.zuiyouLite.ui.user.member.widget.ProfileFloatFollowGuide;
import cn.galbelor.zuiyouLite.widget.CustomLoadingView;
import cn.galbelor.zuiyouLite.widget.headscroll.HeaderScrollView;
import cn.galbelor.zuiyouLite.widget.indicator.MagicIndicator;

import androidx.viewpager2.widget.ViewPager2;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import sg.selsavik.R;
public final class FragmentMemberProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A descendant with id container, not the root; getRoot returns the outer LinearLayout.
   */
  @NonNull
  public final LinearLayout container;

  /**
   * Typed as plain View, so whatever view class the layout uses satisfies it; bind checks only
   * that the id is present.
   */
  @NonNull
  public final View dividerBelowIndicator;

  @NonNull
  public final ProfileFloatFollowGuide memberInfoFollowGuide;

  @NonNull
  public final MemberHeaderView memberInfoHeaderView;

  @NonNull
  public final MagicIndicator memberInfoIndicator;

  @NonNull
  public final CustomLoadingView memberInfoLoadingView;

  @NonNull
  public final SmartRefreshLayout memberInfoRefreshLayout;

  @NonNull
  public final HeaderScrollView memberInfoScroll;

  @NonNull
  public final MemberToolbar memberInfoToolbar;

  @NonNull
  public final ViewPager2 memberInfoViewpager;

  /**
   * rootView and container are both LinearLayout, so swapping them in the call from bind would
   * still compile; that call's argument order must match this signature.
   */
  private FragmentMemberProfileBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull View dividerBelowIndicator,
      @NonNull ProfileFloatFollowGuide memberInfoFollowGuide,
      @NonNull MemberHeaderView memberInfoHeaderView, @NonNull MagicIndicator memberInfoIndicator,
      @NonNull CustomLoadingView memberInfoLoadingView,
      @NonNull SmartRefreshLayout memberInfoRefreshLayout, @NonNull HeaderScrollView memberInfoScroll,
      @NonNull MemberToolbar memberInfoToolbar, @NonNull ViewPager2 memberInfoViewpager) {
    this.rootView = rootView;
    this.container = container;
    this.dividerBelowIndicator = dividerBelowIndicator;
    this.memberInfoFollowGuide = memberInfoFollowGuide;
    this.memberInfoHeaderView = memberInfoHeaderView;
    this.memberInfoIndicator = memberInfoIndicator;
    this.memberInfoLoadingView = memberInfoLoadingView;
    this.memberInfoRefreshLayout = memberInfoRefreshLayout;
    this.memberInfoScroll = memberInfoScroll;
    this.memberInfoToolbar = memberInfoToolbar;
    this.memberInfoViewpager = memberInfoViewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build layout params from, so the root's
   * layout_ attributes are not applied until a later parent assigns params.
   */
  @NonNull
  public static FragmentMemberProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMemberProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without the view being added; attaching is left to the
    // flag so it happens at most once.
    View root = inflater.inflate(R.layout.fragment_member_profile, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMemberProfileBinding bind(@NonNull View rootView) {
    int id;
    // Ten lookups each record their id before the null test. For example, if member_info_indicator
    // and member_info_toolbar are both missing, the break happens at the fifth check with id set
    // to member_info_indicator, so later ids are never searched and only that one is reported.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.divider_below_indicator;
      View divider_below_indicator = ViewBindings.findChildViewById(rootView, id);
      if (divider_below_indicator == null) {
        break missingId;
      }

      id = R.id.member_info_follow_guide;
      ProfileFloatFollowGuide memberInfoFollowGuide = ViewBindings.findChildViewById(rootView, id);
      if (memberInfoFollowGuide == null) {
        break missingId;
      }

      id = R.id.member_info_header_view;
      MemberHeaderView memberInfoHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (memberInfoHeaderView == null) {
        break missingId;
      }

      id = R.id.member_info_indicator;
      MagicIndicator memberInfoIndicator = ViewBindings.findChildViewById(rootView, id);
      if (memberInfoIndicator == null) {
        break missingId;
      }

      id = R.id.member_info_loading_view;
      CustomLoadingView memberInfoLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (memberInfoLoadingView == null) {
        break missingId;
      }

      id = R.id.member_info_refresh_layout;
      SmartRefreshLayout memberInfoRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (memberInfoRefreshLayout == null) {
        break missingId;
      }

      id = R.id.member_info_scroll;
      HeaderScrollView memberInfoScroll = ViewBindings.findChildViewById(rootView, id);
      if (memberInfoScroll == null) {
        break missingId;
      }

      id = R.id.member_info_toolbar;
      MemberToolbar memberInfoToolbar = ViewBindings.findChildViewById(rootView, id);
      if (memberInfoToolbar == null) {
        break missingId;
      }

      id = R.id.member_info_viewpager;
      ViewPager2 memberInfoViewpager = ViewBindings.findChildViewById(rootView, id);
      if (memberInfoViewpager == null) {
        break missingId;
      }

      // The root is cast only after all ten lookups succeed, so a root that is not a LinearLayout
      // throws ClassCastException rather than the missing-id error.
      return new FragmentMemberProfileBinding((LinearLayout) rootView, container,
          divider_below_indicator, memberInfoFollowGuide, memberInfoHeaderView, memberInfoIndicator,
          memberInfoLoadingView, memberInfoRefreshLayout, memberInfoScroll, memberInfoToolbar,
          memberInfoViewpager);
    }
    // getResourceName turns the failing numeric id into its package:type/name form for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
