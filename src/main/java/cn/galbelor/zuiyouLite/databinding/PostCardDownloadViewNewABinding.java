/*
 * Binds a download card layout rooted in a RelativeLayout, giving direct access to a button
 * container, the download button and its text, a circular percent progress, the progress container
 * and a progress text. inflate builds the view tree from the layout, optionally adds it to a
 * parent, and passes it to bind. bind finds all six children in declaration order. It stops at the
 * first absent one and throws a NullPointerException naming that id, so a binding is never created
 * with a missing field.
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

public final class PostCardDownloadViewNewABinding implements ViewBinding {
  /**
   * Always the view given to bind, cast to RelativeLayout; any other root type makes bind throw a
   * ClassCastException.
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

  private PostCardDownloadViewNewABinding(@NonNull RelativeLayout rootView,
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
  public static PostCardDownloadViewNewABinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: inflates without a parent, leaving the caller to attach getRoot() wherever
    // it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostCardDownloadViewNewABinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the parent only shapes layout params
    // and the explicit addView below decides attachment.
    View root = inflater.inflate(R.layout.post_card_download_view_new_a, parent, false);
    if (attachToParent) {
      // Adds the new root as the last child of parent; a null parent with attachToParent true
      // would throw here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostCardDownloadViewNewABinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; the break leaves it pointing at the missing view for
    // the error message.
    int id;
    missingId: {
      // btn_container is checked first, so if several children are absent the exception reports
      // this one before any later id.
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

      // Every lookup has succeeded at this point, so all six fields are non-null as their
      // annotations promise.
      return new PostCardDownloadViewNewABinding((RelativeLayout) rootView, btnContainer,
          downloadBtn, downloadText, percentProgress, progressContainer, tvProgress);
    }
    // Converts the id into its resource name, so a missing tv_progress, for example, yields a
    // message ending in id/tv_progress instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
