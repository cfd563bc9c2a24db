/*
 * Binds a layout whose root is a LinearLayout with no looked-up children, so bind makes no
 * findViewById calls. Both fields point at the same view: llContainer is the root itself cast to
 * LinearLayout.
 */
package cn.galbelor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.live.R;

public final class ViewLiveHouseNumberTextViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContainer;

  private ViewLiveHouseNumberTextViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContainer) {
    this.rootView = rootView;
    this.llContainer = llContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveHouseNumberTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveHouseNumberTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_live_house_number_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveHouseNumberTextViewBinding bind(@NonNull View rootView) {
    // A runtime check despite @NonNull, so a null root fails here with a NullPointerException
    // naming rootView instead of producing a binding that holds null references.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    LinearLayout llContainer = (LinearLayout) rootView;

    return new ViewLiveHouseNumberTextViewBinding((LinearLayout) rootView, llContainer);
  }
}
