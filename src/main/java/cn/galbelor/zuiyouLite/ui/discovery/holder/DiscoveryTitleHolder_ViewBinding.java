/*
 * Connects the title holder's text field to its view by id. unbind nulls that field and drops the
 * holder reference.
 */
package cn.galbelor.zuiyouLite.ui.discovery.holder;


import butterknife.internal.Utils;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import sg.selsavik.R;

public class DiscoveryTitleHolder_ViewBinding implements Unbinder {
  public DiscoveryTitleHolder target;

  @UiThread
  public DiscoveryTitleHolder_ViewBinding(DiscoveryTitleHolder target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoveryTitleHolder target = this.target;
    // A second unbind throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
  }
}
