/*
 * Binds a download list item layout whose RelativeLayout root holds a thumbnail frame with a cover
 * image and video icon, a progress bar with a percent text, a speed area, a status text, post
 * content text, a title row and a menu anchor view. Inflation builds the tree and passes its root
 * to bind. bind resolves all twelve children by id in a fixed order, returning a binding that
 * holds them or throwing with the name of the first missing id. Callers update progress, speed and
 * status through the public fields, and getRoot supplies the row view.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.image.WebImageView;

import com.vanniktech.emoji.EmojiTextView;

import sg.selsavik.R;
public final class LayoutDownloiadingItemBinding implements ViewBinding {
  /**
   * getRoot returns this root; bind casts the view it receives to RelativeLayout, so any other
   * root type fails there.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar downloadProgressbar;

  @NonNull
  public final LinearLayout downloadedTitle;

  @NonNull
  public final ImageView iconVideo;

  /**
   * Typed as plain View, so its lookup accepts a view of any class with this id; the other eleven
   * lookups fail with a ClassCastException if the class does not match.
   */
  @NonNull
  public final View menuAttch;

  @NonNull
  public final AppCompatTextView percent;

  /**
   * Declared as the emoji library's EmojiTextView, which the layout must use for post_content.
   */
  @NonNull
  public final EmojiTextView postContent;

  @NonNull
  public final RelativeLayout progressContainer;

  @NonNull
  public final AppCompatTextView speed;

  @NonNull
  public final RelativeLayout speedContainer;

  @NonNull
  public final AppCompatTextView statusDes;

  /**
   * The thumbnail frame and the cover image inside it are bound separately, each by its own id.
   */
  @NonNull
  public final FrameLayout thumb;

  @NonNull
  public final WebImageView thumbCover;

  private LayoutDownloiadingItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar downloadProgressbar, @NonNull LinearLayout downloadedTitle,
      @NonNull ImageView iconVideo, @NonNull View menuAttch, @NonNull AppCompatTextView percent,
      @NonNull EmojiTextView postContent, @NonNull RelativeLayout progressContainer,
      @NonNull AppCompatTextView speed, @NonNull RelativeLayout speedContainer,
      @NonNull AppCompatTextView statusDes, @NonNull FrameLayout thumb,
      @NonNull WebImageView thumbCover) {
    this.rootView = rootView;
    this.downloadProgressbar = downloadProgressbar;
    this.downloadedTitle = downloadedTitle;
    this.iconVideo = iconVideo;
    this.menuAttch = menuAttch;
    this.percent = percent;
    this.postContent = postContent;
    this.progressContainer = progressContainer;
    this.speed = speed;
    this.speedContainer = speedContainer;
    this.statusDes = statusDes;
    this.thumb = thumb;
    this.thumbCover = thumbCover;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDownloiadingItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root without parent layout params, for callers that attach it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDownloiadingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can make matching layout params; bind always
    // receives the item root, and attaching happens below only when asked.
    View root = inflater.inflate(R.layout.layout_downloiading_item, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDownloiadingItemBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the error below can name the missing view.
    int id;
    missingId: {
      // Twelve lookups run from download_progressbar to thumb_cover; the first null stops the
      // block, so later ids are not checked.
      id = R.id.download_progressbar;
      ProgressBar downloadProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgressbar == null) {
        break missingId;
      }

      id = R.id.downloaded_title;
      LinearLayout downloadedTitle = ViewBindings.findChildViewById(rootView, id);
      if (downloadedTitle == null) {
        break missingId;
      }

      id = R.id.icon_video;
      ImageView iconVideo = ViewBindings.findChildViewById(rootView, id);
      if (iconVideo == null) {
        break missingId;
      }

      id = R.id.menu_attch;
      View menuAttch = ViewBindings.findChildViewById(rootView, id);
      if (menuAttch == null) {
        break missingId;
      }

      id = R.id.percent;
      AppCompatTextView percent = ViewBindings.findChildViewById(rootView, id);
      if (percent == null) {
        break missingId;
      }

      id = R.id.post_content;
      EmojiTextView postContent = ViewBindings.findChildViewById(rootView, id);
      if (postContent == null) {
        break missingId;
      }

      id = R.id.progress_container;
      RelativeLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.speed;
      AppCompatTextView speed = ViewBindings.findChildViewById(rootView, id);
      if (speed == null) {
        break missingId;
      }

      id = R.id.speed_container;
      RelativeLayout speedContainer = ViewBindings.findChildViewById(rootView, id);
      if (speedContainer == null) {
        break missingId;
      }

      id = R.id.status_des;
      AppCompatTextView statusDes = ViewBindings.findChildViewById(rootView, id);
      if (statusDes == null) {
        break missingId;
      }

      id = R.id.thumb;
      FrameLayout thumb = ViewBindings.findChildViewById(rootView, id);
      if (thumb == null) {
        break missingId;
      }

      id = R.id.thumb_cover;
      WebImageView thumbCover = ViewBindings.findChildViewById(rootView, id);
      if (thumbCover == null) {
        break missingId;
      }

      // Reached only when all twelve views were found, and the root cast requires a
      // RelativeLayout.
      return new LayoutDownloiadingItemBinding((RelativeLayout) rootView, downloadProgressbar,
          downloadedTitle, iconVideo, menuAttch, percent, postContent, progressContainer, speed,
          speedContainer, statusDes, thumb, thumbCover);
    }
    // Example: if the first eight lookups succeed but speed_container is missing, id holds
    // speed_container and its resource name is what the exception reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
