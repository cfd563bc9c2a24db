/*
 * Binds the password-login screen's layout to typed fields, so callers reach its nine child views
 * without doing their own lookups. Callers usually go through inflate, which builds the view tree
 * from activity_login_has_password and passes it to bind. bind can also be called on a tree
 * inflated elsewhere. bind looks up each required child in a fixed order and either returns a
 * fully filled binding or throws, naming the first id it could not find, so an existing binding
 * never holds a null view.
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
import cn.galbelor.zuiyouLite.widget.toolbar.CommonNavBar;

import sg.selsavik.R;

/**
 * 登录页
 * */
public final class ActivityLoginHasPasswordBinding implements ViewBinding {
  /**
   * Root of the bound tree; bind casts the view it receives to RelativeLayout, so a layout whose
   * root has another type fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnCheckLogin;

  @NonNull
  public final AppCompatTextView licence;

  @NonNull
  public final CommonNavBar loginHeaderBar;

  @NonNull
  public final EditPasswordView passwordContainer;

  @NonNull
  public final LinearLayout registerLoginContainer;

  @NonNull
  public final TextView registerLoginSubtitle;

  @NonNull
  public final TextView registerLoginTitle;

  @NonNull
  public final AppCompatTextView tvForgetPassword;

  @NonNull
  public final AppCompatTextView tvRegisterLoginSubtip;

  /**
   * Private so that bind is the only way to build an instance, which means every argument has
   * already been checked for null.
   */
  private ActivityLoginHasPasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnCheckLogin, @NonNull AppCompatTextView licence,
      @NonNull CommonNavBar loginHeaderBar, @NonNull EditPasswordView passwordContainer,
      @NonNull LinearLayout registerLoginContainer, @NonNull TextView registerLoginSubtitle,
      @NonNull TextView registerLoginTitle, @NonNull AppCompatTextView tvForgetPassword,
      @NonNull AppCompatTextView tvRegisterLoginSubtip) {
    this.rootView = rootView;
    this.btnCheckLogin = btnCheckLogin;
    this.licence = licence;
    this.loginHeaderBar = loginHeaderBar;
    this.passwordContainer = passwordContainer;
    this.registerLoginContainer = registerLoginContainer;
    this.registerLoginSubtitle = registerLoginSubtitle;
    this.registerLoginTitle = registerLoginTitle;
    this.tvForgetPassword = tvForgetPassword;
    this.tvRegisterLoginSubtip = tvRegisterLoginSubtip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for a standalone tree: with no parent, the root gets no layout params from a
   * container and is attached nowhere.
   */
  @NonNull
  public static ActivityLoginHasPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginHasPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because LayoutInflater returns the parent instead of the
    // new root when it attaches; passing the parent still gives the root layout params that suit
    // that parent.
    View root = inflater.inflate(R.layout.activity_login_has_password, parent, false);
    // Attaching relies on a non-null parent; the one-argument overload always passes false, so it
    // never reaches addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginHasPasswordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block, skipping the return and landing on the throw
    // below with id still holding the lookup that failed.
    missingId: {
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

      id = R.id.passwordContainer;
      EditPasswordView passwordContainer = ViewBindings.findChildViewById(rootView, id);
      if (passwordContainer == null) {
        break missingId;
      }

      id = R.id.register_login_container;
      LinearLayout registerLoginContainer = ViewBindings.findChildViewById(rootView, id);
      if (registerLoginContainer == null) {
        break missingId;
      }

      id = R.id.register_login_subtitle;
      TextView registerLoginSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (registerLoginSubtitle == null) {
        break missingId;
      }

      id = R.id.register_login_title;
      TextView registerLoginTitle = ViewBindings.findChildViewById(rootView, id);
      if (registerLoginTitle == null) {
        break missingId;
      }

      id = R.id.tv_forget_password;
      AppCompatTextView tvForgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPassword == null) {
        break missingId;
      }

      id = R.id.tv_register_login_subtip;
      AppCompatTextView tvRegisterLoginSubtip = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterLoginSubtip == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned a view; the arguments follow the constructor's
      // order.
      return new ActivityLoginHasPasswordBinding((RelativeLayout) rootView, btnCheckLogin, licence,
          loginHeaderBar, passwordContainer, registerLoginContainer, registerLoginSubtitle,
          registerLoginTitle, tvForgetPassword, tvRegisterLoginSubtip);
    }
    // getResourceName turns the failing integer id into its full resource name, ending in
    // id/licence when the licence view is absent, so the message points at the layout entry rather
    // than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
