/*
 * Binds a layout whose root is itself a TextView with no named children, so the binding holds only
 * that root.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import sg.selsavik.R;

public final class LayoutNotifyReadHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private LayoutNotifyReadHeaderBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotifyReadHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotifyReadHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent for layout params but attached only below, when
    // attachToParent is set.
    View root = inflater.inflate(R.layout.layout_notify_read_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotifyReadHeaderBinding bind(@NonNull View rootView) {
    // Because no child lookups can fail here, this explicit check is the only guard against a null
    // view before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a TextView.
    return new LayoutNotifyReadHeaderBinding((TextView) rootView);
  }
}
