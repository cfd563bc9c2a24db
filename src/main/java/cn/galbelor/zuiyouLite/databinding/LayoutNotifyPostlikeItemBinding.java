/*
 * Binds the post-like notification row layout to typed references for its RelativeLayout root and
 * eleven named child views. Both inflate overloads load the layout and pass it to bind. bind
 * resolves each child by ID in a fixed order and builds the binding only when every one is found.
 * Otherwise it throws, naming the first missing ID by its resource name. All fields are final and
 * set once in the private constructor, so a binding stays tied to the view tree it was built from.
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

import cn.galbelor.zuiyouLite.ui.message.notifypager.widget.LikeHolderAvaterView;
import cn.galbelor.zuiyouLite.widget.NickView;
import cn.galbelor.zuiyouLite.widget.image.WebImageView;

import com.vanniktech.emoji.EmojiTextView;

import sg.selsavik.R;

public final class LayoutNotifyPostlikeItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LikeHolderAvaterView avatarsView;

  @NonNull
  public final RelativeLayout contentContainer;

  @NonNull
  public final AppCompatTextView fromDes;

  @NonNull
  public final ImageView iconVideo;

  @NonNull
  public final EmojiTextView likeDes;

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

  private LayoutNotifyPostlikeItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LikeHolderAvaterView avatarsView, @NonNull RelativeLayout contentContainer,
      @NonNull AppCompatTextView fromDes, @NonNull ImageView iconVideo,
      @NonNull EmojiTextView likeDes, @NonNull NickView nick, @NonNull AppCompatTextView reply,
      @NonNull FrameLayout thumb, @NonNull EmojiTextView thumbBrief,
      @NonNull WebImageView thumbCover, @NonNull AppCompatTextView time) {
    this.rootView = rootView;
    this.avatarsView = avatarsView;
    this.contentContainer = contentContainer;
    this.fromDes = fromDes;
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

  @NonNull
  public static LayoutNotifyPostlikeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotifyPostlikeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build layout params matching
    // parent's type without adding the view; the add happens below only when requested.
    View root = inflater.inflate(R.layout.layout_notify_postlike_item, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws NullPointerException, so
      // callers must supply a parent when they ask to attach.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotifyPostlikeItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching. When a break leaves this block, id names
    // exactly the view that was missing, and no later lookups run.
    missingId: {
      id = R.id.avatars_view;
      LikeHolderAvaterView avatarsView = ViewBindings.findChildViewById(rootView, id);
      if (avatarsView == null) {
        break missingId;
      }

      id = R.id.content_container;
      RelativeLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.from_des;
      AppCompatTextView fromDes = ViewBindings.findChildViewById(rootView, id);
      if (fromDes == null) {
        break missingId;
      }

      id = R.id.icon_video;
      ImageView iconVideo = ViewBindings.findChildViewById(rootView, id);
      if (iconVideo == null) {
        break missingId;
      }

      id = R.id.like_des;
      EmojiTextView likeDes = ViewBindings.findChildViewById(rootView, id);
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

      // The cast assumes the layout root is a RelativeLayout; any other view type throws
      // ClassCastException here, after all child lookups have succeeded.
      return new LayoutNotifyPostlikeItemBinding((RelativeLayout) rootView, avatarsView,
          contentContainer, fromDes, iconVideo, likeDes, nick, reply, thumb, thumbBrief, thumbCover,
          time);
    }
    // Example: if like_des is absent, the four earlier lookups succeed, id holds R.id.like_des,
    // and getResourceName turns it into the package:id/like_des form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
