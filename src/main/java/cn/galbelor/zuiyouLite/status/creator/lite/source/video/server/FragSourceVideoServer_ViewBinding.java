/*
 * Uses the same binding scheme for FragSourceVideoServer's indicator and pager: optional lookups
 * by id under the root view on construction, and both fields nulled on unbind.
 */
package cn.galbelor.zuiyouLite.status.creator.lite.source.video.server;


import butterknife.internal.Utils;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import cn.galbelor.zuiyouLite.widget.indicator.MagicIndicator;

import sg.selsavik.R;

public class FragSourceVideoServer_ViewBinding implements Unbinder {
  public FragSourceVideoServer target;

  @UiThread
  public FragSourceVideoServer_ViewBinding(FragSourceVideoServer target, View source) {
    this.target = target;

    target.indicator = Utils.findOptionalViewAsType(source, R.id.source_video_server_indicator, "field 'indicator'", MagicIndicator.class);
    target.viewPager = Utils.findOptionalViewAsType(source, R.id.source_video_server_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragSourceVideoServer target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once indicator is null, the pager listener's null checks stop it from forwarding events.
    target.indicator = null;
    target.viewPager = null;
  }
}
