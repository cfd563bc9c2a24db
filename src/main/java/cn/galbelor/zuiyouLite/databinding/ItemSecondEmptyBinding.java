/*
 * Wraps the item_second_empty layout, whose LinearLayout root has no bound children, so the
 * binding holds only the root returned by getRoot.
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

public final class ItemSecondEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemSecondEmptyBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSecondEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSecondEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params from that
    // parent. Adding it by hand afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.item_second_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSecondEmptyBinding bind(@NonNull View rootView) {
    // No child lookups happen here, so this null check and the LinearLayout cast below are the
    // only validation of rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemSecondEmptyBinding((LinearLayout) rootView);
  }
}
