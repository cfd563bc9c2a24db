/*
 * Binds the follow dialog layout: three image views (avatar, frame and medal), a medal container,
 * five text views for name, description, info, follow and cancel, and the FrameLayout root. Both
 * inflate overloads inflate detached and pass the root to bind, attaching it to a parent only on
 * request. bind finds nine children by ID in field order and throws with the resource name of the
 * first absent one. It reuses the root for followDialogRoot. Callers read the public final fields
 * directly; nothing here sets any text or image.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import sg.selsavik.R;
public final class LayoutFollowDialogFromDownloadBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * followDialogAvatar, followDialogFrame and followDialogMedal are three separate
   * SimpleDraweeView lookups, so each needs its own ID in the layout.
   */
  @NonNull
  public final SimpleDraweeView followDialogAvatar;

  /**
   * The five text fields are typed AppCompatTextView, and a plain TextView under one of their IDs
   * would fail the assignment cast in bind.
   */
  @NonNull
  public final AppCompatTextView followDialogCancel;

  @NonNull
  public final AppCompatTextView followDialogDes;

  @NonNull
  public final AppCompatTextView followDialogFollow;

  @NonNull
  public final SimpleDraweeView followDialogFrame;

  @NonNull
  public final AppCompatTextView followDialogInfo;

  @NonNull
  public final SimpleDraweeView followDialogMedal;

  /**
   * Typed as LinearLayout, so the view carrying this ID must be one, or bind throws
   * ClassCastException rather than returning.
   */
  @NonNull
  public final LinearLayout followDialogMedalContainer;

  @NonNull
  public final AppCompatTextView followDialogName;

  /**
   * Not a child lookup but the root itself: the same object that getRoot returns.
   */
  @NonNull
  public final FrameLayout followDialogRoot;

  /**
   * The constructor is private, so every instance comes from bind, which calls it only after all
   * nine lookups have succeeded.
   */
  private LayoutFollowDialogFromDownloadBinding(@NonNull FrameLayout rootView,
      @NonNull SimpleDraweeView followDialogAvatar,
      @NonNull AppCompatTextView followDialogCancel,
      @NonNull AppCompatTextView followDialogDes,
      @NonNull AppCompatTextView followDialogFollow,
      @NonNull SimpleDraweeView followDialogFrame,
      @NonNull AppCompatTextView followDialogInfo, @NonNull SimpleDraweeView followDialogMedal,
      @NonNull LinearLayout followDialogMedalContainer,
      @NonNull AppCompatTextView followDialogName, @NonNull FrameLayout followDialogRoot) {
    this.rootView = rootView;
    this.followDialogAvatar = followDialogAvatar;
    this.followDialogCancel = followDialogCancel;
    this.followDialogDes = followDialogDes;
    this.followDialogFollow = followDialogFollow;
    this.followDialogFrame = followDialogFrame;
    this.followDialogInfo = followDialogInfo;
    this.followDialogMedal = followDialogMedal;
    this.followDialogMedalContainer = followDialogMedalContainer;
    this.followDialogName = followDialogName;
    this.followDialogRoot = followDialogRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFollowDialogFromDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFollowDialogFromDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that attaching is decided only by attachToParent in the next step.
    View root = inflater.inflate(R.layout.layout_follow_dialog_from_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFollowDialogFromDownloadBinding bind(@NonNull View rootView) {
    int id;
    // All nine lookups share one exit. A break from any of them skips the constructor and reaches
    // the throw with id still set to that lookup's ID.
    missingId: {
      id = R.id.follow_dialog_avatar;
      SimpleDraweeView followDialogAvatar = ViewBindings.findChildViewById(rootView, id);
      if (followDialogAvatar == null) {
        break missingId;
      }

      id = R.id.follow_dialog_cancel;
      AppCompatTextView followDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (followDialogCancel == null) {
        break missingId;
      }

      id = R.id.follow_dialog_des;
      AppCompatTextView followDialogDes = ViewBindings.findChildViewById(rootView, id);
      if (followDialogDes == null) {
        break missingId;
      }

      id = R.id.follow_dialog_follow;
      AppCompatTextView followDialogFollow = ViewBindings.findChildViewById(rootView, id);
      if (followDialogFollow == null) {
        break missingId;
      }

      id = R.id.follow_dialog_frame;
      SimpleDraweeView followDialogFrame = ViewBindings.findChildViewById(rootView, id);
      if (followDialogFrame == null) {
        break missingId;
      }

      id = R.id.follow_dialog_info;
      AppCompatTextView followDialogInfo = ViewBindings.findChildViewById(rootView, id);
      if (followDialogInfo == null) {
        break missingId;
      }

      id = R.id.follow_dialog_medal;
      SimpleDraweeView followDialogMedal = ViewBindings.findChildViewById(rootView, id);
      if (followDialogMedal == null) {
        break missingId;
      }

      id = R.id.follow_dialog_medal_container;
      LinearLayout followDialogMedalContainer = ViewBindings.findChildViewById(rootView, id);
      if (followDialogMedalContainer == null) {
        break missingId;
      }

      id = R.id.follow_dialog_name;
      AppCompatTextView followDialogName = ViewBindings.findChildViewById(rootView, id);
      if (followDialogName == null) {
        break missingId;
      }

      // The cast is on the view passed in, not a search, so id is not updated here. A root that is
      // not a FrameLayout throws ClassCastException instead of the missing-view error.
      FrameLayout followDialogRoot = (FrameLayout) rootView;

      return new LayoutFollowDialogFromDownloadBinding((FrameLayout) rootView, followDialogAvatar,
          followDialogCancel, followDialogDes, followDialogFollow, followDialogFrame,
          followDialogInfo, followDialogMedal, followDialogMedalContainer, followDialogName,
          followDialogRoot);
    }
    // Only reached through a break, so id always names a child that findChildViewById could not
    // find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
