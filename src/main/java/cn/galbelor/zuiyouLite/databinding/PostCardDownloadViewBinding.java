/*
 * Binds the post card download view's six children to typed fields under a RelativeLayout root.
 * The children are a button container, a download image and text, a CirclePercentProgress, a
 * progress container and a progress text. The inflate overloads inflate the layout and pass its
 * root to bind. bind looks up each child by id in declaration order and builds the object only
 * when all are present. If one is missing, it throws an exception naming the first missing id.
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

public final class PostCardDownloadViewBinding implements ViewBinding {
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

  /**
   * Private, so instances come only from bind, which has already confirmed that each view is
   * non-null.
   */
  private PostCardDownloadViewBinding(@NonNull RelativeLayout rootView,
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
  public static PostCardDownloadViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostCardDownloadViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets the parent shape layout params without attaching. Attaching is
    // handled by the next step, so the value passed to bind is always the layout root.
    View root = inflater.inflate(R.layout.post_card_download_view, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostCardDownloadViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so the error can name the missing one.
    int id;
    missingId: {
      id = R.id.btn_container;
      // findChildViewById returns null when no descendant carries the id, and that null sends
      // control to the error path. The same holds for the five lookups after it.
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
      // The lookup result is used as a CirclePercentProgress, so the view under this id must be of
      // that type.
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

      // Several arguments share a type, two AppCompatTextView and two layouts, so swapping them
      // would still compile. Their order must match the constructor's parameters.
      return new PostCardDownloadViewBinding((RelativeLayout) rootView, btnContainer, downloadBtn,
          downloadText, percentProgress, progressContainer, tvProgress);
    }
    // id is left at the lookup that failed. If downloadText and tvProgress are both missing, id is
    // R.id.download_text, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
