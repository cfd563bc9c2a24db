/*
 * Binds the pop_ad_common layout, whose LinearLayout root holds a RecyclerView, a report panel
 * with an edit box, a back image, a send label and a text count inside a scroll view. The inflate
 * overloads build the tree and hand its root to bind. bind resolves eight children by id in a
 * fixed order and stops at the first one that is absent. alertDlgRoot is not looked up; it is the
 * root itself, so it and getRoot return the same LinearLayout.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.InterceptLinearLayout;

import sg.selsavik.R;

public final class PopAdCommonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView; no child lookup fills it.
   */
  @NonNull
  public final LinearLayout alertDlgRoot;

  @NonNull
  public final RecyclerView container;

  @NonNull
  public final LinearLayout customReportContainer;

  @NonNull
  public final InterceptLinearLayout llInputContent;

  @NonNull
  public final ImageView reportBack;

  @NonNull
  public final EditText reportEdit;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final TextView sendReport;

  @NonNull
  public final TextView tvInputCount;

  private PopAdCommonBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout alertDlgRoot,
      @NonNull RecyclerView container, @NonNull LinearLayout customReportContainer,
      @NonNull InterceptLinearLayout llInputContent, @NonNull ImageView reportBack,
      @NonNull EditText reportEdit, @NonNull ScrollView scroll, @NonNull TextView sendReport,
      @NonNull TextView tvInputCount) {
    this.rootView = rootView;
    this.alertDlgRoot = alertDlgRoot;
    this.container = container;
    this.customReportContainer = customReportContainer;
    this.llInputContent = llInputContent;
    this.reportBack = reportBack;
    this.reportEdit = reportEdit;
    this.scroll = scroll;
    this.sendReport = sendReport;
    this.tvInputCount = tvInputCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopAdCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopAdCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only gives layout params; addView below needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.pop_ad_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopAdCommonBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      // findChildViewById never returns the root itself, so the root is cast here instead. This
      // throws ClassCastException before any lookup if the root is not a LinearLayout.
      LinearLayout alertDlgRoot = (LinearLayout) rootView;

      // Lookups run in this order, and the first miss ends the search. For example, if both
      // report_edit and send_report are absent, only report_edit is named, because its break comes
      // first.
      id = R.id.container;
      RecyclerView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.custom_report_container;
      LinearLayout customReportContainer = ViewBindings.findChildViewById(rootView, id);
      if (customReportContainer == null) {
        break missingId;
      }

      id = R.id.ll_input_content;
      // The assignment casts to InterceptLinearLayout, so a plain view under ll_input_content
      // throws ClassCastException here rather than reporting a missing id.
      InterceptLinearLayout llInputContent = ViewBindings.findChildViewById(rootView, id);
      if (llInputContent == null) {
        break missingId;
      }

      id = R.id.report_back;
      ImageView reportBack = ViewBindings.findChildViewById(rootView, id);
      if (reportBack == null) {
        break missingId;
      }

      id = R.id.report_edit;
      EditText reportEdit = ViewBindings.findChildViewById(rootView, id);
      if (reportEdit == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.send_report;
      TextView sendReport = ViewBindings.findChildViewById(rootView, id);
      if (sendReport == null) {
        break missingId;
      }

      id = R.id.tv_input_count;
      TextView tvInputCount = ViewBindings.findChildViewById(rootView, id);
      if (tvInputCount == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as alertDlgRoot, so both fields point
      // at one view.
      return new PopAdCommonBinding((LinearLayout) rootView, alertDlgRoot, container,
          customReportContainer, llInputContent, reportBack, reportEdit, scroll, sendReport,
          tvInputCount);
    }
    // id holds the last id assigned before the break, which is the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
