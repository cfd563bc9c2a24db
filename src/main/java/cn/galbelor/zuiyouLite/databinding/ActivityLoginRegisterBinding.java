/*
 * Binds the login and register layout to typed fields: phone-number, password and SMS-code
 * editors, two Group panels, a nav bar and several text links. inflate builds the tree from
 * activity_login_register and hands it to bind. bind checks all fourteen required children one
 * after another and throws on the first one missing. The two Group fields are ConstraintLayout
 * helpers whose visibility is applied to the views they reference, so callers can show or hide the
 * password area and the SMS-code area each as one unit.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.EditPasswordView;
import cn.galbelor.zuiyouLite.widget.EditPhoneNumberView;
import cn.galbelor.zuiyouLite.widget.EditSMSView;
import cn.galbelor.zuiyouLite.widget.toolbar.CommonNavBar;

import sg.selsavik.R;

public final class ActivityLoginRegisterBinding implements ViewBinding {

  /**
   * bind casts the root view to ConstraintLayout; the Group helpers below act only on views laid
   * out by a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditPhoneNumberView accountEdit;

  @NonNull
  public final AppCompatTextView forgetPwd;

  @NonNull
  public final AppCompatTextView goToFeedback;

  @NonNull
  public final AppCompatTextView goToPwd;

  @NonNull
  public final AppCompatTextView goToSms;

  @NonNull
  public final AppCompatTextView licence;

  @NonNull
  public final CommonNavBar loginHeaderBar;

  @NonNull
  public final EditPasswordView pwdCodeEdit;

  /**
   * A Group, not a container: it has no children of its own, and setting its visibility changes
   * every view it references.
   */
  @NonNull
  public final Group pwdPanel;

  @NonNull
  public final EditSMSView smsCodeEdit;

  /**
   * Works like pwdPanel, covering the views of the SMS-code login mode.
   */
  @NonNull
  public final Group smsCodePanel;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView tvLoginPwd;

  @NonNull
  public final AppCompatTextView tvLoginVerifyCode;

  /**
   * Private so that only bind, after every lookup has succeeded, can create an instance.
   */
  private ActivityLoginRegisterBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditPhoneNumberView accountEdit, @NonNull AppCompatTextView forgetPwd,
      @NonNull AppCompatTextView goToFeedback, @NonNull AppCompatTextView goToPwd,
      @NonNull AppCompatTextView goToSms, @NonNull AppCompatTextView licence,
      @NonNull CommonNavBar loginHeaderBar, @NonNull EditPasswordView pwdCodeEdit,
      @NonNull Group pwdPanel, @NonNull EditSMSView smsCodeEdit, @NonNull Group smsCodePanel,
      @NonNull AppCompatTextView title, @NonNull AppCompatTextView tvLoginPwd,
      @NonNull AppCompatTextView tvLoginVerifyCode) {
    this.rootView = rootView;
    this.accountEdit = accountEdit;
    this.forgetPwd = forgetPwd;
    this.goToFeedback = goToFeedback;
    this.goToPwd = goToPwd;
    this.goToSms = goToSms;
    this.licence = licence;
    this.loginHeaderBar = loginHeaderBar;
    this.pwdCodeEdit = pwdCodeEdit;
    this.pwdPanel = pwdPanel;
    this.smsCodeEdit = smsCodeEdit;
    this.smsCodePanel = smsCodePanel;
    this.title = title;
    this.tvLoginPwd = tvLoginPwd;
    this.tvLoginVerifyCode = tvLoginVerifyCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build fitting layout params; attaching happens separately below,
    // so the inflated root rather than the parent is what gets bound.
    View root = inflater.inflate(R.layout.activity_login_register, parent, false);
    // Needs a non-null parent when true; the one-argument overload always passes false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginRegisterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in this fixed order and stop at the first null, so when several views are
    // missing the error names only the earliest one.
    missingId: {
      id = R.id.account_edit;
      EditPhoneNumberView accountEdit = ViewBindings.findChildViewById(rootView, id);
      if (accountEdit == null) {
        break missingId;
      }

      id = R.id.forget_pwd;
      AppCompatTextView forgetPwd = ViewBindings.findChildViewById(rootView, id);
      if (forgetPwd == null) {
        break missingId;
      }

      id = R.id.go_to_feedback;
      AppCompatTextView goToFeedback = ViewBindings.findChildViewById(rootView, id);
      if (goToFeedback == null) {
        break missingId;
      }

      id = R.id.go_to_pwd;
      AppCompatTextView goToPwd = ViewBindings.findChildViewById(rootView, id);
      if (goToPwd == null) {
        break missingId;
      }

      id = R.id.go_to_sms;
      AppCompatTextView goToSms = ViewBindings.findChildViewById(rootView, id);
      if (goToSms == null) {
        break missingId;
      }

      id = R.id.licence;
      AppCompatTextView licence = ViewBindings.findChildViewById(rootView, id);
      if (licence == null) {
        break missingId;
      }

      id = R.id.login_header_bar;
      CommonNavBar loginHeaderBar = ViewBindings.findChildViewById(rootView, id);
      if (loginHeaderBar == null) {
        break missingId;
      }

      id = R.id.pwd_code_edit;
      EditPasswordView pwdCodeEdit = ViewBindings.findChildViewById(rootView, id);
      if (pwdCodeEdit == null) {
        break missingId;
      }

      // A Group carries an id in the layout like any other view, so the same lookup finds it.
      id = R.id.pwd_panel;
      Group pwdPanel = ViewBindings.findChildViewById(rootView, id);
      if (pwdPanel == null) {
        break missingId;
      }

      id = R.id.sms_code_edit;
      EditSMSView smsCodeEdit = ViewBindings.findChildViewById(rootView, id);
      if (smsCodeEdit == null) {
        break missingId;
      }

      id = R.id.sms_code_panel;
      Group smsCodePanel = ViewBindings.findChildViewById(rootView, id);
      if (smsCodePanel == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_login_pwd;
      AppCompatTextView tvLoginPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginPwd == null) {
        break missingId;
      }

      id = R.id.tv_login_verify_code;
      AppCompatTextView tvLoginVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginVerifyCode == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups returned a view; the argument order must match the
      // constructor exactly.
      return new ActivityLoginRegisterBinding((ConstraintLayout) rootView, accountEdit, forgetPwd,
          goToFeedback, goToPwd, goToSms, licence, loginHeaderBar, pwdCodeEdit, pwdPanel,
          smsCodeEdit, smsCodePanel, title, tvLoginPwd, tvLoginVerifyCode);
    }
    // Builds the exception text from the resource name of the id that failed, for example one
    // ending in id/pwd_panel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
