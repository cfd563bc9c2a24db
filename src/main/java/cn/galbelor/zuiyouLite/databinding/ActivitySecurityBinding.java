/*
 * Inflates or adopts the activity_security layout and keeps typed references to its back image,
 * two SettingItem rows and nav bar, so callers get fields that are known to be non-null. Both
 * inflate overloads end in bind. bind looks up each required child in a fixed order and throws if
 * one is absent. Once construction succeeds, getRoot returns the LinearLayout root.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.ui.setting.SettingItem;

import sg.selsavik.R;

public final class ActivitySecurityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final ImageView back;

  @NonNull
  public final SettingItem bindPhone;

  @NonNull
  public final RelativeLayout navBar;

  @NonNull
  public final SettingItem phoneResetPassword;

  /**
   * This is the same object as rootView_, because bind passes the cast root view for both
   * constructor parameters. It is exposed as a public field in addition to getRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  private ActivitySecurityBinding(@NonNull LinearLayout rootView_, @NonNull ImageView back,
      @NonNull SettingItem bindPhone, @NonNull RelativeLayout navBar,
      @NonNull SettingItem phoneResetPassword, @NonNull LinearLayout rootView) {
    this.rootView_ = rootView_;
    this.back = back;
    this.bindPhone = bindPhone;
    this.navBar = navBar;
    this.phoneResetPassword = phoneResetPassword;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivitySecurityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root view gets no parent-derived layout params and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params and the inflater returns
    // the inflated root rather than the parent. Attaching happens separately below, and
    // attachToParent true needs a non-null parent or addView fails.
    View root = inflater.inflate(R.layout.activity_security, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySecurityBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id currently being looked up, so after a break it names the first
    // missing view. For example, if back is present but bind_phone is absent, the exception
    // reports the resource name for bind_phone.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bind_phone;
      SettingItem bindPhone = ViewBindings.findChildViewById(rootView, id);
      if (bindPhone == null) {
        break missingId;
      }

      id = R.id.nav_bar;
      RelativeLayout navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.phone_reset_password;
      SettingItem phoneResetPassword = ViewBindings.findChildViewById(rootView, id);
      if (phoneResetPassword == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout rootView_ = (LinearLayout) rootView;

      return new ActivitySecurityBinding((LinearLayout) rootView, back, bindPhone, navBar,
          phoneResetPassword, rootView_);
    }
    // This line is reached only through a break. getResourceName turns the numeric id into its
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
