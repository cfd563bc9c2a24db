/*
 * Binds the report-reason screen: a LinearLayout root holding a toolbar, a text input and a text
 * view. bind resolves the three children in a fixed order. It either returns a binding that holds
 * all of them or throws, naming the first one missing. Both inflate overloads end in bind.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.ui.postdetail.widget.CommonToolbar;

import sg.selsavik.R;
public final class ActivityReportReasonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText reportReasonEdit;

  @NonNull
  public final TextView reportReasonPublish;

  @NonNull
  public final CommonToolbar reportReasonToolbar;

  private ActivityReportReasonBinding(@NonNull LinearLayout rootView,
      @NonNull EditText reportReasonEdit, @NonNull TextView reportReasonPublish,
      @NonNull CommonToolbar reportReasonToolbar) {
    this.rootView = rootView;
    this.reportReasonEdit = reportReasonEdit;
    this.reportReasonPublish = reportReasonPublish;
    this.reportReasonToolbar = reportReasonToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportReasonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the caller to place getRoot() in a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached even when attachToParent is true, because an attached inflate
    // would return parent instead of the layout root that bind must receive.
    View root = inflater.inflate(R.layout.activity_report_reason, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportReasonBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // The order of the lookups decides which id is reported. With the edit text present but
      // report_reason_publish missing, id is left at that value when the break fires.
      id = R.id.report_reason_edit;
      EditText reportReasonEdit = ViewBindings.findChildViewById(rootView, id);
      if (reportReasonEdit == null) {
        break missingId;
      }

      id = R.id.report_reason_publish;
      TextView reportReasonPublish = ViewBindings.findChildViewById(rootView, id);
      if (reportReasonPublish == null) {
        break missingId;
      }

      id = R.id.report_reason_toolbar;
      CommonToolbar reportReasonToolbar = ViewBindings.findChildViewById(rootView, id);
      if (reportReasonToolbar == null) {
        break missingId;
      }

      // The root itself is not looked up; it must be a LinearLayout, or this cast throws
      // ClassCastException.
      return new ActivityReportReasonBinding((LinearLayout) rootView, reportReasonEdit,
          reportReasonPublish, reportReasonToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
