/*
 * Binds LoginHasPasswordActivity's password view, check button, SMS subtip and licence from a root
 * view. Clicks on the check button, subtip and forget-password text each go through a
 * ThrottledClickListener to checkLoginState, userSMSLogin and forgetPassword. unbind clears the
 * fields and removes all three listeners.
 */
package cn.galbelor.zuiyouLite.feature.account.password;


import butterknife.internal.Utils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import cn.galbelor.zuiyouLite.widget.EditPasswordView;

import app.ui.ThrottledClickListener;
import sg.selsavik.R;

public class LoginHasPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a second unbind throws IllegalStateException.
   */
  public LoginHasPasswordActivity target;

  public View checkBtnView;

  /**
   * The subtip view serves both as a field and as the SMS login link, so its listener must be
   * removed on unbind.
   */
  public View subtipView;

  /**
   * The forget-password view has only a click binding and no activity field.
   */
  public View forgetPasswordView;

  @UiThread
  public LoginHasPasswordActivity_ViewBinding(LoginHasPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.passwordContainer = Utils.findOptionalViewAsType(source, R.id.passwordContainer, "field 'passwordContainer'", EditPasswordView.class);
    view = Utils.findOptionalViewAsType(source, R.id.btn_check_login, "field 'checkBtn' and method 'checkLoginState'", View.class);
    target.checkBtn = Utils.castView(view, R.id.btn_check_login, "field 'checkBtn'", TextView.class);
    checkBtnView = view;
    view.setOnClickListener(new ThrottledClickListener() {
      @Override
      public void onThrottledClick(View v) {
        target.checkLoginState();
      }
    });
    // The same local view variable is reused for each lookup, and each result is saved to its own
    // field before the next one.
    view = Utils.findOptionalViewAsType(source, R.id.tv_register_login_subtip, "field 'tv_register_login_subtip' and method 'userSMSLogin'", View.class);
    target.tv_register_login_subtip = Utils.castView(view, R.id.tv_register_login_subtip, "field 'tv_register_login_subtip'", TextView.class);
    subtipView = view;
    view.setOnClickListener(new ThrottledClickListener() {
      @Override
      public void onThrottledClick(View v) {
        target.userSMSLogin();
      }
    });
    target.licence = Utils.findOptionalViewAsType(source, R.id.licence, "field 'licence'", AppCompatTextView.class);
    // Here the view is stored only for the listener; no target field is assigned.
    view = Utils.findOptionalViewAsType(source, R.id.tv_forget_password, "method 'forgetPassword'", View.class);
    forgetPasswordView = view;
    view.setOnClickListener(new ThrottledClickListener() {
      @Override
      public void onThrottledClick(View v) {
        target.forgetPassword();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginHasPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a repeated unbind throw instead of acting twice.
    this.target = null;

    target.passwordContainer = null;
    target.checkBtn = null;
    target.tv_register_login_subtip = null;
    target.licence = null;

    // Removing all three listeners stops clicks from reaching the activity after unbind.
    checkBtnView.setOnClickListener(null);
    checkBtnView = null;
    subtipView.setOnClickListener(null);
    subtipView = null;
    forgetPasswordView.setOnClickListener(null);
    forgetPasswordView = null;
  }
}
