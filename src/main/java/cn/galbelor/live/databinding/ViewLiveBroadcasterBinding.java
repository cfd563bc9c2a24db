/*
 * Binds view_live_broadcaster: a ConstraintLayout root with ImageViews, a nested ConstraintLayout,
 * two MediumBoldTextViews, a LinearLayout and a SimpleDraweeView. inflate creates the tree, and
 * bind resolves eight children by id in field order and treats the root itself as clContainer. It
 * then builds the binding through the private constructor. The first absent id stops the lookups
 * and is reported by name in a NullPointerException, so a caller never receives a partly filled
 * binding.
 */
package cn.galbelor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.live.R;
import cn.galbelor.live.ui.widgets.MediumBoldTextView;

import com.facebook.drawee.view.SimpleDraweeView;

public final class ViewLiveBroadcasterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatarBg;

  @NonNull
  public final ImageView bnToFollow;

  @NonNull
  public final ConstraintLayout clBg;

  /**
   * The same object as the root returned by getRoot; it is set by casting the root, not by an id
   * lookup.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ImageView imageAvatar;

  @NonNull
  public final MediumBoldTextView labelLiveHeat;

  @NonNull
  public final MediumBoldTextView labelUsername;

  @NonNull
  public final LinearLayout llHost;

  @NonNull
  public final SimpleDraweeView sdvFrame;

  private ViewLiveBroadcasterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatarBg, @NonNull ImageView bnToFollow, @NonNull ConstraintLayout clBg,
      @NonNull ConstraintLayout clContainer, @NonNull ImageView imageAvatar,
      @NonNull MediumBoldTextView labelLiveHeat, @NonNull MediumBoldTextView labelUsername,
      @NonNull LinearLayout llHost, @NonNull SimpleDraweeView sdvFrame) {
    this.rootView = rootView;
    this.avatarBg = avatarBg;
    this.bnToFollow = bnToFollow;
    this.clBg = clBg;
    this.clContainer = clContainer;
    this.imageAvatar = imageAvatar;
    this.labelLiveHeat = labelLiveHeat;
    this.labelUsername = labelUsername;
    this.llHost = llHost;
    this.sdvFrame = sdvFrame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveBroadcasterBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveBroadcasterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive layout params from it, while
    // the add is left to addView below; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_live_broadcaster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveBroadcasterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.avatar_bg;
      ImageView avatarBg = rootView.findViewById(id);
      if (avatarBg == null) {
        break missingId;
      }

      id = R.id.bn_to_follow;
      ImageView bnToFollow = rootView.findViewById(id);
      if (bnToFollow == null) {
        break missingId;
      }

      id = R.id.cl_bg;
      ConstraintLayout clBg = rootView.findViewById(id);
      if (clBg == null) {
        break missingId;
      }

      // Taking the root as clContainer needs no id, so it sits between lookups without changing
      // id; a root that is not a ConstraintLayout throws ClassCastException here, once avatar_bg,
      // bn_to_follow and cl_bg have been found.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      id = R.id.image_avatar;
      ImageView imageAvatar = rootView.findViewById(id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.label_live_heat;
      // The type comes from the assignment; a view under this id that is not a MediumBoldTextView
      // throws ClassCastException rather than reaching the missing-id path.
      MediumBoldTextView labelLiveHeat = rootView.findViewById(id);
      if (labelLiveHeat == null) {
        break missingId;
      }

      id = R.id.label_username;
      MediumBoldTextView labelUsername = rootView.findViewById(id);
      if (labelUsername == null) {
        break missingId;
      }

      id = R.id.ll_host;
      LinearLayout llHost = rootView.findViewById(id);
      if (llHost == null) {
        break missingId;
      }

      id = R.id.sdv_frame;
      SimpleDraweeView sdvFrame = rootView.findViewById(id);
      if (sdvFrame == null) {
        break missingId;
      }

      return new ViewLiveBroadcasterBinding((ConstraintLayout) rootView, avatarBg, bnToFollow,
          clBg, clContainer, imageAvatar, labelLiveHeat, labelUsername, llHost, sdvFrame);
    }
    // id is the last one assigned before the break; for example, if every id through
    // label_username resolves but ll_host does not, the message names ll_host's resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
