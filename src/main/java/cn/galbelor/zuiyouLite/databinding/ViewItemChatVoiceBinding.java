/*
 * Binds the view_item_chat_voice layout to nine typed child views under a RelativeLayout root.
 * Besides the avatar and note views, these include a BadgeTextView, an AppCompatTextView and two
 * AppCompatImageViews. Inflation goes through the two inflate overloads into bind. Only bind
 * checks every id and calls the private constructor, so an instance exists only with all nine
 * views present. Fields are final and set once, so a binding stays tied to the hierarchy it was
 * built from.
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

import cn.galbelor.zuiyouLite.ui.message.widget.MsgNoteView;
import cn.galbelor.zuiyouLite.widget.AvatarView;
import cn.galbelor.zuiyouLite.widget.BadgeTextView;
import cn.galbelor.zuiyouLite.widget.image.WebImageView;

import sg.selsavik.R;

public final class ViewItemChatVoiceBinding implements ViewBinding {
  /**
   * The root is also a RelativeLayout but is a different view from the container field: the root
   * is passed in, while container is found under R.id.container.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WebImageView avatar;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final BadgeTextView badgeNew;

  @NonNull
  public final LinearLayout chatVoiceContainer;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final AppCompatTextView duration;

  @NonNull
  public final MsgNoteView msgNoteView;

  /**
   * voiceBuffering and voiceStatus share a type, so only their ids tell them apart.
   */
  @NonNull
  public final AppCompatImageView voiceBuffering;

  @NonNull
  public final AppCompatImageView voiceStatus;

  private ViewItemChatVoiceBinding(@NonNull RelativeLayout rootView, @NonNull WebImageView avatar,
      @NonNull AvatarView avatarView, @NonNull BadgeTextView badgeNew,
      @NonNull LinearLayout chatVoiceContainer, @NonNull RelativeLayout container,
      @NonNull AppCompatTextView duration, @NonNull MsgNoteView msgNoteView,
      @NonNull AppCompatImageView voiceBuffering, @NonNull AppCompatImageView voiceStatus) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarView = avatarView;
    this.badgeNew = badgeNew;
    this.chatVoiceContainer = chatVoiceContainer;
    this.container = container;
    this.duration = duration;
    this.msgNoteView = msgNoteView;
    this.voiceBuffering = voiceBuffering;
    this.voiceStatus = voiceStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemChatVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached, and adding it to a container is left to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemChatVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_item_chat_voice, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null or addView
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemChatVoiceBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below as soon as a required view is missing.
    int id;
    missingId: {
      id = R.id.avatar;
      WebImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar_view;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.badge_new;
      BadgeTextView badgeNew = ViewBindings.findChildViewById(rootView, id);
      if (badgeNew == null) {
        break missingId;
      }

      id = R.id.chat_voice_container;
      LinearLayout chatVoiceContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatVoiceContainer == null) {
        break missingId;
      }

      // The result of findChildViewById is cast to the declared type at this assignment. A view
      // under R.id.container that is not a RelativeLayout therefore throws ClassCastException
      // instead of breaking out.
      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.duration;
      AppCompatTextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.msg_note_view;
      MsgNoteView msgNoteView = ViewBindings.findChildViewById(rootView, id);
      if (msgNoteView == null) {
        break missingId;
      }

      id = R.id.voice_buffering;
      AppCompatImageView voiceBuffering = ViewBindings.findChildViewById(rootView, id);
      if (voiceBuffering == null) {
        break missingId;
      }

      id = R.id.voice_status;
      AppCompatImageView voiceStatus = ViewBindings.findChildViewById(rootView, id);
      if (voiceStatus == null) {
        break missingId;
      }

      // The cast of rootView throws ClassCastException if the inflated or supplied root is not a
      // RelativeLayout.
      return new ViewItemChatVoiceBinding((RelativeLayout) rootView, avatar, avatarView, badgeNew,
          chatVoiceContainer, container, duration, msgNoteView, voiceBuffering, voiceStatus);
    }
    // Because id is overwritten before each lookup, after a break it is the id of the first
    // missing view, and only that one is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
