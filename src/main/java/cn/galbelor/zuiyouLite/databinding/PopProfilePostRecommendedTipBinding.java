/*
 * Binds the profile post-recommended tip layout, a LinearLayout root with no child views bound by
 * id. bind does no lookups. It rejects a null root and stores the same root object as both
 * rootView and alertDlgRoot. The inflate overloads produce that root and always end in bind.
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

public final class PopProfilePostRecommendedTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout alertDlgRoot;

  private PopProfilePostRecommendedTipBinding(@NonNull LinearLayout rootView,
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
  public static PopProfilePostRecommendedTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopProfilePostRecommendedTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes layout params. With attachToParent true it must be non-null,
    // or the following addView throws NullPointerException.
    View root = inflater.inflate(R.layout.pop_profile_post_recommended_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopProfilePostRecommendedTipBinding bind(@NonNull View rootView) {
    // A null root is the only failure bind checks for, since no child views need finding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // alertDlgRoot and rootView end up as one object. A root of another type throws
    // ClassCastException at this cast.
    LinearLayout alertDlgRoot = (LinearLayout) rootView;

    return new PopProfilePostRecommendedTipBinding((LinearLayout) rootView, alertDlgRoot);
  }
}
