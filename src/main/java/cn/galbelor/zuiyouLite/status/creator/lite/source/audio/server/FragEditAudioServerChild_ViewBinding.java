/*
 * Links the four view fields of FragEditAudioServerChild to the views with matching ids in the
 * inflated layout, and unlinks them again. The constructor fails if any of these views is missing
 * or has the wrong type. unbind sets every field back to null, which is why the fragment's
 * callbacks check each view before use. unbind can run only once; a second call throws
 * IllegalStateException.
 */
package cn.galbelor.zuiyouLite.status.creator.lite.source.audio.server;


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

public class FragEditAudioServerChild_ViewBinding implements Unbinder {
  public FragEditAudioServerChild target;

  @UiThread
  public FragEditAudioServerChild_ViewBinding(FragEditAudioServerChild target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the view is missing.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.audio_server_child_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.audio_server_child_recycler, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.audio_server_child_empty, "field 'emptyView'", CustomEmptyView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.audio_server_child_loading, "field 'loadingView'", EditLiteLoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragEditAudioServerChild target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call fail the check above.
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.emptyView = null;
    target.loadingView = null;
  }
}
