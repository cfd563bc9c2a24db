/*
 * Binds the login message edit layout, exposing errTips, inputCodePanel, loginCodeEdit, sendcode
 * and the plain views line2 and loginWayNumberLine under a LinearLayout root. inflate builds the
 * tree, and bind finds the six children by id in a fixed order. bind stops at the first one
 * missing and throws a NullPointerException with its resource name. A returned binding therefore
 * has every field non-null.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.selsavik.R;
public final class LayoutLoginMessageEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView errTips;

  @NonNull
  public final LinearLayout inputCodePanel;

  @NonNull
  public final View line2;

  @NonNull
  public final EditText loginCodeEdit;

  @NonNull
  public final View loginWayNumberLine;

  @NonNull
  public final TextView sendcode;

  private LayoutLoginMessageEditBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView errTips, @NonNull LinearLayout inputCodePanel,
      @NonNull View line2, @NonNull EditText loginCodeEdit, @NonNull View loginWayNumberLine,
      @NonNull TextView sendcode) {
    this.rootView = rootView;
    this.errTips = errTips;
    this.inputCodePanel = inputCodePanel;
    this.line2 = line2;
    this.loginCodeEdit = loginCodeEdit;
    this.loginWayNumberLine = loginWayNumberLine;
    this.sendcode = sendcode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoginMessageEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoginMessageEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent while the attach itself is done by addView, which
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_login_message_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoginMessageEditBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view is reported by resource name.
    int id;
    missingId: {
      id = R.id.err_tips;
      // errTips is typed as AppCompatTextView, so the view with this id must be of that class or
      // the generic lookup's result fails with ClassCastException here.
      AppCompatTextView errTips = ViewBindings.findChildViewById(rootView, id);
      if (errTips == null) {
        break missingId;
      }

      id = R.id.input_code_panel;
      LinearLayout inputCodePanel = ViewBindings.findChildViewById(rootView, id);
      if (inputCodePanel == null) {
        break missingId;
      }

      id = R.id.line2;
      // line2 and loginWayNumberLine are bound as plain View, so any view class with these ids is
      // accepted.
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.login_code_edit;
      EditText loginCodeEdit = ViewBindings.findChildViewById(rootView, id);
      if (loginCodeEdit == null) {
        break missingId;
      }

      id = R.id.login_way_number_line;
      View loginWayNumberLine = ViewBindings.findChildViewById(rootView, id);
      if (loginWayNumberLine == null) {
        break missingId;
      }

      id = R.id.sendcode;
      TextView sendcode = ViewBindings.findChildViewById(rootView, id);
      if (sendcode == null) {
        break missingId;
      }

      // Example: if every view up to login_code_edit is found but login_way_number_line is not,
      // this is skipped and the exception names login_way_number_line; sendcode is never looked
      // up.
      return new LayoutLoginMessageEditBinding((LinearLayout) rootView, errTips, inputCodePanel,
          line2, loginCodeEdit, loginWayNumberLine, sendcode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
