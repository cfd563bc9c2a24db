/*
 * Binds MemberProfileFragment's view fields to views found in the given root, and clears them
 * again on unbind. The constructor looks up each id in source and assigns it straight to the
 * fragment's field, so the fragment's view must already be inflated. Unbind nulls those same
 * fields and the target reference, and may run only once per binding.
 */
package cn.galbelor.zuiyouLite.ui.user.member;


import butterknife.internal.Utils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.galbelor.zuiyouLite.ui.user.member.widget.ProfileFloatFollowGuide;
import cn.galbelor.zuiyouLite.widget.headscroll.HeaderScrollView;
import cn.galbelor.zuiyouLite.widget.indicator.MagicIndicator;

import androidx.viewpager2.widget.ViewPager2;
import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import sg.selsavik.R;

public class MemberProfileFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses it to detect a second call.
   */
  public MemberProfileFragment target;

  /**
   * Must run on the UI thread with source being the fragment's root view.
   */
  @UiThread
  public MemberProfileFragment_ViewBinding(MemberProfileFragment target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent from the layout or has an incompatible type,
    // naming the field in the message, so a layout change that drops or retypes one of these views
    // fails here rather than later.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.member_detail_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.member_detail_header_scroll, "field 'scrollView'", HeaderScrollView.class);
    target.memberHeaderView = Utils.findRequiredViewAsType(source, R.id.member_detail_header, "field 'memberHeaderView'", MemberHeaderView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.member_detail_indicator, "field 'indicator'", MagicIndicator.class);
    target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.member_detail_pager, "field 'viewPager2'", ViewPager2.class);
    // Views bound without a type check are kept as plain View fields.
    target.dividerBelowIndicator = Utils.findRequiredView(source, R.id.member_detail_divide, "field 'dividerBelowIndicator'");
    target.followGuideView = Utils.findRequiredViewAsType(source, R.id.member_detail_guide, "field 'followGuideView'", ProfileFloatFollowGuide.class);
    target.detailContainer = Utils.findRequiredView(source, R.id.member_detail_container, "field 'detailContainer'");
    target.detailBgImage = Utils.findRequiredViewAsType(source, R.id.member_detail_bg_image, "field 'detailBgImage'", SimpleDraweeView.class);
    target.detailBgClick = Utils.findRequiredView(source, R.id.member_detail_bg_click, "field 'detailBgClick'");
    target.detailToolbarAlpha = Utils.findRequiredView(source, R.id.member_detail_toolbar_alpha, "field 'detailToolbarAlpha'");
    target.detailBackAlpha = Utils.findRequiredView(source, R.id.member_detail_back_alpha, "field 'detailBackAlpha'");
    target.detailMoreAlpha = Utils.findRequiredView(source, R.id.member_detail_more_alpha, "field 'detailMoreAlpha'");
    target.detailToolbar = Utils.findRequiredView(source, R.id.member_detail_toolbar, "field 'detailToolbar'");
    target.detailBack = Utils.findRequiredView(source, R.id.member_detail_back, "field 'detailBack'");
    target.detailMore = Utils.findRequiredView(source, R.id.member_detail_more, "field 'detailMore'");
    target.detailTitle = Utils.findRequiredViewAsType(source, R.id.member_detail_title, "field 'detailTitle'", TextView.class);
  }

  /**
   * Subclasses overriding this must call super so these fields are released.
   */
  @Override
  @CallSuper
  public void unbind() {
    MemberProfileFragment target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so a partial failure still leaves the binding marked as
    // cleared.
    this.target = null;

    target.refreshLayout = null;
    target.scrollView = null;
    target.memberHeaderView = null;
    target.indicator = null;
    target.viewPager2 = null;
    target.dividerBelowIndicator = null;
    target.followGuideView = null;
    target.detailContainer = null;
    target.detailBgImage = null;
    target.detailBgClick = null;
    target.detailToolbarAlpha = null;
    target.detailBackAlpha = null;
    target.detailMoreAlpha = null;
    target.detailToolbar = null;
    target.detailBack = null;
    target.detailMore = null;
    target.detailTitle = null;
  }
}
