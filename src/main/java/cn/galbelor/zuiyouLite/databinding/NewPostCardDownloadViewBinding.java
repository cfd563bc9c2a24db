/*
 * Binds the download control on a post card: a button container with an icon and a label, and a
 * progress container holding a circular percent indicator and a progress text. It is inflated
 * straight into a caller-supplied parent, and that parent becomes the binding's root, so getRoot
 * returns the parent rather than a view owned by this layout. bind searches the parent for the six
 * child IDs and fails on the first one absent.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.progress.CirclePercentProgress;

import sg.selsavik.R;
public final class NewPostCardDownloadViewBinding implements ViewBinding {
  /**
   * Typed as a plain View because the root is whatever view bind was given. From inflate, that is
   * the caller's parent, not a fixed layout class.
   */
  @NonNull
  private final View rootView;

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

  private NewPostCardDownloadViewBinding(@NonNull View rootView,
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
  public View getRoot() {
    return rootView;
  }

  /**
   * There is only this one inflate overload: the parent is mandatory because the layout's views
   * are added into it directly.
   */
  @NonNull
  public static NewPostCardDownloadViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check throws with the parameter name before any inflation, so nothing is added
    // to a missing parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to parent and returns parent, so the result is
    // not kept; bind is then run on parent.
    inflater.inflate(R.layout.new_post_card_download_view, parent);
    return bind(parent);
  }

  @NonNull
  public static NewPostCardDownloadViewBinding bind(@NonNull View rootView) {
    int id;
    // The search order is btn_container, download_btn, download_text, percent_progress,
    // progress_container, tv_progress, and only the first missing ID is reported.
    missingId: {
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

      // rootView is stored without a cast, so any view containing the six IDs is accepted as the
      // root.
      return new NewPostCardDownloadViewBinding(rootView, btnContainer, downloadBtn, downloadText,
          percentProgress, progressContainer, tvProgress);
    }
    // Only reached through a break, with id still holding the ID that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
