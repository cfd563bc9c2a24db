/*
 * Wraps the activity_unregister_set_pwd layout in one object that holds its RelativeLayout root
 * and seven child views as typed public fields. Callers either inflate the layout through one of
 * the two inflate methods or hand an existing view tree to bind. Both paths end in bind, which
 * looks up every child by id and builds the object only after all of them are found. A missing
 * view stops binding with a NullPointerException that names its resource, so an instance never
 * carries a null field.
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

public final class ActivityUnregisterSetPwdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnCheckLogin;

  @NonNull
  public final EditPasswordView epvUnregisterSetPwd;

  @NonNull
  public final AppCompatTextView licence;

  @NonNull
  public final CommonNavBar loginHeaderBar;

  @NonNull
  public final LinearLayout registerLoginContainer;

  @NonNull
  public final TextView registerLoginSubtitle;

  @NonNull
  public final TextView registerLoginTitle;

  /**
   * Private, so instances come only from bind, which has already confirmed that each argument is
   * non-null.
   */
  private ActivityUnregisterSetPwdBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnCheckLogin, @NonNull EditPasswordView epvUnregisterSetPwd,
      @NonNull AppCompatTextView licence, @NonNull CommonNavBar loginHeaderBar,
      @NonNull LinearLayout registerLoginContainer, @NonNull TextView registerLoginSubtitle,
      @NonNull TextView registerLoginTitle) {
    this.rootView = rootView;
    this.btnCheckLogin = btnCheckLogin;
    this.epvUnregisterSetPwd = epvUnregisterSetPwd;
    this.licence = licence;
    this.loginHeaderBar = loginHeaderBar;
    this.registerLoginContainer = registerLoginContainer;
    this.registerLoginSubtitle = registerLoginSubtitle;
    this.registerLoginTitle = registerLoginTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnregisterSetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnregisterSetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed to the inflater and attaching is done by hand, so the inflater
    // returns the layout's own root rather than the parent, and that root is what bind expects.
    View root = inflater.inflate(R.layout.activity_unregister_set_pwd, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnregisterSetPwdBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this fixed order, and id is set before each one so that on a miss it
      // already holds the id to report.
      id = R.id.btn_check_login;
      TextView btnCheckLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckLogin == null) {
        break missingId;
      }

      id = R.id.epv_unregister_set_pwd;
      EditPasswordView epvUnregisterSetPwd = ViewBindings.findChildViewById(rootView, id);
      if (epvUnregisterSetPwd == null) {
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

      // The root is cast without a check; a tree whose root is not a RelativeLayout fails with
      // ClassCastException here, after every child lookup has succeeded.
      return new ActivityUnregisterSetPwdBinding((RelativeLayout) rootView, btnCheckLogin,
          epvUnregisterSetPwd, licence, loginHeaderBar, registerLoginContainer,
          registerLoginSubtitle, registerLoginTitle);
    }
    // Reached only through a break, so id is the first missing view in lookup order: a tree
    // lacking both licence and the title reports licence. getResourceName expands the id into its
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
