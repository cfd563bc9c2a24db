/*
 * Binds ActivityWmSetting's back button and list container from the given root view using
 * ButterKnife's required-view lookups, which fail at bind time if an id is absent or has the wrong
 * type; unbind nulls both fields and may be called only once.
 */
package cn.galbelor.zuiyouLite.status.mark;


import butterknife.internal.Utils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import sg.selsavik.R;

public class ActivityWmSetting_ViewBinding implements Unbinder {
  public ActivityWmSetting target;

  @UiThread
  public ActivityWmSetting_ViewBinding(ActivityWmSetting target, View source) {
    this.target = target;

    target.backView = Utils.findRequiredView(source, R.id.setting_wm_back, "field 'backView'");
    target.videoContainer = Utils.findRequiredViewAsType(source, R.id.setting_wm_container, "field 'videoContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityWmSetting target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backView = null;
    target.videoContainer = null;
  }
}
