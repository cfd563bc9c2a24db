/*
 * Wraps the dialog_captcha layout, whose root is a RoundCornerFrameLayout with no bound children,
 * so binding is just a checked cast of the root.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.zuiyouLite.widget.RoundCornerFrameLayout;

import sg.selsavik.R;

public final class DialogCaptchaBinding implements ViewBinding {
  @NonNull
  private final RoundCornerFrameLayout rootView;

  private DialogCaptchaBinding(@NonNull RoundCornerFrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RoundCornerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCaptchaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCaptchaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_captcha, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCaptchaBinding bind(@NonNull View rootView) {
    // An explicit null check is needed because no child lookup runs that would otherwise touch the
    // root. The message is the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a RoundCornerFrameLayout.
    return new DialogCaptchaBinding((RoundCornerFrameLayout) rootView);
  }
}
