/*
 * Gives typed access to the five required children of the live-following layout. Both inflate
 * overloads end in bind, which looks each child up once by ID and stores it in a final field. Code
 * that already holds an inflated tree can call bind directly. A missing child makes bind throw
 * rather than return a partial binding.
 */
package cn.galbelor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.live.R;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;

public final class ViewLiveFollowingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ivLiving;

  @NonNull
  public final LottieAnimationView lavCircle;

  @NonNull
  public final LottieAnimationView lavLiving;

  @NonNull
  public final SimpleDraweeView sdvAvatar;

  @NonNull
  public final TextView tvName;

  private ViewLiveFollowingBinding(@NonNull ConstraintLayout rootView, @NonNull TextView ivLiving,
      @NonNull LottieAnimationView lavCircle, @NonNull LottieAnimationView lavLiving,
      @NonNull SimpleDraweeView sdvAvatar, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivLiving = ivLiving;
    this.lavCircle = lavCircle;
    this.lavLiving = lavLiving;
    this.sdvAvatar = sdvAvatar;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveFollowingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveFollowingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the call returns the layout's own root rather than the
    // parent. The parent only supplies layout params, and attaching is done by hand below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_live_following, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveFollowingBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its ID.
    int id;
    missingId: {
      id = R.id.iv_living;
      TextView ivLiving = rootView.findViewById(id);
      if (ivLiving == null) {
        break missingId;
      }

      id = R.id.lav_circle;
      LottieAnimationView lavCircle = rootView.findViewById(id);
      if (lavCircle == null) {
        break missingId;
      }

      id = R.id.lav_living;
      LottieAnimationView lavLiving = rootView.findViewById(id);
      if (lavLiving == null) {
        break missingId;
      }

      id = R.id.sdv_avatar;
      SimpleDraweeView sdvAvatar = rootView.findViewById(id);
      if (sdvAvatar == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // All five lookups passed; the cast requires the layout's root to be a ConstraintLayout and
      // throws ClassCastException otherwise.
      return new ViewLiveFollowingBinding((ConstraintLayout) rootView, ivLiving, lavCircle,
          lavLiving, sdvAvatar, tvName);
    }
    // Reached only by a break, so id still holds the ID just tried. If lav_circle is the first
    // missing child, the message carries its resource name and the later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
