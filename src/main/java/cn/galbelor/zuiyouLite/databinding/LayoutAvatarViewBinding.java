/*
 * Wraps the avatar layout's two WebImageView children in typed fields so callers can skip repeated
 * findViewById calls. Unlike the other bindings here, inflate adds the layout's views straight
 * into the given parent and then binds that parent, so the parent itself becomes the root. bind
 * checks the avatar first and then the tiara, and stops at the first missing one with a
 * NullPointerException naming its resource.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.image.WebImageView;

import sg.selsavik.R;

public final class LayoutAvatarViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final WebImageView avatarViewAvatar;

  @NonNull
  public final WebImageView avatarViewTiara;

  private LayoutAvatarViewBinding(@NonNull View rootView,
      @NonNull WebImageView avatarViewAvatar, @NonNull WebImageView avatarViewTiara) {
    this.rootView = rootView;
    this.avatarViewAvatar = avatarViewAvatar;
    this.avatarViewTiara = avatarViewTiara;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAvatarViewBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.avatar_view_avatar;
      WebImageView avatarViewAvatar = ViewBindings.findChildViewById(rootView, id);
      if (avatarViewAvatar == null) {
        break missingId;
      }

      id = R.id.avatar_view_tiara;
      WebImageView avatarViewTiara = ViewBindings.findChildViewById(rootView, id);
      if (avatarViewTiara == null) {
        break missingId;
      }

      return new LayoutAvatarViewBinding(rootView, avatarViewAvatar, avatarViewTiara);
    }
    // Reached only through a break, so id holds the lookup that failed. For example, if the avatar
    // is present and the tiara is absent, the message names avatar_view_tiara.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutAvatarViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, which is why bind then
    // searches parent instead of a separate root.
    inflater.inflate(R.layout.layout_avatar_view, parent);
    return bind(parent);
  }
}
