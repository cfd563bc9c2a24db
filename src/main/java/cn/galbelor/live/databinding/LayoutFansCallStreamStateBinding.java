/*
 * Binds a stream-state layout with an avatar and its animated ring, a mute icon, a cover image and
 * two TextViews. As in the header binding, inflate puts the layout's views straight into a
 * required parent and binds that parent. getRoot therefore returns the caller's view, and lookups
 * search everything under it. bind resolves six children by ID in a fixed order and reports the
 * first missing one in a NullPointerException.
 */
package cn.galbelor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.live.R;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;

public final class LayoutFansCallStreamStateBinding implements ViewBinding {
  /**
   * A plain View because it is whatever container was passed to bind, with no cast applied.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LottieAnimationView lavAvatarCircle;

  @NonNull
  public final SimpleDraweeView sdvFansCallAvatar;

  @NonNull
  public final ImageView sdvFansCallMute;

  @NonNull
  public final SimpleDraweeView sdvStreamCover;

  @NonNull
  public final TextView tvFansCallNick;

  @NonNull
  public final TextView tvFansCallState;

  private LayoutFansCallStreamStateBinding(@NonNull View rootView,
      @NonNull LottieAnimationView lavAvatarCircle, @NonNull SimpleDraweeView sdvFansCallAvatar,
      @NonNull ImageView sdvFansCallMute, @NonNull SimpleDraweeView sdvStreamCover,
      @NonNull TextView tvFansCallNick, @NonNull TextView tvFansCallState) {
    this.rootView = rootView;
    this.lavAvatarCircle = lavAvatarCircle;
    this.sdvFansCallAvatar = sdvFansCallAvatar;
    this.sdvFansCallMute = sdvFansCallMute;
    this.sdvStreamCover = sdvStreamCover;
    this.tvFansCallNick = tvFansCallNick;
    this.tvFansCallState = tvFansCallState;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFansCallStreamStateBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here because the layout has nowhere else to be inflated into.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root the two-argument inflate attaches the views and returns parent, so its
    // result is not kept.
    inflater.inflate(R.layout.layout_fans_call_stream_state, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutFansCallStreamStateBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.lav_avatar_circle;
      LottieAnimationView lavAvatarCircle = rootView.findViewById(id);
      if (lavAvatarCircle == null) {
        break missingId;
      }

      id = R.id.sdv_fans_call_avatar;
      SimpleDraweeView sdvFansCallAvatar = rootView.findViewById(id);
      if (sdvFansCallAvatar == null) {
        break missingId;
      }

      id = R.id.sdv_fans_call_mute;
      // Looked up as a plain ImageView, so the layout may declare any ImageView subclass under
      // this ID; a non-ImageView there throws ClassCastException at this assignment.
      ImageView sdvFansCallMute = rootView.findViewById(id);
      if (sdvFansCallMute == null) {
        break missingId;
      }

      id = R.id.sdv_stream_cover;
      SimpleDraweeView sdvStreamCover = rootView.findViewById(id);
      if (sdvStreamCover == null) {
        break missingId;
      }

      id = R.id.tv_fans_call_nick;
      TextView tvFansCallNick = rootView.findViewById(id);
      if (tvFansCallNick == null) {
        break missingId;
      }

      id = R.id.tv_fans_call_state;
      TextView tvFansCallState = rootView.findViewById(id);
      if (tvFansCallState == null) {
        break missingId;
      }

      return new LayoutFansCallStreamStateBinding(rootView, lavAvatarCircle, sdvFansCallAvatar,
          sdvFansCallMute, sdvStreamCover, tvFansCallNick, tvFansCallState);
    }
    // For example, if the avatar views and the mute icon are found but the cover is not, id holds
    // R.id.sdv_stream_cover, the two text lookups never run, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
