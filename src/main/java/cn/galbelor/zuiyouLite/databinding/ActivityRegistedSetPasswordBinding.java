/*
 * Binds the set-password screen: a RelativeLayout root holding a nav bar, a password input,
 * several text views and a linear container. Either inflate overload builds the view tree and
 * passes it to bind. bind looks up all eight children by id and builds the binding only when every
 * one is present; otherwise it throws, naming the first id it could not find. The fields are final
 * and set once, so they stay tied to that one tree.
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
public final class ActivityRegistedSetPasswordBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnCheckLogin;

  @NonNull
  public final EditPasswordView epvRegistedSetPwd;

  @NonNull
  public final AppCompatTextView licence;

  @NonNull
  public final CommonNavBar loginHeaderBar;

  @NonNull
  public final LinearLayout registerLoginContainer;

  @NonNull
  public final TextView registerLoginContent;

  @NonNull
  public final TextView registerLoginSubtitle;

  @NonNull
  public final TextView registerLoginTitle;

  private ActivityRegistedSetPasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnCheckLogin, @NonNull EditPasswordView epvRegistedSetPwd,
      @NonNull AppCompatTextView licence, @NonNull CommonNavBar loginHeaderBar,
      @NonNull LinearLayout registerLoginContainer, @NonNull TextView registerLoginContent,
      @NonNull TextView registerLoginSubtitle, @NonNull TextView registerLoginTitle) {
    this.rootView = rootView;
    this.btnCheckLogin = btnCheckLogin;
    this.epvRegistedSetPwd = epvRegistedSetPwd;
    this.licence = licence;
    this.loginHeaderBar = loginHeaderBar;
    this.registerLoginContainer = registerLoginContainer;
    this.registerLoginContent = registerLoginContent;
    this.registerLoginSubtitle = registerLoginSubtitle;
    this.registerLoginTitle = registerLoginTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegistedSetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the caller receives a detached root and must add getRoot() to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegistedSetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The view is always built detached and added
    // by hand below, so bind receives the layout's own root rather than parent.
    View root = inflater.inflate(R.layout.activity_registed_set_password, parent, false);
    if (attachToParent) {
      // parent is @Nullable, but this call needs it, so attachToParent true requires a non-null
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegistedSetPasswordBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // The eight lookups run in a fixed order. If btn_check_login and epv_registed_set_pwd exist
      // but licence does not, the block exits after the third lookup and the remaining five ids
      // are never searched.
      id = R.id.btn_check_login;
      TextView btnCheckLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckLogin == null) {
        break missingId;
      }

      id = R.id.epv_registed_set_pwd;
      EditPasswordView epvRegistedSetPwd = ViewBindings.findChildViewById(rootView, id);
      if (epvRegistedSetPwd == null) {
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

      id = R.id.register_login_container;
      LinearLayout registerLoginContainer = ViewBindings.findChildViewById(rootView, id);
      if (registerLoginContainer == null) {
        break missingId;
      }

      id = R.id.register_login_content;
      TextView registerLoginContent = ViewBindings.findChildViewById(rootView, id);
      if (registerLoginContent == null) {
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

      // The cast assumes the layout root is a RelativeLayout; any other root type throws
      // ClassCastException here rather than the missing-view exception.
      return new ActivityRegistedSetPasswordBinding((RelativeLayout) rootView, btnCheckLogin,
          epvRegistedSetPwd, licence, loginHeaderBar, registerLoginContainer, registerLoginContent,
          registerLoginSubtitle, registerLoginTitle);
    }
    // Only a break reaches this point, so id names the first absent view, expanded to its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
