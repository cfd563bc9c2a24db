/*
 * Binds the item_live_audience layout: under a ConstraintLayout root it resolves a Guideline, an
 * ImageView, a LiveMedalViewGroup, three SimpleDraweeViews and two TextViews. Inflation goes
 * through the three-argument inflate, which builds the view detached, attaches it by hand if asked
 * and passes it to bind. bind looks up all eight children in a fixed order, throws on the first
 * missing one and names it by resource name.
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
import cn.galbelor.live.ui.widgets.LiveMedalViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;

public final class ItemLiveAudienceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline only positions other children, yet bind treats it like any other required view.
   * Removing it from the layout therefore makes bind throw.
   */
  @NonNull
  public final Guideline guideLineAvatar;

  @NonNull
  public final ImageView ivManagerBadge;

  @NonNull
  public final LiveMedalViewGroup llMedalContainer;

  @NonNull
  public final SimpleDraweeView sdvAvatar;

  @NonNull
  public final SimpleDraweeView sdvFrame;

  @NonNull
  public final SimpleDraweeView sdvLevel;

  @NonNull
  public final TextView tvContribute;

  @NonNull
  public final TextView tvName;

  private ItemLiveAudienceBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideLineAvatar, @NonNull ImageView ivManagerBadge,
      @NonNull LiveMedalViewGroup llMedalContainer, @NonNull SimpleDraweeView sdvAvatar,
      @NonNull SimpleDraweeView sdvFrame, @NonNull SimpleDraweeView sdvLevel,
      @NonNull TextView tvContribute, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.guideLineAvatar = guideLineAvatar;
    this.ivManagerBadge = ivManagerBadge;
    this.llMedalContainer = llMedalContainer;
    this.sdvAvatar = sdvAvatar;
    this.sdvFrame = sdvFrame;
    this.sdvLevel = sdvLevel;
    this.tvContribute = tvContribute;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveAudienceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing from which to build the root's layout params, so
    // callers adding the view to a container later must supply params there.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveAudienceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled after inflation instead of by the inflater, so inflate returns the
    // layout root and not the parent. addView then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_live_audience, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveAudienceBinding bind(@NonNull View rootView) {
    int id;
    // For example, if the first three lookups succeed and sdv_avatar is missing, the break leaves
    // id equal to R.id.sdv_avatar, and getResourceName turns it into the full name for the
    // message.
    missingId: {
      id = R.id.guide_line_avatar;
      Guideline guideLineAvatar = rootView.findViewById(id);
      if (guideLineAvatar == null) {
        break missingId;
      }

      id = R.id.iv_manager_badge;
      ImageView ivManagerBadge = rootView.findViewById(id);
      if (ivManagerBadge == null) {
        break missingId;
      }

      id = R.id.ll_medal_container;
      LiveMedalViewGroup llMedalContainer = rootView.findViewById(id);
      if (llMedalContainer == null) {
        break missingId;
      }

      id = R.id.sdv_avatar;
      SimpleDraweeView sdvAvatar = rootView.findViewById(id);
      if (sdvAvatar == null) {
        break missingId;
      }

      id = R.id.sdv_frame;
      SimpleDraweeView sdvFrame = rootView.findViewById(id);
      if (sdvFrame == null) {
        break missingId;
      }

      id = R.id.sdv_level;
      SimpleDraweeView sdvLevel = rootView.findViewById(id);
      if (sdvLevel == null) {
        break missingId;
      }

      id = R.id.tv_contribute;
      TextView tvContribute = rootView.findViewById(id);
      if (tvContribute == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemLiveAudienceBinding((ConstraintLayout) rootView, guideLineAvatar,
          ivManagerBadge, llMedalContainer, sdvAvatar, sdvFrame, sdvLevel, tvContribute, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
