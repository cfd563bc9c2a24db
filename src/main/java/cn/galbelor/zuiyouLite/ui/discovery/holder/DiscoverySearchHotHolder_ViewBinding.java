/*
 * Connects the hot-search holder's list field to its RecyclerView by id. unbind nulls that field
 * again and clears the target.
 */
package cn.galbelor.zuiyouLite.ui.discovery.holder;


import butterknife.internal.Utils;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import sg.selsavik.R;

public class DiscoverySearchHotHolder_ViewBinding implements Unbinder {
  public DiscoverySearchHotHolder target;

  @UiThread
  public DiscoverySearchHotHolder_ViewBinding(DiscoverySearchHotHolder target, View source) {
    this.target = target;

    target.rvSearchHot = Utils.findRequiredViewAsType(source, R.id.rv_search_hot, "field 'rvSearchHot'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverySearchHotHolder target = this.target;
    // Throws if unbind already ran, so each binding is released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSearchHot = null;
  }
}
