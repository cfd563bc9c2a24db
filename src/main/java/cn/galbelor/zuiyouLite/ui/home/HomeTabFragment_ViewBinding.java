/*
 * Looks up the fragment's nine bound views in the given root view, stores them in its fields, and
 * clears them again on unbind. Each lookup uses a Butter Knife findRequired call, which throws if
 * the id is missing or, for the typed calls, the view has another type.
 */
package cn.galbelor.zuiyouLite.ui.home;


import butterknife.internal.Utils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;

import sg.selsavik.R;
import cn.galbelor.zuiyouLite.status.widget.StatusAlertView;
import cn.galbelor.zuiyouLite.widget.HomeFloatingIcon;
import cn.galbelor.zuiyouLite.widget.HomeScrollListenerView;
import cn.galbelor.zuiyouLite.widget.image.WebImageView;
import cn.galbelor.zuiyouLite.widget.indicator.MagicIndicator;

public class HomeTabFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; its nullness is what guards against a second unbind.
   */
  public HomeTabFragment target;

  @UiThread
  public HomeTabFragment_ViewBinding(HomeTabFragment target, View source) {
    this.target = target;

    target.mTitleWrap = Utils.findRequiredView(source, R.id.title_wrap, "field 'mTitleWrap'");
    target.listenerView = Utils.findRequiredViewAsType(source, R.id.scroll_listener, "field 'listenerView'", HomeScrollListenerView.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager2.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    target.activityEntrance = Utils.findRequiredViewAsType(source, R.id.activity_entrance, "field 'activityEntrance'", WebImageView.class);
    target.floatingIcon = Utils.findRequiredViewAsType(source, R.id.floating_icon, "field 'floatingIcon'", HomeFloatingIcon.class);
    target.fragmentHomeRoot = Utils.findRequiredViewAsType(source, R.id.fragment_home_root, "field 'fragmentHomeRoot'", FrameLayout.class);
    target.searchIcon = Utils.findRequiredViewAsType(source, R.id.search_icon, "field 'searchIcon'", FrameLayout.class);
    target.statusAlertView = Utils.findRequiredViewAsType(source, R.id.status_alert_view, "field 'statusAlertView'", StatusAlertView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind may run once: it clears target first, then nulls every view field so the fragment
    // holds no views; a repeat call throws IllegalStateException.
    HomeTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleWrap = null;
    target.listenerView = null;
    target.mPager = null;
    target.indicator = null;
    target.activityEntrance = null;
    target.floatingIcon = null;
    target.fragmentHomeRoot = null;
    target.searchIcon = null;
    target.statusAlertView = null;
  }
}
