/*
 * Holds typed references into the report_post_view_container layout. It exposes a LinearLayout
 * root, available both through getRoot and as container, plus twenty descendant views found by ID;
 * among them are an AppCompatEditText, a RecyclerView and several image, text and layout views.
 * inflate creates the tree against an optional parent and hands it to bind, and bind can also wrap
 * a tree inflated elsewhere. bind looks up every required ID in a fixed order. It either returns a
 * binding with no null field or throws, naming the first ID it could not find.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.selsavik.R;

public final class ReportPostViewContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind casts the root rather than searching for a child with this name.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout customReportContainer;

  @NonNull
  public final AppCompatImageView dislikeClose;

  @NonNull
  public final LinearLayout dislikeContainer;

  @NonNull
  public final AppCompatTextView dislikeTitle;

  @NonNull
  public final ImageView ivOriginalReportInto;

  @NonNull
  public final ImageView ivReportInto;

  @NonNull
  public final LinearLayout llInputContent;

  @NonNull
  public final AppCompatImageView reportBack;

  @NonNull
  public final RelativeLayout reportContainer;

  @NonNull
  public final LinearLayout reportContainerHead;

  @NonNull
  public final LinearLayout reportContent;

  @NonNull
  public final AppCompatEditText reportEdit;

  @NonNull
  public final AppCompatTextView reportHashTag;

  @NonNull
  public final RelativeLayout reportOriginalContainer;

  @NonNull
  public final LinearLayout reportOriginalContent;

  @NonNull
  public final AppCompatTextView reportOriginalTitle;

  @NonNull
  public final RecyclerView reportTypeList;

  @NonNull
  public final AppCompatTextView sendCustomReport;

  @NonNull
  public final AppCompatTextView sendReport;

  @NonNull
  public final TextView tvInputCount;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found; each argument is stored as given into the field of the same name.
   */
  private ReportPostViewContainerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull LinearLayout customReportContainer,
      @NonNull AppCompatImageView dislikeClose, @NonNull LinearLayout dislikeContainer,
      @NonNull AppCompatTextView dislikeTitle, @NonNull ImageView ivOriginalReportInto,
      @NonNull ImageView ivReportInto, @NonNull LinearLayout llInputContent,
      @NonNull AppCompatImageView reportBack, @NonNull RelativeLayout reportContainer,
      @NonNull LinearLayout reportContainerHead, @NonNull LinearLayout reportContent,
      @NonNull AppCompatEditText reportEdit, @NonNull AppCompatTextView reportHashTag,
      @NonNull RelativeLayout reportOriginalContainer, @NonNull LinearLayout reportOriginalContent,
      @NonNull AppCompatTextView reportOriginalTitle, @NonNull RecyclerView reportTypeList,
      @NonNull AppCompatTextView sendCustomReport, @NonNull AppCompatTextView sendReport,
      @NonNull TextView tvInputCount) {
    this.rootView = rootView;
    this.container = container;
    this.customReportContainer = customReportContainer;
    this.dislikeClose = dislikeClose;
    this.dislikeContainer = dislikeContainer;
    this.dislikeTitle = dislikeTitle;
    this.ivOriginalReportInto = ivOriginalReportInto;
    this.ivReportInto = ivReportInto;
    this.llInputContent = llInputContent;
    this.reportBack = reportBack;
    this.reportContainer = reportContainer;
    this.reportContainerHead = reportContainerHead;
    this.reportContent = reportContent;
    this.reportEdit = reportEdit;
    this.reportHashTag = reportHashTag;
    this.reportOriginalContainer = reportOriginalContainer;
    this.reportOriginalContent = reportOriginalContent;
    this.reportOriginalTitle = reportOriginalTitle;
    this.reportTypeList = reportTypeList;
    this.sendCustomReport = sendCustomReport;
    this.sendReport = sendReport;
    this.tvInputCount = tvInputCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportPostViewContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportPostViewContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can create layout params that fit it. The view is
    // attached separately, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.report_post_view_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportPostViewContainerBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, once the block is left early, it holds exactly the ID
    // whose view was not found.
    int id;
    // Every failed lookup breaks out of this labeled block to the error path below; the return at
    // its end is reachable only when all twenty lookups succeed.
    missingId: {
      // The root doubles as container; a root that is not a LinearLayout fails here with
      // ClassCastException before any lookup runs.
      LinearLayout container = (LinearLayout) rootView;

      // Lookups run in alphabetical order of ID name, which matches field order; that order
      // decides which ID the error reports when several are absent.
      id = R.id.custom_report_container;
      LinearLayout customReportContainer = ViewBindings.findChildViewById(rootView, id);
      // Null means no view beneath the root carries this ID; each lookup handles that the same
      // way, by leaving the block.
      if (customReportContainer == null) {
        break missingId;
      }

      id = R.id.dislike_close;
      AppCompatImageView dislikeClose = ViewBindings.findChildViewById(rootView, id);
      if (dislikeClose == null) {
        break missingId;
      }

      id = R.id.dislike_container;
      LinearLayout dislikeContainer = ViewBindings.findChildViewById(rootView, id);
      if (dislikeContainer == null) {
        break missingId;
      }

      id = R.id.dislike_title;
      AppCompatTextView dislikeTitle = ViewBindings.findChildViewById(rootView, id);
      if (dislikeTitle == null) {
        break missingId;
      }

      id = R.id.iv_original_report_into;
      ImageView ivOriginalReportInto = ViewBindings.findChildViewById(rootView, id);
      if (ivOriginalReportInto == null) {
        break missingId;
      }

      id = R.id.iv_report_into;
      ImageView ivReportInto = ViewBindings.findChildViewById(rootView, id);
      if (ivReportInto == null) {
        break missingId;
      }

      id = R.id.ll_input_content;
      LinearLayout llInputContent = ViewBindings.findChildViewById(rootView, id);
      if (llInputContent == null) {
        break missingId;
      }

      id = R.id.report_back;
      AppCompatImageView reportBack = ViewBindings.findChildViewById(rootView, id);
      if (reportBack == null) {
        break missingId;
      }

      id = R.id.report_container;
      RelativeLayout reportContainer = ViewBindings.findChildViewById(rootView, id);
      if (reportContainer == null) {
        break missingId;
      }

      id = R.id.report_container_head;
      LinearLayout reportContainerHead = ViewBindings.findChildViewById(rootView, id);
      if (reportContainerHead == null) {
        break missingId;
      }

      id = R.id.report_content;
      LinearLayout reportContent = ViewBindings.findChildViewById(rootView, id);
      if (reportContent == null) {
        break missingId;
      }

      id = R.id.report_edit;
      // The result type is inferred from the variable, so a view with this ID that is not an
      // AppCompatEditText fails with ClassCastException rather than producing the missing-view
      // error.
      AppCompatEditText reportEdit = ViewBindings.findChildViewById(rootView, id);
      if (reportEdit == null) {
        break missingId;
      }

      id = R.id.report_hash_tag;
      AppCompatTextView reportHashTag = ViewBindings.findChildViewById(rootView, id);
      if (reportHashTag == null) {
        break missingId;
      }

      id = R.id.report_original_container;
      RelativeLayout reportOriginalContainer = ViewBindings.findChildViewById(rootView, id);
      if (reportOriginalContainer == null) {
        break missingId;
      }

      id = R.id.report_original_content;
      LinearLayout reportOriginalContent = ViewBindings.findChildViewById(rootView, id);
      if (reportOriginalContent == null) {
        break missingId;
      }

      id = R.id.report_original_title;
      AppCompatTextView reportOriginalTitle = ViewBindings.findChildViewById(rootView, id);
      if (reportOriginalTitle == null) {
        break missingId;
      }

      id = R.id.report_type_list;
      RecyclerView reportTypeList = ViewBindings.findChildViewById(rootView, id);
      if (reportTypeList == null) {
        break missingId;
      }

      id = R.id.send_custom_report;
      AppCompatTextView sendCustomReport = ViewBindings.findChildViewById(rootView, id);
      if (sendCustomReport == null) {
        break missingId;
      }

      id = R.id.send_report;
      AppCompatTextView sendReport = ViewBindings.findChildViewById(rootView, id);
      if (sendReport == null) {
        break missingId;
      }

      // tv_input_count is the last lookup; passing it is the only way to reach the return.
      id = R.id.tv_input_count;
      TextView tvInputCount = ViewBindings.findChildViewById(rootView, id);
      if (tvInputCount == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as container, so getRoot() and container return
      // the same object.
      return new ReportPostViewContainerBinding((LinearLayout) rootView, container,
          customReportContainer, dislikeClose, dislikeContainer, dislikeTitle, ivOriginalReportInto,
          ivReportInto, llInputContent, reportBack, reportContainer, reportContainerHead,
          reportContent, reportEdit, reportHashTag, reportOriginalContainer, reportOriginalContent,
          reportOriginalTitle, reportTypeList, sendCustomReport, sendReport, tvInputCount);
    }
    // Example: if report_edit and send_report are both absent, the search stops at report_edit, so
    // id is R.id.report_edit and only that name appears in the message; send_report is never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
