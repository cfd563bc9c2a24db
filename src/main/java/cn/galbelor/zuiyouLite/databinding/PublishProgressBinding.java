/*
 * Wraps the publish_progress layout, whose root must be a RelativeLayout, and exposes only that
 * root. The inflate overloads create the view tree and pass it to bind, which wraps a tree that
 * already exists.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import sg.selsavik.R;

public final class PublishProgressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private PublishProgressBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublishProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublishProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater build layout params suited to parent;
    // addView then attaches, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.publish_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublishProgressBinding bind(@NonNull View rootView) {
    // A non-null root that is not a RelativeLayout fails at the cast below with ClassCastException
    // instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PublishProgressBinding((RelativeLayout) rootView);
  }
}
