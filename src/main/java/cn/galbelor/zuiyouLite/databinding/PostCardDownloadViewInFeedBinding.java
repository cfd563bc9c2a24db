/*
 * Holds typed references to a download button, its label, a circular percent progress and a
 * progress text found inside a host view, so callers skip repeated id lookups. inflate puts the
 * layout's views straight into a caller-supplied parent and then binds against that parent. bind
 * can also be called alone on any view that already contains all four children, and it throws if
 * one is absent.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.progress.CirclePercentProgress;

import sg.selsavik.R;

public final class PostCardDownloadViewInFeedBinding implements ViewBinding {
  /**
   * Whatever view bind received; after inflate this is the parent itself, not a view created by
   * the inflation.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView downloadBtn;

  @NonNull
  public final AppCompatTextView downloadText;

  @NonNull
  public final CirclePercentProgress percentProgress;

  @NonNull
  public final AppCompatTextView tvProgress;

  private PostCardDownloadViewInFeedBinding(@NonNull View rootView,
      @NonNull AppCompatImageView downloadBtn, @NonNull AppCompatTextView downloadText,
      @NonNull CirclePercentProgress percentProgress, @NonNull AppCompatTextView tvProgress) {
    this.rootView = rootView;
    this.downloadBtn = downloadBtn;
    this.downloadText = downloadText;
    this.percentProgress = percentProgress;
    this.tvProgress = tvProgress;
  }

  /**
   * getRoot hands back the same view passed to bind, so callers get the container that holds the
   * children rather than a separate layout root.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PostCardDownloadViewInFeedBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked first, so a null parent stops here with a message naming the parameter before any
    // inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, the two-argument inflate attaches the new views to it; the returned
    // view is ignored and all lookups run on parent.
    inflater.inflate(R.layout.post_card_download_view_in_feed, parent);
    return bind(parent);
  }

  @NonNull
  public static PostCardDownloadViewInFeedBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break out of the block, it holds the id of the first
    // view not found.
    int id;
    missingId: {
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

      id = R.id.tv_progress;
      AppCompatTextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      return new PostCardDownloadViewInFeedBinding(rootView, downloadBtn, downloadText,
          percentProgress, tvProgress);
    }
    // getResourceName turns the numeric id into its "package:id/name" form; for example, if
    // download_text is absent the message ends in id/download_text and the later lookups never
    // run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
