/*
 * Holds typed references to the views of the view_live_play_end layout: a FrameLayout root with an
 * avatar container and images, a close button, a RecommendLiveView, a cover image, a split line, a
 * follow text and three MediumBoldTextView labels. Both inflate overloads create the layout and
 * pass its root to bind. bind resolves all eleven children by id in a fixed order and only then
 * calls the private constructor, so an instance never exists with a missing field.
 */
package cn.galbelor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.live.R;
import cn.galbelor.live.ui.views.recommend.RecommendLiveView;
import cn.galbelor.live.ui.widgets.MediumBoldTextView;

import com.facebook.drawee.view.SimpleDraweeView;

public final class ViewLivePlayEndBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flAvatarParent;

  @NonNull
  public final ImageView imageAvatar;

  @NonNull
  public final ImageView ivAvatarBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecommendLiveView recommendLive;

  @NonNull
  public final SimpleDraweeView sdvCover;

  @NonNull
  public final View splitLine;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final MediumBoldTextView tvName;

  @NonNull
  public final MediumBoldTextView tvTitleForLiveHouse;

  @NonNull
  public final MediumBoldTextView tvToLiveHouse;

  private ViewLivePlayEndBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flAvatarParent, @NonNull ImageView imageAvatar,
      @NonNull ImageView ivAvatarBg, @NonNull ImageView ivClose,
      @NonNull RecommendLiveView recommendLive, @NonNull SimpleDraweeView sdvCover,
      @NonNull View splitLine, @NonNull TextView tvFollow, @NonNull MediumBoldTextView tvName,
      @NonNull MediumBoldTextView tvTitleForLiveHouse, @NonNull MediumBoldTextView tvToLiveHouse) {
    this.rootView = rootView;
    this.flAvatarParent = flAvatarParent;
    this.imageAvatar = imageAvatar;
    this.ivAvatarBg = ivAvatarBg;
    this.ivClose = ivClose;
    this.recommendLive = recommendLive;
    this.sdvCover = sdvCover;
    this.splitLine = splitLine;
    this.tvFollow = tvFollow;
    this.tvName = tvName;
    this.tvTitleForLiveHouse = tvTitleForLiveHouse;
    this.tvToLiveHouse = tvToLiveHouse;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLivePlayEndBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent and without attaching. The caller must add getRoot()
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLivePlayEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only supplies layout params here. Attaching is
    // done by addView below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_live_play_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLivePlayEndBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in declaration order, and the first null result breaks out with id still set.
    // For example, if both iv_close and tv_name are absent, the message names iv_close, and the
    // later lookups are never made.
    missingId: {
      id = R.id.fl_avatar_parent;
      FrameLayout flAvatarParent = rootView.findViewById(id);
      if (flAvatarParent == null) {
        break missingId;
      }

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

      id = R.id.recommend_live;
      RecommendLiveView recommendLive = rootView.findViewById(id);
      if (recommendLive == null) {
        break missingId;
      }

      id = R.id.sdv_cover;
      SimpleDraweeView sdvCover = rootView.findViewById(id);
      if (sdvCover == null) {
        break missingId;
      }

      id = R.id.split_line;
      View splitLine = rootView.findViewById(id);
      if (splitLine == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView tvFollow = rootView.findViewById(id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_name;
      MediumBoldTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_title_for_live_house;
      MediumBoldTextView tvTitleForLiveHouse = rootView.findViewById(id);
      if (tvTitleForLiveHouse == null) {
        break missingId;
      }

      id = R.id.tv_to_live_house;
      MediumBoldTextView tvToLiveHouse = rootView.findViewById(id);
      if (tvToLiveHouse == null) {
        break missingId;
      }

      // Only reached when all eleven lookups returned views. The FrameLayout cast fails with
      // ClassCastException if the layout's top view has another type.
      return new ViewLivePlayEndBinding((FrameLayout) rootView, flAvatarParent, imageAvatar,
          ivAvatarBg, ivClose, recommendLive, sdvCover, splitLine, tvFollow, tvName,
          tvTitleForLiveHouse, tvToLiveHouse);
    }
    // Turns the failing id into its full resource name so the exception reports which view the
    // inflated layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
