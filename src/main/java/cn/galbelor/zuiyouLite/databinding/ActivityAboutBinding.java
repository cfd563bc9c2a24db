/*
 * Holds typed references to the views of the activity_about layout so callers can reach them
 * without repeated lookups. Both inflate methods end in bind, and a caller that already has an
 * inflated root can call bind directly. bind finds each required child by ID and only then calls
 * the constructor, which just stores the results, so every public field is non-null once an
 * instance exists.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.ui.setting.SettingItem;

import sg.selsavik.R;

public final class ActivityAboutBinding implements ViewBinding {
  /**
   * Backing value for getRoot. bind passes the same LinearLayout both here and to the public
   * rootView field, so the two names refer to one object.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final AppCompatImageView appLogo;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RelativeLayout navBar;

  @NonNull
  public final SettingItem privicyPolicy;

  /**
   * This is the same object that getRoot returns, exposed as a public field.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SettingItem termOfServices;

  @NonNull
  public final AppCompatTextView version;

  private ActivityAboutBinding(@NonNull LinearLayout rootView_, @NonNull AppCompatImageView appLogo,
      @NonNull ImageView back, @NonNull RelativeLayout navBar, @NonNull SettingItem privicyPolicy,
      @NonNull LinearLayout rootView, @NonNull SettingItem termOfServices,
      @NonNull AppCompatTextView version) {
    this.rootView_ = rootView_;
    this.appLogo = appLogo;
    this.back = back;
    this.navBar = navBar;
    this.privicyPolicy = privicyPolicy;
    this.rootView = rootView;
    this.termOfServices = termOfServices;
    this.version = version;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  /**
   * Passes a null parent, so the root gets no layout params from a container and stays detached.
   */
  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot true, inflate would return parent rather than the layout root, so the
    // layout is inflated detached and added afterwards. parent must be non-null whenever
    // attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID currently being looked up. Breaking out of the labeled block
    // therefore reports the first view not found, and the checks stop at that first miss.
    missingId: {
      id = R.id.app_logo;
      AppCompatImageView appLogo = ViewBindings.findChildViewById(rootView, id);
      if (appLogo == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.nav_bar;
      RelativeLayout navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.privicy_policy;
      SettingItem privicyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privicyPolicy == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout. This line is not
      // reached when an earlier lookup fails.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.term_of_services;
      SettingItem termOfServices = ViewBindings.findChildViewById(rootView, id);
      if (termOfServices == null) {
        break missingId;
      }

      id = R.id.version;
      AppCompatTextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      return new ActivityAboutBinding(rootView_, appLogo, back, navBar, privicyPolicy,
          rootView_, termOfServices, version);
    }
    // For example, if the back view is absent, id still equals R.id.back, and the message ends
    // with its resource name in the form package:id/back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
