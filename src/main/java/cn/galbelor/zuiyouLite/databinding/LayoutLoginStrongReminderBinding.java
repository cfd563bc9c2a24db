/*
 * Binds four views that are inflated straight into a caller's parent, and keeps that parent as the
 * root. inflate requires a parent, attaches the layout's contents to it and then runs bind over
 * the parent. bind finds each view by id and throws on the first one missing.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import sg.selsavik.R;

public final class LayoutLoginStrongReminderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView btnLogin;

  @NonNull
  public final ConstraintLayout btnTextAndLogin;

  @NonNull
  public final AppCompatImageView loginStrongReminderClose;

  @NonNull
  public final AppCompatTextView loginStrongReminderText;

  private LayoutLoginStrongReminderBinding(@NonNull View rootView,
      @NonNull AppCompatTextView btnLogin, @NonNull ConstraintLayout btnTextAndLogin,
      @NonNull AppCompatImageView loginStrongReminderClose,
      @NonNull AppCompatTextView loginStrongReminderText) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnTextAndLogin = btnTextAndLogin;
    this.loginStrongReminderClose = loginStrongReminderClose;
    this.loginStrongReminderText = loginStrongReminderText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoginStrongReminderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because the annotation alone does not stop a null at run time; without a
    // parent there is nothing to inflate into or bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this overload attaches the inflated views to parent, so bind searches
    // parent's whole subtree. Calling it twice adds a second set, and each lookup returns the
    // first match in the search.
    inflater.inflate(R.layout.layout_login_strong_reminder, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutLoginStrongReminderBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_login;
      AppCompatTextView btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_text_and_login;
      ConstraintLayout btnTextAndLogin = rootView.findViewById(id);
      if (btnTextAndLogin == null) {
        break missingId;
      }

      id = R.id.login_strong_reminder_close;
      AppCompatImageView loginStrongReminderClose = rootView.findViewById(id);
      if (loginStrongReminderClose == null) {
        break missingId;
      }

      id = R.id.login_strong_reminder_text;
      AppCompatTextView loginStrongReminderText = rootView.findViewById(id);
      if (loginStrongReminderText == null) {
        break missingId;
      }

      // rootView is stored uncast as a View, so any parent type works as the root.
      return new LayoutLoginStrongReminderBinding(rootView, btnLogin, btnTextAndLogin,
          loginStrongReminderClose, loginStrongReminderText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
