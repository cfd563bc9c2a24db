/*
 * Connects the view with id empty in a row to ContactEmptyHolder.mEmpty, and clears that field
 * again on unbind.
 */
package cn.galbelor.zuiyouLite.ui.contact.holder;


import butterknife.internal.Utils;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.galbelor.zuiyouLite.widget.CustomEmptyView;

import sg.selsavik.R;

public class ContactEmptyHolder_ViewBinding implements Unbinder {
  public ContactEmptyHolder target;

  @UiThread
  public ContactEmptyHolder_ViewBinding(ContactEmptyHolder target, View source) {
    this.target = target;

    // findOptionalViewAsType yields null instead of throwing when the id is absent from the
    // inflated layout.
    target.mEmpty = Utils.findOptionalViewAsType(source, R.id.empty, "field 'mEmpty'", CustomEmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactEmptyHolder target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmpty = null;
  }
}
