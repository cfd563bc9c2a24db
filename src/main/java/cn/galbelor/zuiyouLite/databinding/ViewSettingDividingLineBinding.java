/*
 * Binds a layout whose views are inflated straight into a parent the caller supplies; that parent
 * becomes the binding's root, and no child views are looked up.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import sg.selsavik.R;

public final class ViewSettingDividingLineBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ViewSettingDividingLineBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSettingDividingLineBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate adds the inflated views to parent, so parent itself is the root
    // passed to bind.
    inflater.inflate(R.layout.view_setting_dividing_line, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSettingDividingLineBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any view is accepted; no id checks are made.
    return new ViewSettingDividingLineBinding(rootView);
  }
}
