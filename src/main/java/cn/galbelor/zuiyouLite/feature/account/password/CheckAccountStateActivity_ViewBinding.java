/*
 * Binds CheckAccountStateActivity's phone view, check button and licence text from a root view. It
 * routes check-button clicks through a ThrottledClickListener to checkLoginState, and unbind
 * undoes all of it.
 */
package cn.galbelor.zuiyouLite.feature.account.password;


import butterknife.internal.Utils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import cn.galbelor.zuiyouLite.widget.EditPhoneNumberView;

import app.ui.ThrottledClickListener;
import sg.selsavik.R;

public class CheckAccountStateActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a second unbind throws IllegalStateException.
   */
  public CheckAccountStateActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  public View checkBtnView;

  @UiThread
  public CheckAccountStateActivity_ViewBinding(CheckAccountStateActivity target, View source) {
    this.target = target;

    View view;
    target.editPhoneNumberView = Utils.findOptionalViewAsType(source, R.id.epnv_account_state_edit, "field 'editPhoneNumberView'", EditPhoneNumberView.class);
    // Looked up once as a plain View, so one result serves both the TextView field cast and the
    // click listener.
    view = Utils.findOptionalViewAsType(source, R.id.tv_check_account_state, "field 'checkBtn' and method 'checkLoginState'", View.class);
    target.checkBtn = Utils.castView(view, R.id.tv_check_account_state, "field 'checkBtn'", TextView.class);
    checkBtnView = view;
    view.setOnClickListener(new ThrottledClickListener() {
      @Override
      public void onThrottledClick(View v) {
        target.checkLoginState();
      }
    });
    target.licence = Utils.findOptionalViewAsType(source, R.id.licence, "field 'licence'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckAccountStateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail fast. The fields and listener are then
    // released so the views no longer reach the activity.
    this.target = null;

    target.editPhoneNumberView = null;
    target.checkBtn = null;
    target.licence = null;

    checkBtnView.setOnClickListener(null);
    checkBtnView = null;
  }
}
