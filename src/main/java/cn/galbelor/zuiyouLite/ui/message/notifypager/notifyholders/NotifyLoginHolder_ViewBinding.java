/*
 * Attaches NotifyLoginHolder's custom empty view by id and detaches it again. The lookup throws if
 * the id is missing or the view has another type. A second unbind throws because the holder
 * reference is already cleared.
 */
package cn.galbelor.zuiyouLite.ui.message.notifypager.notifyholders;


import butterknife.internal.Utils;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.galbelor.zuiyouLite.widget.CustomEmptyView;

import sg.selsavik.R;

public class NotifyLoginHolder_ViewBinding implements Unbinder {
  public NotifyLoginHolder holder;

  @UiThread
  public NotifyLoginHolder_ViewBinding(NotifyLoginHolder holder, View source) {
    this.holder = holder;

    holder.customEmptyView = Utils.findRequiredViewAsType(source, R.id.custom_empty_view, "field 'customEmptyView'", CustomEmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotifyLoginHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.customEmptyView = null;
  }
}
