/*
 * Connects the banner holder's field to its view and releases it again. The constructor looks up
 * the Banner by id in the source view, and unbind nulls that field and drops the holder reference.
 */
package cn.galbelor.zuiyouLite.ui.discovery.holder;


import butterknife.internal.Utils;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import sg.selsavik.R;
import cn.galbelor.zuiyouLite.widget.banner.Banner;

public class DiscoveryBannerHolder_ViewBinding implements Unbinder {
  public DiscoveryBannerHolder target;

  @UiThread
  public DiscoveryBannerHolder_ViewBinding(DiscoveryBannerHolder target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoveryBannerHolder target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
  }
}
