/*
 * Binds the view_textview_sheet layout. Its root LinearLayout is exposed both as the root and as
 * linearItem, alongside a divider view and a TextView found by id. Inflation creates the tree and
 * hands it to bind. bind checks dividerLine and then tvItem, and returns the binding only if both
 * exist; otherwise it throws with the missing id's resource name.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.selsavik.R;

public final class ViewTextviewSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final LinearLayout linearItem;

  @NonNull
  public final TextView tvItem;

  private ViewTextviewSheetBinding(@NonNull LinearLayout rootView, @NonNull View dividerLine,
      @NonNull LinearLayout linearItem, @NonNull TextView tvItem) {
    this.rootView = rootView;
    this.dividerLine = dividerLine;
    this.linearItem = linearItem;
    this.tvItem = tvItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTextviewSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTextviewSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_textview_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTextviewSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.dividerLine;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      // linearItem is not looked up: it is the root view itself, so no id check applies, and
      // getRoot and linearItem return the same object.
      LinearLayout linearItem = (LinearLayout) rootView;

      // id is reassigned before each lookup so that, on failure, the code after the block reports
      // this id rather than the earlier one.
      id = R.id.tvItem;
      TextView tvItem = ViewBindings.findChildViewById(rootView, id);
      if (tvItem == null) {
        break missingId;
      }

      return new ViewTextviewSheetBinding((LinearLayout) rootView, dividerLine, linearItem, tvItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
