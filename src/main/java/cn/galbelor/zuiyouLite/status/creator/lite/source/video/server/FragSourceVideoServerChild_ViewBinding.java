/*
 * Binds FragSourceVideoServerChild's four view fields to views found by id under the given root,
 * and clears them on unbind. Each lookup is optional, so a missing id leaves its field null
 * instead of failing, which is why the fragment null-checks its views. unbind may run only once: a
 * second call finds target already cleared and throws.
 */
package cn.galbelor.zuiyouLite.status.creator.lite.source.video.server;


import butterknife.internal.Utils;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cn.galbelor.zuiyouLite.status.creator.lite.widget.EditLiteLoadingView;
import cn.galbelor.zuiyouLite.widget.CustomEmptyView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import sg.selsavik.R;

public class FragSourceVideoServerChild_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the bindings as cleared.
   */
  public FragSourceVideoServerChild target;

  @UiThread
  public FragSourceVideoServerChild_ViewBinding(FragSourceVideoServerChild target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findOptionalViewAsType(source, R.id.source_video_child_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findOptionalViewAsType(source, R.id.source_video_child_recycler, "field 'recyclerView'", RecyclerView.class);
    target.loadingView = Utils.findOptionalViewAsType(source, R.id.source_video_child_loading, "field 'loadingView'", EditLiteLoadingView.class);
    target.emptyView = Utils.findOptionalViewAsType(source, R.id.source_video_child_empty, "field 'emptyView'", CustomEmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragSourceVideoServerChild target = this.target;
    // Rejects a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields makes the fragment's load callbacks, which check each view for null, skip
    // their view updates.
    target.refreshLayout = null;
    target.recyclerView = null;
    target.loadingView = null;
    target.emptyView = null;
  }
}
