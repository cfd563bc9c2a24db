/*
 * Binds the newer download card layout, whose root is a RelativeLayout, to typed fields for a
 * button container, the download button and text, a circular percent progress, a progress
 * container and a progress text. Callers either inflate, which creates the tree, may attach it to
 * a parent and then binds, or call bind on a tree they already hold. Each child is looked up in
 * turn, and the first one not found raises a NullPointerException carrying its resource name, so
 * the constructor only ever receives complete sets.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.progress.CirclePercentProgress;

import sg.selsavik.R;

public final class PostCardDownloadViewNewBinding implements ViewBinding {
  /**
   * The layout root as received by bind; it must actually be a RelativeLayout or the cast in bind
   * fails.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnContainer;

  @NonNull
  public final AppCompatImageView downloadBtn;

  @NonNull
  public final AppCompatTextView downloadText;

  @NonNull
  public final CirclePercentProgress percentProgress;

  @NonNull
  public final RelativeLayout progressContainer;

  @NonNull
  public final AppCompatTextView tvProgress;

  private PostCardDownloadViewNewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnContainer, @NonNull AppCompatImageView downloadBtn,
      @NonNull AppCompatTextView downloadText, @NonNull CirclePercentProgress percentProgress,
      @NonNull RelativeLayout progressContainer, @NonNull AppCompatTextView tvProgress) {
    this.rootView = rootView;
    this.btnContainer = btnContainer;
    this.downloadBtn = downloadBtn;
    this.downloadText = downloadText;
    this.percentProgress = percentProgress;
    this.progressContainer = progressContainer;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostCardDownloadViewNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root has no parent yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostCardDownloadViewNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the root detached; when a parent is given it still
    // provides layout params for the new root.
    View root = inflater.inflate(R.layout.post_card_download_view_new, parent, false);
    if (attachToParent) {
      // Attachment is done by hand so the same code path serves both the attached and the detached
      // case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostCardDownloadViewNewBinding bind(@NonNull View rootView) {
    // Assigned before every lookup, which lets the single error path after the block report
    // exactly which id was missing.
    int id;
    missingId: {
      // Children are resolved in the order btn_container, download_btn, download_text,
      // percent_progress, progress_container, tv_progress; the first null ends the search.
      id = R.id.btn_container;
      LinearLayout btnContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnContainer == null) {
        break missingId;
      }

      id = R.id.download_btn;
      AppCompatImageView downloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (downloadBtn == null) {
        break missingId;
      }

      id = R.id.download_text;
      AppCompatTextView downloadText = ViewBindings.findChildViewById(rootView, id);
      if (downloadText == null) {
        break missingId;
      }

      id = R.id.percent_progress;
      CirclePercentProgress percentProgress = ViewBindings.findChildViewById(rootView, id);
      if (percentProgress == null) {
        break missingId;
      }

      id = R.id.progress_container;
      RelativeLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      AppCompatTextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // Reached only when all six lookups returned views, so no field of the binding can be null.
      return new PostCardDownloadViewNewBinding((RelativeLayout) rootView, btnContainer, downloadBtn,
          downloadText, percentProgress, progressContainer, tvProgress);
    }
    // For example, with percent_progress absent but the three earlier views present, id equals
    // R.id.percent_progress here and its name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
