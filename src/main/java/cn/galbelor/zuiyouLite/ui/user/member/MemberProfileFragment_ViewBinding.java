package cn.galbelor.zuiyouLite.ui.user.member;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.ui.ViewFinder;

import butterknife.Unbinder;

import cn.galbelor.zuiyouLite.ui.user.member.widget.ProfileFloatFollowGuide;
import cn.galbelor.zuiyouLite.widget.headscroll.HeaderScrollView;
import cn.galbelor.zuiyouLite.widget.indicator.MagicIndicator;

import com.androidx.viewpager2.widget.ViewPager2;
import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import sg.selsavik.R;

/**
 * Binds the fragment's view fields from its inflated layout. Every lookup is required, so a
 * missing id or wrong view type throws during binding, not later on first use.
 */
public class MemberProfileFragment_ViewBinding implements Unbinder {
  public MemberProfileFragment target;

  @UiThread
  public MemberProfileFragment_ViewBinding(MemberProfileFragment target, View source) {
    this.target = target;

    target.refreshLayout = ViewFinder.findRequiredViewAsType(source, R.id.member_detail_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.scrollView = ViewFinder.findRequiredViewAsType(source, R.id.member_detail_header_scroll, "field 'scrollView'", HeaderScrollView.class);
    target.memberHeaderView = ViewFinder.findRequiredViewAsType(source, R.id.member_detail_header, "field 'memberHeaderView'", MemberHeaderView.class);
    target.indicator = ViewFinder.findRequiredViewAsType(source, R.id.member_detail_indicator, "field 'indicator'", MagicIndicator.class);
    target.viewPager2 = ViewFinder.findRequiredViewAsType(source, R.id.member_detail_pager, "field 'viewPager2'", ViewPager2.class);
    target.dividerBelowIndicator = ViewFinder.findRequiredView(source, R.id.member_detail_divide, "field 'dividerBelowIndicator'");
    target.followGuideView = ViewFinder.findRequiredViewAsType(source, R.id.member_detail_guide, "field 'followGuideView'", ProfileFloatFollowGuide.class);
    target.detailContainer = ViewFinder.findRequiredView(source, R.id.member_detail_container, "field 'detailContainer'");
    target.detailBgImage = ViewFinder.findRequiredViewAsType(source, R.id.member_detail_bg_image, "field 'detailBgImage'", SimpleDraweeView.class);
    target.detailBgClick = ViewFinder.findRequiredView(source, R.id.member_detail_bg_click, "field 'detailBgClick'");
    target.detailToolbarAlpha = ViewFinder.findRequiredView(source, R.id.member_detail_toolbar_alpha, "field 'detailToolbarAlpha'");
    target.detailBackAlpha = ViewFinder.findRequiredView(source, R.id.member_detail_back_alpha, "field 'detailBackAlpha'");
    target.detailMoreAlpha = ViewFinder.findRequiredView(source, R.id.member_detail_more_alpha, "field 'detailMoreAlpha'");
    target.detailToolbar = ViewFinder.findRequiredView(source, R.id.member_detail_toolbar, "field 'detailToolbar'");
    target.detailBack = ViewFinder.findRequiredView(source, R.id.member_detail_back, "field 'detailBack'");
    target.detailMore = ViewFinder.findRequiredView(source, R.id.member_detail_more, "field 'detailMore'");
    target.detailTitle = ViewFinder.findRequiredViewAsType(source, R.id.member_detail_title, "field 'detailTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberProfileFragment target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so even a failure below still marks these bindings as released.
    this.target = null;

    // Releasing every view lets the fragment outlive its view hierarchy without holding on to
    // destroyed views.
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
