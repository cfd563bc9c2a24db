/*
 * Wraps the item_live_mute layout: a ConstraintLayout root holding a guideline, two ImageViews,
 * two TextViews and a MediumBoldTextView. Both inflate overloads end in bind. bind resolves every
 * child by id and returns a binding only when all of them are present. Otherwise it throws a
 * NullPointerException that carries the resource name of the first missing id.
 */
package cn.galbelor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.live.R;
import cn.galbelor.live.ui.widgets.MediumBoldTextView;

public final class ItemLiveMuteBinding implements ViewBinding {
  /**
   * The layout root, exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivFrame;

  @NonNull
  public final ImageView ivLiveMuteAvatar;

  @NonNull
  public final TextView ivLiveMuteCancel;

  @NonNull
  public final MediumBoldTextView tvLiveMuteName;

  @NonNull
  public final TextView tvLiveMuteTime;

  /**
   * Private, so callers get instances from inflate or bind after every view has been found.
   */
  private ItemLiveMuteBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull ImageView ivFrame, @NonNull ImageView ivLiveMuteAvatar,
      @NonNull TextView ivLiveMuteCancel, @NonNull MediumBoldTextView tvLiveMuteName,
      @NonNull TextView tvLiveMuteTime) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.ivFrame = ivFrame;
    this.ivLiveMuteAvatar = ivLiveMuteAvatar;
    this.ivLiveMuteCancel = ivLiveMuteCancel;
    this.tvLiveMuteName = tvLiveMuteName;
    this.tvLiveMuteTime = tvLiveMuteTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveMuteBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is inflated detached, and layout params that depend on a parent are
    // not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveMuteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false, so the returned View is the layout root itself. Attaching
    // happens separately below, only when the caller asks for it.
    View root = inflater.inflate(R.layout.item_live_mute, parent, false);
    if (attachToParent) {
      // Throws if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveMuteBinding bind(@NonNull View rootView) {
    // When a view is missing, id still holds the id that failed to resolve.
    int id;
    // id is updated before each lookup, so leaving the block early keeps the id of the view that
    // failed. Checks run in a fixed order, from guideline to the time text.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_frame;
      ImageView ivFrame = rootView.findViewById(id);
      if (ivFrame == null) {
        break missingId;
      }

      id = R.id.iv_live_mute_avatar;
      ImageView ivLiveMuteAvatar = rootView.findViewById(id);
      if (ivLiveMuteAvatar == null) {
        break missingId;
      }

      id = R.id.iv_live_mute_cancel;
      TextView ivLiveMuteCancel = rootView.findViewById(id);
      if (ivLiveMuteCancel == null) {
        break missingId;
      }

      id = R.id.tv_live_mute_name;
      MediumBoldTextView tvLiveMuteName = rootView.findViewById(id);
      if (tvLiveMuteName == null) {
        break missingId;
      }

      id = R.id.tv_live_mute_time;
      TextView tvLiveMuteTime = rootView.findViewById(id);
      if (tvLiveMuteTime == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here. A different root type fails with
      // ClassCastException, not the missing-view error.
      return new ItemLiveMuteBinding((ConstraintLayout) rootView, guideline, ivFrame,
          ivLiveMuteAvatar, ivLiveMuteCancel, tvLiveMuteName, tvLiveMuteTime);
    }
    // Resolves the failed id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
