/*
 * Wraps the item_report_text layout, whose root is itself a single AppCompatTextView. Both the
 * root and the reportItem field point to that one view. No child lookups are needed, and bind only
 * checks and casts the root.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import sg.selsavik.R;

public final class ItemReportTextBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView reportItem;

  private ItemReportTextBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView reportItem) {
    this.rootView = rootView;
    this.reportItem = reportItem;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReportTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReportTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_report_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportTextBinding bind(@NonNull View rootView) {
    // The explicit check matters because no id lookup runs that would fail first. Casting null
    // succeeds without error, so without this check a binding with null fields could be built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AppCompatTextView reportItem = (AppCompatTextView) rootView;

    return new ItemReportTextBinding((AppCompatTextView) rootView, reportItem);
  }
}
