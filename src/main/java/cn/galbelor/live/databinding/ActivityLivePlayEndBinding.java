/*
 * Gives typed access to the views of the activity_live_play_end layout through final fields, so
 * callers need no lookups of their own. Each inflate overload builds the view tree and passes its
 * root to bind. bind looks up every child by id, casts it to its declared type and throws on the
 * first one it cannot find. The root itself must be a LiveDrawerLayout, and it serves both as
 * getRoot's result and as the public drawer field.
 */
package cn.galbelor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.live.R;
import cn.galbelor.live.ui.views.LiveDrawer;
import cn.galbelor.live.ui.views.LiveDrawerLayout;
import cn.galbelor.live.ui.widgets.MediumBoldTextView;

import com.facebook.drawee.view.SimpleDraweeView;

public final class ActivityLivePlayEndBinding implements ViewBinding {
  @NonNull
  private final LiveDrawerLayout rootView;

  @NonNull
  public final LiveDrawerLayout drawer;

  @NonNull
  public final ImageView imageAvatar;

  @NonNull
  public final ImageView ivAvatarBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LiveDrawer liveDrawer;

  @NonNull
  public final SimpleDraweeView sdvCover;

  @NonNull
  public final MediumBoldTextView tvName;

  @NonNull
  public final MediumBoldTextView tvTip;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * looked-up argument against null.
   */
  private ActivityLivePlayEndBinding(@NonNull LiveDrawerLayout rootView,
      @NonNull LiveDrawerLayout drawer, @NonNull ImageView imageAvatar,
      @NonNull ImageView ivAvatarBg, @NonNull ImageView ivClose, @NonNull LiveDrawer liveDrawer,
      @NonNull SimpleDraweeView sdvCover, @NonNull MediumBoldTextView tvName,
      @NonNull MediumBoldTextView tvTip) {
    this.rootView = rootView;
    this.drawer = drawer;
    this.imageAvatar = imageAvatar;
    this.ivAvatarBg = ivAvatarBg;
    this.ivClose = ivClose;
    this.liveDrawer = liveDrawer;
    this.sdvCover = sdvCover;
    this.tvName = tvName;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LiveDrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLivePlayEndBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays unattached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLivePlayEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params that fit the
    // parent without adding the view; the add, if wanted, happens on the next lines.
    View root = inflater.inflate(R.layout.activity_live_play_end, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLivePlayEndBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    LiveDrawerLayout drawer = (LiveDrawerLayout) rootView;

    int id;
    // Any failed lookup breaks out of this block with id still holding the id it was looking for,
    // so the constructor is skipped; only the first missing view in this order is reported.
    missingId: {
      id = R.id.image_avatar;
      ImageView imageAvatar = rootView.findViewById(id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.iv_avatar_bg;
      ImageView ivAvatarBg = rootView.findViewById(id);
      if (ivAvatarBg == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.live_drawer;
      LiveDrawer liveDrawer = rootView.findViewById(id);
      if (liveDrawer == null) {
        break missingId;
      }

      id = R.id.sdv_cover;
      SimpleDraweeView sdvCover = rootView.findViewById(id);
      if (sdvCover == null) {
        break missingId;
      }

      id = R.id.tv_name;
      MediumBoldTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      MediumBoldTextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      // This line is reached only when all seven lookups found a view. The root was already cast
      // above, so a root of another type would have thrown ClassCastException before any lookup.
      return new ActivityLivePlayEndBinding((LiveDrawerLayout) rootView, drawer, imageAvatar,
          ivAvatarBg, ivClose, liveDrawer, sdvCover, tvName, tvTip);
    }
    // For example, if iv_close is absent, id is R.id.iv_close here, and the message ends with its
    // package-qualified resource name, which ends in :id/iv_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
