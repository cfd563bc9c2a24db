/*
 * Wraps the comment-dislike notification row layout in an object with one typed field for each
 * required child view. Either inflate overload builds the view tree from
 * layout_notify_comment_dislike_item and hands its root to bind. bind looks up ten views by id and
 * passes them to the private constructor, together with the root cast to RelativeLayout. Each
 * field is final and is set only there, so a returned binding never holds a null view. If any
 * required id is absent, bind throws instead of returning a partial binding, and names the first
 * id it failed to find.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.AvatarView;
import cn.galbelor.zuiyouLite.widget.NickView;
import cn.galbelor.zuiyouLite.widget.image.WebImageView;

import com.vanniktech.emoji.EmojiTextView;

import sg.selsavik.R;

public final class LayoutNotifyCommentDislikeItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to RelativeLayout, so a layout whose root is another
   * view type fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AvatarView avatarsView;

  @NonNull
  public final RelativeLayout contentContainer;

  @NonNull
  public final ImageView iconVideo;

  @NonNull
  public final AppCompatTextView likeDes;

  @NonNull
  public final NickView nick;

  @NonNull
  public final AppCompatTextView reply;

  @NonNull
  public final FrameLayout thumb;

  @NonNull
  public final EmojiTextView thumbBrief;

  @NonNull
  public final WebImageView thumbCover;

  @NonNull
  public final AppCompatTextView time;

  /**
   * Private, so bind is the only way to get an instance; by the time it runs, every argument has
   * already passed its null check.
   */
  private LayoutNotifyCommentDislikeItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AvatarView avatarsView, @NonNull RelativeLayout contentContainer,
      @NonNull ImageView iconVideo, @NonNull AppCompatTextView likeDes, @NonNull NickView nick,
      @NonNull AppCompatTextView reply, @NonNull FrameLayout thumb,
      @NonNull EmojiTextView thumbBrief, @NonNull WebImageView thumbCover,
      @NonNull AppCompatTextView time) {
    this.rootView = rootView;
    this.avatarsView = avatarsView;
    this.contentContainer = contentContainer;
    this.iconVideo = iconVideo;
    this.likeDes = likeDes;
    this.nick = nick;
    this.reply = reply;
    this.thumb = thumb;
    this.thumbBrief = thumbBrief;
    this.thumbCover = thumbCover;
    this.time = time;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root receives no layout parameters from a container, and it stays detached
   * until the caller adds it.
   */
  @NonNull
  public static LayoutNotifyCommentDislikeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotifyCommentDislikeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent fixed at false lets the parent supply only layout parameters;
    // the root is added afterwards with addView, so passing true with a null parent fails at that
    // call.
    View root = inflater.inflate(R.layout.layout_notify_comment_dislike_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotifyCommentDislikeItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first failure, so with both thumb and time
      // absent the exception names thumb.
      id = R.id.avatars_view;
      AvatarView avatarsView = ViewBindings.findChildViewById(rootView, id);
      if (avatarsView == null) {
        break missingId;
      }

      id = R.id.content_container;
      RelativeLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.icon_video;
      ImageView iconVideo = ViewBindings.findChildViewById(rootView, id);
      if (iconVideo == null) {
        break missingId;
      }

      id = R.id.like_des;
      AppCompatTextView likeDes = ViewBindings.findChildViewById(rootView, id);
      if (likeDes == null) {
        break missingId;
      }

      id = R.id.nick;
      NickView nick = ViewBindings.findChildViewById(rootView, id);
      if (nick == null) {
        break missingId;
      }

      id = R.id.reply;
      AppCompatTextView reply = ViewBindings.findChildViewById(rootView, id);
      if (reply == null) {
        break missingId;
      }

      id = R.id.thumb;
      FrameLayout thumb = ViewBindings.findChildViewById(rootView, id);
      if (thumb == null) {
        break missingId;
      }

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

      id = R.id.time;
      AppCompatTextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeeded.
      return new LayoutNotifyCommentDislikeItemBinding((RelativeLayout) rootView, avatarsView,
          contentContainer, iconVideo, likeDes, nick, reply, thumb, thumbBrief, thumbCover, time);
    }
    // Converts the int id back to its full resource name, in the form package:id/entry, so the
    // exception message names the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
