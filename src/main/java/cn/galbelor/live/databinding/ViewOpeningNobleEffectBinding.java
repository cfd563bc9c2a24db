/*
 * Gives typed access to the two SimpleDraweeView children of the noble-effect layout, an avatar
 * image and its border image, under a ConstraintLayout root. Callers get an instance from inflate,
 * which loads the layout and delegates to bind, or from bind on an existing root. bind resolves
 * both views before the private constructor runs, so a binding never holds a null child. Its
 * fields are final and keep the views found at bind time.
 */
package cn.galbelor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.live.R;

import com.facebook.drawee.view.SimpleDraweeView;

public final class ViewOpeningNobleEffectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView ivOpeningNobleAnimAvatar;

  @NonNull
  public final SimpleDraweeView ivOpeningNobleAnimAvatarBorder;

  private ViewOpeningNobleEffectBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView ivOpeningNobleAnimAvatar,
      @NonNull SimpleDraweeView ivOpeningNobleAnimAvatarBorder) {
    this.rootView = rootView;
    this.ivOpeningNobleAnimAvatar = ivOpeningNobleAnimAvatar;
    this.ivOpeningNobleAnimAvatarBorder = ivOpeningNobleAnimAvatarBorder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOpeningNobleEffectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOpeningNobleEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to build layout params; attaching is done below so that
    // bind receives the inflated root and not the parent.
    View root = inflater.inflate(R.layout.view_opening_noble_effect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOpeningNobleEffectBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.iv_opening_noble_anim_avatar;
      SimpleDraweeView ivOpeningNobleAnimAvatar = rootView.findViewById(id);
      if (ivOpeningNobleAnimAvatar == null) {
        break missingId;
      }

      id = R.id.iv_opening_noble_anim_avatar_border;
      SimpleDraweeView ivOpeningNobleAnimAvatarBorder = rootView.findViewById(id);
      if (ivOpeningNobleAnimAvatarBorder == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, matching what getRoot
      // declares.
      return new ViewOpeningNobleEffectBinding((ConstraintLayout) rootView, ivOpeningNobleAnimAvatar, ivOpeningNobleAnimAvatarBorder);
    }
    // Example: if the avatar is found but the border is not, id still holds
    // R.id.iv_opening_noble_anim_avatar_border, so the message names that resource in the
    // package:id/entry form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
