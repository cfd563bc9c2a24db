/*
 * Binds the profile recommended tip layout, a LinearLayout root with no children bound by id. bind
 * only null-checks the root and stores that one object in both rootView and alertDlgRoot. Both
 * inflate overloads inflate the layout and pass its root to bind.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import sg.selsavik.R;

public final class PopProfileRecommendedTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout alertDlgRoot;

  private PopProfileRecommendedTipBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout alertDlgRoot) {
    this.rootView = rootView;
    this.alertDlgRoot = alertDlgRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopProfileRecommendedTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopProfileRecommendedTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root matching layout params without
    // attaching it. With attachToParent true a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.pop_profile_recommended_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopProfileRecommendedTipBinding bind(@NonNull View rootView) {
    // With no lookups to fail, a null root is the only rejected input. The message names the
    // parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is reused as alertDlgRoot, so both fields always point to the same view. A
    // non-LinearLayout root throws ClassCastException.
    LinearLayout alertDlgRoot = (LinearLayout) rootView;

    return new PopProfileRecommendedTipBinding((LinearLayout) rootView, alertDlgRoot);
  }
}
