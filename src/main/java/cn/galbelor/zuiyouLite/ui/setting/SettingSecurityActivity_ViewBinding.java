/*
 * Connects SettingSecurityActivity to its layout. The bind_phone and phone_reset_password views
 * are found, cast to SettingItem and stored in the activity's itemBind and itemReset fields. Those
 * two views and back each get a debouncing listener that forwards to target.onClick(View). All
 * three views are also held here so that unbind can remove their listeners. unbind clears target
 * first, which makes a repeated call throw, then nulls the activity's fields and the held views.
 */
package cn.galbelor.zuiyouLite.ui.setting;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sg.selsavik.R;

public class SettingSecurityActivity_ViewBinding implements Unbinder {

  public SettingSecurityActivity target;

  public View viewBindPhone;

  public View viewResetPassword;

  public View viewBack;

  @UiThread
  public SettingSecurityActivity_ViewBinding(final SettingSecurityActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bind_phone, "field 'itemBind' and method 'onClick'");
    // castView fails if the view is not a SettingItem. The same view object then receives the
    // listener, so the field and the click source are one view.
    target.itemBind = Utils.castView(view, R.id.bind_phone, "field 'itemBind'", SettingItem.class);
    viewBindPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_reset_password, "field 'itemReset' and method 'onClick'");
    target.itemReset = Utils.castView(view, R.id.phone_reset_password, "field 'itemReset'", SettingItem.class);
    viewResetPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingSecurityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemBind = null;
    target.itemReset = null;

    viewBindPhone.setOnClickListener(null);
    viewBindPhone = null;
    viewResetPassword.setOnClickListener(null);
    viewResetPassword = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
