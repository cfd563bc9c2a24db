/*
 * Binds FragmentWaMedia's list, bottom bar, empty view and tip text by id under the source view,
 * and nulls them on unbind, which may run only once.
 */
package cn.galbelor.zuiyouLite.status.other.wa;


import butterknife.internal.Utils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cn.galbelor.zuiyouLite.status.other.StatusWaBottomBar;

import sg.selsavik.R;

public class FragmentWaMedia_ViewBinding implements Unbinder {
  public FragmentWaMedia target;

  @UiThread
  public FragmentWaMedia_ViewBinding(FragmentWaMedia target, View source) {
    this.target = target;

    // Typed lookups throw if a view is missing or of the wrong class, and the message names the
    // field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.status_wa_media_list, "field 'recyclerView'", RecyclerView.class);
    target.bottomBar = Utils.findRequiredViewAsType(source, R.id.status_wa_media_operate, "field 'bottomBar'", StatusWaBottomBar.class);
    target.emptyView = Utils.findRequiredView(source, R.id.status_wa_media_empty, "field 'emptyView'");
    target.emptyInfo = Utils.findRequiredViewAsType(source, R.id.status_wa_media_empty_info, "field 'emptyInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentWaMedia target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These nulled fields are what the fragment's null checks on bottomBar and emptyView guard
    // against when events arrive later.
    target.recyclerView = null;
    target.bottomBar = null;
    target.emptyView = null;
    target.emptyInfo = null;
  }
}
