/*
 * Assigns the five view fields of ActivityStatusDetail from a source view by id, and sets them
 * back to null on unbind.
 */
package cn.galbelor.zuiyouLite.status.detail;


import butterknife.internal.Utils;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cn.galbelor.zuiyouLite.status.detail.guide.DetailDownloadAlert;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import sg.selsavik.R;

public class ActivityStatusDetail_ViewBinding implements Unbinder {
  public ActivityStatusDetail target;

  @UiThread
  public ActivityStatusDetail_ViewBinding(ActivityStatusDetail target, View source) {
    this.target = target;

    // Each required lookup fails with the quoted field description when the id is missing or the
    // view has another type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.status_detail_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.status_detail_recycler, "field 'recyclerView'", RecyclerView.class);
    target.guideViewVertical = Utils.findRequiredViewAsType(source, R.id.status_detail_guide_v, "field 'guideViewVertical'", StatusDetailSnapGuide.class);
    // This field is a plain View, so no type check applies.
    target.guideViewHorizontal = Utils.findRequiredView(source, R.id.status_detail_guide_h, "field 'guideViewHorizontal'");
    target.downloadAlert = Utils.findRequiredViewAsType(source, R.id.status_detail_download_alert, "field 'downloadAlert'", DetailDownloadAlert.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityStatusDetail target = this.target;
    // Unbind works only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.guideViewVertical = null;
    target.guideViewHorizontal = null;
    target.downloadAlert = null;
  }
}
