/*
 * Holds typed references to the root LinearLayout of the login password-entry layout and to seven
 * views inside it, each found by id. A caller gets an instance in one of two ways: inflate the
 * layout through either inflate method, which always ends in bind, or pass an already inflated
 * view straight to bind. bind looks the views up in a fixed order and builds the binding only when
 * every lookup succeeds. The first miss ends the search and is thrown as a NullPointerException
 * naming that id. All fields are final, so the references never change after construction.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.selsavik.R;

public final class LayoutLoginPasswordEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView atvInputAtMost;

  @NonNull
  public final AppCompatTextView errTips;

  @NonNull
  public final LinearLayout inputAccountPanel;

  @NonNull
  public final View line1;

  @NonNull
  public final EditText loginWayPasswordEdit;

  @NonNull
  public final RelativeLayout phoneLoginPanel;

  @NonNull
  public final ToggleButton tbLoginPasswordVisible;

  /**
   * The constructor is private, so instances come only from bind, and every argument has already
   * passed its null check there.
   */
  private LayoutLoginPasswordEditBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView atvInputAtMost, @NonNull AppCompatTextView errTips,
      @NonNull LinearLayout inputAccountPanel, @NonNull View line1,
      @NonNull EditText loginWayPasswordEdit, @NonNull RelativeLayout phoneLoginPanel,
      @NonNull ToggleButton tbLoginPasswordVisible) {
    this.rootView = rootView;
    this.atvInputAtMost = atvInputAtMost;
    this.errTips = errTips;
    this.inputAccountPanel = inputAccountPanel;
    this.line1 = line1;
    this.loginWayPasswordEdit = loginWayPasswordEdit;
    this.phoneLoginPanel = phoneLoginPanel;
    this.tbLoginPasswordVisible = tbLoginPasswordVisible;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoginPasswordEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoginPasswordEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and parent is passed only so the root gets layout
    // params that suit that parent. Attaching is done by addView below, so a caller passing
    // attachToParent true must also pass a non-null parent.
    View root = inflater.inflate(R.layout.layout_login_password_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoginPasswordEditBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure path can name the missing view.
    int id;
    // This is a labeled block. Any failed lookup breaks out to the throw below with id still
    // holding the failing id, and only reaching the return skips the throw. If several views are
    // missing, only the first in this order is reported, from atv_input_at_most through
    // tb_login_password_visible.
    missingId: {
      id = R.id.atv_input_at_most;
      AppCompatTextView atvInputAtMost = ViewBindings.findChildViewById(rootView, id);
      if (atvInputAtMost == null) {
        break missingId;
      }

      id = R.id.err_tips;
      AppCompatTextView errTips = ViewBindings.findChildViewById(rootView, id);
      if (errTips == null) {
        break missingId;
      }

      id = R.id.input_account_panel;
      LinearLayout inputAccountPanel = ViewBindings.findChildViewById(rootView, id);
      if (inputAccountPanel == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.login_way_password_edit;
      EditText loginWayPasswordEdit = ViewBindings.findChildViewById(rootView, id);
      if (loginWayPasswordEdit == null) {
        break missingId;
      }

      id = R.id.phone_login_panel;
      RelativeLayout phoneLoginPanel = ViewBindings.findChildViewById(rootView, id);
      if (phoneLoginPanel == null) {
        break missingId;
      }

      id = R.id.tb_login_password_visible;
      ToggleButton tbLoginPasswordVisible = ViewBindings.findChildViewById(rootView, id);
      if (tbLoginPasswordVisible == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a LinearLayout. A root of another type raises
      // ClassCastException here rather than the missing-view error.
      return new LayoutLoginPasswordEditBinding((LinearLayout) rootView, atvInputAtMost, errTips,
          inputAccountPanel, line1, loginWayPasswordEdit, phoneLoginPanel,
          tbLoginPasswordVisible);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the view instead of giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
