/*
 * Binds the template item layout, whose only view is a TextView that serves as both root and
 * content.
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

public final class LayoutTemplateItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView templateItemText;

  private LayoutTemplateItemBinding(@NonNull TextView rootView, @NonNull TextView templateItemText) {
    this.rootView = rootView;
    this.templateItemText = templateItemText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTemplateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTemplateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through addView keeps the inflater's return value as the TextView itself. parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_template_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTemplateItemBinding bind(@NonNull View rootView) {
    // The root has no children to look up, so an explicit null check takes the place of the
    // missing-view error.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // templateItemText is the root itself, so both fields refer to one view. A root that is not a
    // TextView throws ClassCastException.
    TextView templateItemText = (TextView) rootView;

    return new LayoutTemplateItemBinding((TextView) rootView, templateItemText);
  }
}
