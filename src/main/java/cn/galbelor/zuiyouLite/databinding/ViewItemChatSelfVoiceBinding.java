/*
 * Binds the self voice chat row layout and exposes its nine child views as final fields, so
 * adapter code reaches them without repeated lookups. Both inflate overloads funnel into bind,
 * which finds every required view by id before it builds the object. If any id is absent, bind
 * throws rather than returning a binding with null fields. The root must be a RelativeLayout, and
 * getRoot hands back that same view.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.AvatarView;
import cn.galbelor.zuiyouLite.widget.image.WebImageView;

import sg.selsavik.R;

public final class ViewItemChatSelfVoiceBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to RelativeLayout; it is private and reached only through
   * getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WebImageView avatar;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final AppCompatTextView duration;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final AppCompatImageView resend;

  @NonNull
  public final AppCompatImageView voiceBuffering;

  @NonNull
  public final RelativeLayout voiceContainer;

  @NonNull
  public final AppCompatImageView voiceStatus;

  /**
   * Private, so every instance comes from bind, and only after each of the nine views was found
   * non-null.
   */
  private ViewItemChatSelfVoiceBinding(@NonNull RelativeLayout rootView,
      @NonNull WebImageView avatar, @NonNull AvatarView avatarView, @NonNull LinearLayout container,
      @NonNull AppCompatTextView duration, @NonNull ProgressBar progress,
      @NonNull AppCompatImageView resend, @NonNull AppCompatImageView voiceBuffering,
      @NonNull RelativeLayout voiceContainer, @NonNull AppCompatImageView voiceStatus) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarView = avatarView;
    this.container = container;
    this.duration = duration;
    this.progress = progress;
    this.resend = resend;
    this.voiceBuffering = voiceBuffering;
    this.voiceContainer = voiceContainer;
    this.voiceStatus = voiceStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemChatSelfVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for an unparented row: with no parent the inflater has no container to take layout
    // params from, and nothing gets attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemChatSelfVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent so the root gets layout params from it, but passes false so the inflater
    // returns the row's own root rather than the parent; any attaching is done by hand below.
    View root = inflater.inflate(R.layout.view_item_chat_self_voice, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemChatSelfVoiceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step assigns id before its lookup, so after a break id still names the view that was
    // not found; this order decides which absence is reported when several views are missing.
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

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.duration;
      AppCompatTextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.resend;
      AppCompatImageView resend = ViewBindings.findChildViewById(rootView, id);
      if (resend == null) {
        break missingId;
      }

      id = R.id.voice_buffering;
      AppCompatImageView voiceBuffering = ViewBindings.findChildViewById(rootView, id);
      if (voiceBuffering == null) {
        break missingId;
      }

      id = R.id.voice_container;
      RelativeLayout voiceContainer = ViewBindings.findChildViewById(rootView, id);
      if (voiceContainer == null) {
        break missingId;
      }

      id = R.id.voice_status;
      AppCompatImageView voiceStatus = ViewBindings.findChildViewById(rootView, id);
      if (voiceStatus == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast throws ClassCastException if the
      // inflated root is not a RelativeLayout.
      return new ViewItemChatSelfVoiceBinding((RelativeLayout) rootView, avatar, avatarView,
          container, duration, progress, resend, voiceBuffering, voiceContainer, voiceStatus);
    }
    // Converts the numeric id into its full resource name; for example, a layout without
    // voice_status gives a name ending in id/voice_status.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lost or renamed a required view fails here, at bind time, with the resource
    // name in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
