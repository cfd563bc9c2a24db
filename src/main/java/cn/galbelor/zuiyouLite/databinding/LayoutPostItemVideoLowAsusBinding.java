/*
 * Binds the video post layout and exposes its player, mask, container, view counter and like
 * animation, plus two bindings for included sub-layouts. inflate builds the tree and passes it to
 * bind. bind looks up each child by id in declared order. For the two included layouts it hands
 * the found view to that layout's own binding class and keeps the result. The LinearLayout root
 * doubles as postViewHolderContainer.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.jzvd.JZVideoPlayerStandard;
import cn.galbelor.zuiyouLite.widget.AspectRatioFrameLayout;
import cn.galbelor.zuiyouLite.widget.lottie.LottieAnimationExView;

import sg.selsavik.R;

public final class LayoutPostItemVideoLowAsusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A binding object, not a view; reach the included layout's children through its fields.
   */
  @NonNull
  public final LayoutStatusItemSkeletonBinding itemSameStyle;

  @NonNull
  public final LottieAnimationExView likeAnimation;

  @NonNull
  public final AspectRatioFrameLayout postHolderVideoContainer;

  @NonNull
  public final ImageView postHolderVideoMask;

  @NonNull
  public final JZVideoPlayerStandard postHolderVideoPlayer;

  @NonNull
  public final LinearLayout postViewHolderContainer;

  /**
   * Likewise a nested binding over the view found by the status_profile_entrance_layout id.
   */
  @NonNull
  public final LayoutStatusProfileEntranceBinding statusProfileEntranceLayout;

  @NonNull
  public final TextView viewCounts;

  private LayoutPostItemVideoLowAsusBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutStatusItemSkeletonBinding itemSameStyle,
      @NonNull LottieAnimationExView likeAnimation,
      @NonNull AspectRatioFrameLayout postHolderVideoContainer,
      @NonNull ImageView postHolderVideoMask,
      @NonNull JZVideoPlayerStandard postHolderVideoPlayer,
      @NonNull LinearLayout postViewHolderContainer,
      @NonNull LayoutStatusProfileEntranceBinding statusProfileEntranceLayout,
      @NonNull TextView viewCounts) {
    this.rootView = rootView;
    this.itemSameStyle = itemSameStyle;
    this.likeAnimation = likeAnimation;
    this.postHolderVideoContainer = postHolderVideoContainer;
    this.postHolderVideoMask = postHolderVideoMask;
    this.postHolderVideoPlayer = postHolderVideoPlayer;
    this.postViewHolderContainer = postViewHolderContainer;
    this.statusProfileEntranceLayout = statusProfileEntranceLayout;
    this.viewCounts = viewCounts;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPostItemVideoLowAsusBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPostItemVideoLowAsusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true, parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.layout_post_item_video_low_asus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPostItemVideoLowAsusBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its lookup, so after a break id holds the id of the first view
    // not found.
    missingId: {
      id = R.id.item_same_style;
      View itemSameStyle = rootView.findViewById(id);
      if (itemSameStyle == null) {
        break missingId;
      }
      // The null check above only confirms that the included root exists;
      // LayoutStatusItemSkeletonBinding.bind then resolves that subtree and runs before
      // like_animation is looked up.
      LayoutStatusItemSkeletonBinding binditemSameStyle = LayoutStatusItemSkeletonBinding.bind(itemSameStyle);

      id = R.id.like_animation;
      LottieAnimationExView likeAnimation = rootView.findViewById(id);
      if (likeAnimation == null) {
        break missingId;
      }

      id = R.id.post_holder_video_container;
      AspectRatioFrameLayout postHolderVideoContainer = rootView.findViewById(id);
      if (postHolderVideoContainer == null) {
        break missingId;
      }

      id = R.id.post_holder_video_mask;
      ImageView postHolderVideoMask = rootView.findViewById(id);
      if (postHolderVideoMask == null) {
        break missingId;
      }

      id = R.id.post_holder_video_player;
      JZVideoPlayerStandard postHolderVideoPlayer = rootView.findViewById(id);
      if (postHolderVideoPlayer == null) {
        break missingId;
      }

      // The cast does not change id, and the next lookup reassigns it before any break, so the
      // error text still names the right view.
      LinearLayout postViewHolderContainer = (LinearLayout) rootView;

      id = R.id.status_profile_entrance_layout;
      View statusProfileEntranceLayout = rootView.findViewById(id);
      if (statusProfileEntranceLayout == null) {
        break missingId;
      }
      // Built before view_counts is checked, so a missing view_counts is found only after this
      // nested bind has already run.
      LayoutStatusProfileEntranceBinding bindstatusProfileEntranceLayout = LayoutStatusProfileEntranceBinding.bind(statusProfileEntranceLayout);

      id = R.id.view_counts;
      TextView viewCounts = rootView.findViewById(id);
      if (viewCounts == null) {
        break missingId;
      }

      // The cast is reached only when every lookup has succeeded; a non-LinearLayout root fails
      // here with ClassCastException.
      return new LayoutPostItemVideoLowAsusBinding((LinearLayout) rootView, binditemSameStyle,
          likeAnimation, postHolderVideoContainer, postHolderVideoMask, postHolderVideoPlayer,
          postViewHolderContainer, bindstatusProfileEntranceLayout, viewCounts);
    }
    // Turns the id left by the break into its full resource name, for example
    // package:id/view_counts, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
