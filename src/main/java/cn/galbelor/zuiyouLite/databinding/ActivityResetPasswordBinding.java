/*
 * Binds the reset-password screen: a RelativeLayout root with a phone-number input, an SMS input,
 * a password input, a nav bar, a linear container and several text views. Inflation and binding
 * are separate steps, so bind can also wrap a view that was inflated elsewhere; both inflate
 * overloads funnel into bind. bind checks all ten children in turn and builds the binding only
 * when none is missing. Otherwise it throws a NullPointerException naming the first absent id.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.EditPasswordView;
import cn.galbelor.zuiyouLite.widget.EditPhoneNumberView;
import cn.galbelor.zuiyouLite.widget.EditSMSView;
import cn.galbelor.zuiyouLite.widget.toolbar.CommonNavBar;

import sg.selsavik.R;
public final class ActivityResetPasswordBinding implements ViewBinding {
  /**
   * Private root handed out through getRoot, already typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The public view fields are assigned once in the constructor from bind's lookups, and bind
   * passes only non-null views, so none is null after a successful bind.
   */
  @NonNull
  public final EditPhoneNumberView accountEdit;

  @NonNull
  public final TextView btnCheckLogin;

  @NonNull
  public final AppCompatTextView licence;

  @NonNull
  public final CommonNavBar loginHeaderBar;

  @NonNull
  public final EditPasswordView passwordContainer;

  @NonNull
  public final TextView phoneVerify;

  @NonNull
  public final LinearLayout registerLoginContainer;

  @NonNull
  public final TextView registerLoginTitle;

  @NonNull
  public final TextView resetPwdTips;

  @NonNull
  public final EditSMSView smsContainer;

  private ActivityResetPasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull EditPhoneNumberView accountEdit, @NonNull TextView btnCheckLogin,
      @NonNull AppCompatTextView licence, @NonNull CommonNavBar loginHeaderBar,
      @NonNull EditPasswordView passwordContainer, @NonNull TextView phoneVerify,
      @NonNull LinearLayout registerLoginContainer, @NonNull TextView registerLoginTitle,
      @NonNull TextView resetPwdTips, @NonNull EditSMSView smsContainer) {
    this.rootView = rootView;
    this.accountEdit = accountEdit;
    this.btnCheckLogin = btnCheckLogin;
    this.licence = licence;
    this.loginHeaderBar = loginHeaderBar;
    this.passwordContainer = passwordContainer;
    this.phoneVerify = phoneVerify;
    this.registerLoginContainer = registerLoginContainer;
    this.registerLoginTitle = registerLoginTitle;
    this.resetPwdTips = resetPwdTips;
    this.smsContainer = smsContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflate; the returned root is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, since attaching through the inflater would return parent
    // rather than this layout's root; parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_reset_password, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which therefore needs a non-null parent despite
      // the @Nullable annotation.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetPasswordBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // Ten lookups run in this order, each overwriting id before it searches. For example, if the
      // first four are found and passwordContainer is absent, the block exits with id equal to
      // R.id.passwordContainer and the remaining five are skipped.
      id = R.id.account_edit;
      EditPhoneNumberView accountEdit = ViewBindings.findChildViewById(rootView, id);
      if (accountEdit == null) {
        break missingId;
      }

      id = R.id.btn_check_login;
      TextView btnCheckLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckLogin == null) {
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

      // This id and smsContainer are written in camel case while the rest use underscores, and a
      // reported resource name keeps that spelling.
      id = R.id.passwordContainer;
      EditPasswordView passwordContainer = ViewBindings.findChildViewById(rootView, id);
      if (passwordContainer == null) {
        break missingId;
      }

      id = R.id.phone_verify;
      TextView phoneVerify = ViewBindings.findChildViewById(rootView, id);
      if (phoneVerify == null) {
        break missingId;
      }

      id = R.id.register_login_container;
      LinearLayout registerLoginContainer = ViewBindings.findChildViewById(rootView, id);
      if (registerLoginContainer == null) {
        break missingId;
      }

      id = R.id.register_login_title;
      TextView registerLoginTitle = ViewBindings.findChildViewById(rootView, id);
      if (registerLoginTitle == null) {
        break missingId;
      }

      id = R.id.reset_pwd_tips;
      TextView resetPwdTips = ViewBindings.findChildViewById(rootView, id);
      if (resetPwdTips == null) {
        break missingId;
      }

      id = R.id.smsContainer;
      EditSMSView smsContainer = ViewBindings.findChildViewById(rootView, id);
      if (smsContainer == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; otherwise ClassCastException is
      // thrown here, not the missing-view message.
      return new ActivityResetPasswordBinding((RelativeLayout) rootView, accountEdit, btnCheckLogin,
          licence, loginHeaderBar, passwordContainer, phoneVerify, registerLoginContainer,
          registerLoginTitle, resetPwdTips, smsContainer);
    }
    // Only a break lands here, so id is the first missing view, turned into its full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
