/*
 * Binds ActivityStatusWa's view fields by id under the given source view and clears them on
 * unbind. Construct it once with the inflated content, then call unbind at most once; a second
 * call throws because the target is already gone.
 */
package cn.galbelor.zuiyouLite.status.other.wa;


import butterknife.internal.Utils;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;

import sg.selsavik.R;

public class ActivityStatusWa_ViewBinding implements Unbinder {
  public ActivityStatusWa target;

  @UiThread
  public ActivityStatusWa_ViewBinding(ActivityStatusWa target, View source) {
    this.target = target;

    // Each required lookup throws, with a message naming the field, if the id is missing. The
    // typed ones also reject a view of the wrong class.
    target.backView = Utils.findRequiredView(source, R.id.status_wa_back, "field 'backView'");
    target.intoWa = Utils.findRequiredView(source, R.id.status_wa_into_wa, "field 'intoWa'");
    target.intoTask = Utils.findRequiredView(source, R.id.status_wa_into_task, "field 'intoTask'");
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.status_wa_tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.status_wa_pager, "field 'viewPager'", ViewPager.class);
    target.emptyLayout = Utils.findRequiredView(source, R.id.status_wa_empty, "field 'emptyLayout'");
    target.emptySkip = Utils.findRequiredView(source, R.id.status_wa_empty_skip, "field 'emptySkip'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityStatusWa target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target here makes any later unbind fail at the check above.
    this.target = null;

    target.backView = null;
    target.intoWa = null;
    target.intoTask = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.emptyLayout = null;
    target.emptySkip = null;
  }
}
