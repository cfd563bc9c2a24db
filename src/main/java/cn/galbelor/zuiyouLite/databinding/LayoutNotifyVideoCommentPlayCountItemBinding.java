/*
 * Wraps one inflated layout whose root is a ConstraintLayout and gives callers typed, final
 * references to seven of its descendant views. Both inflate overloads end in bind, so every
 * instance, however obtained, has had each child looked up once and checked as present. A missing
 * child fails construction instead of leaving a null field.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.AvatarView;
import cn.galbelor.zuiyouLite.widget.image.WebImageView;

import com.vanniktech.emoji.EmojiTextView;

import sg.selsavik.R;

public final class LayoutNotifyVideoCommentPlayCountItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatarsImage;

  @NonNull
  public final ConstraintLayout avatarsView;

  @NonNull
  public final EmojiTextView des;

  @NonNull
  public final ImageView iconVideo;

  @NonNull
  public final FrameLayout thumb;

  @NonNull
  public final WebImageView thumbCover;

  @NonNull
  public final AppCompatTextView time;

  private LayoutNotifyVideoCommentPlayCountItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView avatarsImage, @NonNull ConstraintLayout avatarsView,
      @NonNull EmojiTextView des, @NonNull ImageView iconVideo, @NonNull FrameLayout thumb,
      @NonNull WebImageView thumbCover, @NonNull AppCompatTextView time) {
    this.rootView = rootView;
    this.avatarsImage = avatarsImage;
    this.avatarsView = avatarsView;
    this.des = des;
    this.iconVideo = iconVideo;
    this.thumb = thumb;
    this.thumbCover = thumbCover;
    this.time = time;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Narrows the interface return type to ConstraintLayout; this is the same object bind
    // received.
    return rootView;
  }

  @NonNull
  public static LayoutNotifyVideoCommentPlayCountItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the root gets no parent-derived layout params and is attached nowhere,
    // so the caller must add getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotifyVideoCommentPlayCountItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here and the parent only supplies layout params. Attaching is
    // left to addView below so that bind still receives the layout's own root.
    View root = inflater.inflate(R.layout.layout_notify_video_comment_play_count_item, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; a null one with attachToParent true throws NullPointerException
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotifyVideoCommentPlayCountItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still holding that view's id, since later
    // assignments never run. For example, if des is absent, id is R.id.des and the exception below
    // names it.
    missingId: {
      id = R.id.avatars_image;
      AvatarView avatarsImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarsImage == null) {
        break missingId;
      }

      id = R.id.avatars_view;
      ConstraintLayout avatarsView = ViewBindings.findChildViewById(rootView, id);
      if (avatarsView == null) {
        break missingId;
      }

      id = R.id.des;
      EmojiTextView des = ViewBindings.findChildViewById(rootView, id);
      if (des == null) {
        break missingId;
      }

      id = R.id.icon_video;
      ImageView iconVideo = ViewBindings.findChildViewById(rootView, id);
      if (iconVideo == null) {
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

      id = R.id.time;
      AppCompatTextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast throws ClassCastException for a
      // root of another type.
      return new LayoutNotifyVideoCommentPlayCountItemBinding((ConstraintLayout) rootView,
          avatarsImage, avatarsView, des, iconVideo, thumb, thumbCover, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
