/*
 * Connects the topic_name field of a LocalCacheSelectAdapter.ViewHolder to the row's
 * R.id.topic_name view and clears it again on unbind.
 */
package cn.galbelor.zuiyouLite.ui.publish.selecttopic.adapter;


import butterknife.internal.Utils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import sg.selsavik.R;

public class LocalCacheSelectAdapter$ViewHolder_ViewBinding implements Unbinder {
  public LocalCacheSelectAdapter.ViewHolder target;

  @UiThread
  public LocalCacheSelectAdapter$ViewHolder_ViewBinding(LocalCacheSelectAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The optional lookup tolerates a layout without this id.
    target.topic_name = Utils.findOptionalViewAsType(source, R.id.topic_name, "field 'topic_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalCacheSelectAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topic_name = null;
  }
}
