/*
 * Binds a single recommended-image cell: a FrameLayout root that also serves as the thumb, plus a
 * video icon, a brief text and a cover image. The inflate overloads defer to bind, which resolves
 * the three children by ID. bind fails with the resource name of the first missing ID. The thumb
 * field and the root are the same object.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.image.WebImageView;

import com.vanniktech.emoji.EmojiTextView;

import sg.selsavik.R;

public final class LayoutNotifyRecommendSingleImageViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView iconVideo;

  @NonNull
  public final FrameLayout thumb;

  @NonNull
  public final EmojiTextView thumbBrief;

  @NonNull
  public final WebImageView thumbCover;

  private LayoutNotifyRecommendSingleImageViewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView iconVideo, @NonNull FrameLayout thumb,
      @NonNull EmojiTextView thumbBrief, @NonNull WebImageView thumbCover) {
    this.rootView = rootView;
    this.iconVideo = iconVideo;
    this.thumb = thumb;
    this.thumbBrief = thumbBrief;
    this.thumbCover = thumbCover;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotifyRecommendSingleImageViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotifyRecommendSingleImageViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent only for layout params; attaching is handled by the check that
    // follows.
    View root = inflater.inflate(R.layout.layout_notify_recommend_single_image_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotifyRecommendSingleImageViewBinding bind(@NonNull View rootView) {
    int id;
    // Only icon_video, thumb_brief and thumb_cover are looked up. thumb is cast from the root
    // between the first and second lookups, so a root that is not a FrameLayout throws
    // ClassCastException right after icon_video is found.
    missingId: {
      id = R.id.icon_video;
      ImageView iconVideo = ViewBindings.findChildViewById(rootView, id);
      if (iconVideo == null) {
        break missingId;
      }

      // The root layout itself serves as the thumb container
      FrameLayout thumb = (FrameLayout) rootView;

      // ViewBindings.findChildViewById searches only below rootView, so the root cannot be matched
      // by ID; thumb has no lookup and can never be the reported missing ID.
      id = R.id.thumb_brief;
      EmojiTextView thumbBrief = ViewBindings.findChildViewById(rootView, id);
      if (thumbBrief == null) {
        break missingId;
      }

      id = R.id.thumb_cover;
      WebImageView thumbCover = ViewBindings.findChildViewById(rootView, id);
      if (thumbCover == null) {
        break missingId;
      }

      // rootView and thumb refer to the same view, so changes made through getRoot or through
      // thumb act on one layout.
      return new LayoutNotifyRecommendSingleImageViewBinding((FrameLayout) rootView, iconVideo,
          thumb, thumbBrief, thumbCover);
    }
    // id still holds the ID of the failed lookup, which is icon_video, thumb_brief or thumb_cover.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
