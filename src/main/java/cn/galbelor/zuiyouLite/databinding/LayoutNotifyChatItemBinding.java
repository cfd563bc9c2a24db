/*
 * Binds one chat notification row from layout_notify_chat_item: an avatar frame and avatar view, a
 * nickname, an emoji text for the message, a time label and two badge views, all under a
 * RelativeLayout root. inflate produces the tree and hands it to bind, which looks up the seven
 * children in a fixed order and stops at the first missing one. Each public field is set once in
 * the private constructor and cannot be reassigned.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.AvatarView;
import cn.galbelor.zuiyouLite.widget.BadgeTextView;
import cn.galbelor.zuiyouLite.widget.NickView;

import com.vanniktech.emoji.EmojiTextView;

import sg.selsavik.R;

public final class LayoutNotifyChatItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout avatarLayout;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final EmojiTextView content;

  /**
   * crumb and crumbOffical share the BadgeTextView type but come from distinct ids, so both must
   * exist in the layout.
   */
  @NonNull
  public final BadgeTextView crumb;

  @NonNull
  public final BadgeTextView crumbOffical;

  @NonNull
  public final AppCompatTextView msgTime;

  @NonNull
  public final NickView name;

  private LayoutNotifyChatItemBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout avatarLayout, @NonNull AvatarView avatarView,
      @NonNull EmojiTextView content, @NonNull BadgeTextView crumb,
      @NonNull BadgeTextView crumbOffical, @NonNull AppCompatTextView msgTime,
      @NonNull NickView name) {
    this.rootView = rootView;
    this.avatarLayout = avatarLayout;
    this.avatarView = avatarView;
    this.content = content;
    this.crumb = crumb;
    this.crumbOffical = crumbOffical;
    this.msgTime = msgTime;
    this.name = name;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotifyChatItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it directly.
   */
  @NonNull
  public static LayoutNotifyChatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_notify_chat_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotifyChatItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // avatar_layout is searched before avatar_view; each lookup scans the descendants of
      // rootView, so nesting depth does not matter.
      id = R.id.avatar_layout;
      FrameLayout avatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.avatar_view;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.content;
      EmojiTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // Example: a row with both badges missing reports crumb, since the chain breaks at the first
      // null and id stays R.id.crumb.
      id = R.id.crumb;
      BadgeTextView crumb = ViewBindings.findChildViewById(rootView, id);
      if (crumb == null) {
        break missingId;
      }

      id = R.id.crumb_offical;
      BadgeTextView crumbOffical = ViewBindings.findChildViewById(rootView, id);
      if (crumbOffical == null) {
        break missingId;
      }

      id = R.id.msg_time;
      AppCompatTextView msgTime = ViewBindings.findChildViewById(rootView, id);
      if (msgTime == null) {
        break missingId;
      }

      id = R.id.name;
      NickView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Seven successful lookups reach this point; the constructor only stores references and does
      // no further checks.
      return new LayoutNotifyChatItemBinding((RelativeLayout) rootView, avatarLayout, avatarView,
          content, crumb, crumbOffical, msgTime, name);
    }
    // Reads the id left by the failed lookup; the block is left only by break, so this line never
    // runs after a successful return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
