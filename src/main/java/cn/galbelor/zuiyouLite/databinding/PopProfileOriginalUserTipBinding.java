/*
 * Binds the profile original-user tip layout, whose LinearLayout root has no child views bound by
 * id. bind therefore never looks anything up. It checks the root for null, and rootView and
 * alertDlgRoot both hold the same root object. inflate always ends in bind.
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

public final class PopProfileOriginalUserTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout alertDlgRoot;

  private PopProfileOriginalUserTipBinding(@NonNull LinearLayout rootView,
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
  public static PopProfileOriginalUserTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopProfileOriginalUserTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false means the parent only supplies layout params. A true attachToParent with
    // a null parent makes the next step's addView throw NullPointerException.
    View root = inflater.inflate(R.layout.pop_profile_original_user_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopProfileOriginalUserTipBinding bind(@NonNull View rootView) {
    // With no lookups, a null root is the one input bind rejects. The exception message names the
    // parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // alertDlgRoot is the root itself. A root that is not a LinearLayout throws ClassCastException
    // here.
    LinearLayout alertDlgRoot = (LinearLayout) rootView;

    return new PopProfileOriginalUserTipBinding((LinearLayout) rootView, alertDlgRoot);
  }
}
