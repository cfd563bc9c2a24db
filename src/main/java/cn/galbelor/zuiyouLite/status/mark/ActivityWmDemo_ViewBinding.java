/*
 * Connects ActivityWmDemo's annotated fields to its layout: the constructor looks up each id in
 * the given root view and assigns it to the matching field, and unbind clears them. The lookups
 * are the required-view kind of ButterKnife, so a missing id or a view of the wrong class fails
 * during binding instead of leaving a null field.
 */
package cn.galbelor.zuiyouLite.status.mark;


import butterknife.internal.Utils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import sg.selsavik.R;

public class ActivityWmDemo_ViewBinding implements Unbinder {
  public ActivityWmDemo target;

  @UiThread
  public ActivityWmDemo_ViewBinding(ActivityWmDemo target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.wm_demo_texture_container, "field 'container'", FrameLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.wm_demo_loading, "field 'loadingView'", ProgressBar.class);
    target.topLayout = Utils.findRequiredView(source, R.id.wm_demo_top_layout, "field 'topLayout'");
    target.backView = Utils.findRequiredView(source, R.id.wm_demo_top_back, "field 'backView'");
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.wm_demo_bottom_progress, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityWmDemo target = this.target;
    // Calling unbind a second time throws, because the target reference is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.loadingView = null;
    target.topLayout = null;
    target.backView = null;
    target.progressBar = null;
  }
}
