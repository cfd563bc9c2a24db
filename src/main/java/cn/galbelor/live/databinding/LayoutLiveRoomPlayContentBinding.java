/*
 * Wraps the live room play content layout so callers get typed references to its views instead of
 * doing repeated lookups. Both inflate overloads load the layout and pass the resulting root to
 * bind. bind looks up each required child by ID in a fixed order and builds the binding only once
 * every lookup has succeeded. If any lookup returns null, bind stops at that ID and throws a
 * NullPointerException naming the resource. The loading cover is held as its own nested binding,
 * so its children are checked by that class's bind too.
 */
package cn.galbelor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.live.R;
import cn.galbelor.live.ui.views.LivePlayEndView;
import cn.galbelor.live.ui.widgets.ViewLiveShade;

import com.facebook.drawee.view.SimpleDraweeView;

public final class LayoutLiveRoomPlayContentBinding implements ViewBinding {
  /**
   * Exposed through getRoot. It is the same object as containerLiveRoom, because bind passes the
   * root for both constructor parameters.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SimpleDraweeView bnClose2;

  @NonNull
  public final FrameLayout containerLiveRoom;

  @NonNull
  public final SimpleDraweeView imageLiveLoadingCoverContent;

  @NonNull
  public final TextView labelLivePipiNum;

  @NonNull
  public final LivePlayEndView livePlayEndView;

  @NonNull
  public final Guideline playerTopGuideLine;

  /**
   * A nested binding for the included loading cover rather than a plain view, so that layout's
   * children are reached through this field's own members.
   */
  @NonNull
  public final LayoutLiveLeaveCoverBinding vgLiveLoading;

  @NonNull
  public final FrameLayout vgPkContainer;

  @NonNull
  public final ConstraintLayout vgPureModeContent;

  @NonNull
  public final ViewLiveShade viewPagerRoomContent;

  private LayoutLiveRoomPlayContentBinding(@NonNull FrameLayout rootView,
      @NonNull SimpleDraweeView bnClose2, @NonNull FrameLayout containerLiveRoom,
      @NonNull SimpleDraweeView imageLiveLoadingCoverContent, @NonNull TextView labelLivePipiNum,
      @NonNull LivePlayEndView livePlayEndView, @NonNull Guideline playerTopGuideLine,
      @NonNull LayoutLiveLeaveCoverBinding vgLiveLoading, @NonNull FrameLayout vgPkContainer,
      @NonNull ConstraintLayout vgPureModeContent,
      @NonNull ViewLiveShade viewPagerRoomContent) {
    this.rootView = rootView;
    this.bnClose2 = bnClose2;
    this.containerLiveRoom = containerLiveRoom;
    this.imageLiveLoadingCoverContent = imageLiveLoadingCoverContent;
    this.labelLivePipiNum = labelLivePipiNum;
    this.livePlayEndView = livePlayEndView;
    this.playerTopGuideLine = playerTopGuideLine;
    this.vgLiveLoading = vgLiveLoading;
    this.vgPkContainer = vgPkContainer;
    this.vgPureModeContent = vgPureModeContent;
    this.viewPagerRoomContent = viewPagerRoomContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveRoomPlayContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the returned root gets no layout params from
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveRoomPlayContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take the root's layout params from parent
    // without adding the root to it. The addView below does the attaching, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_live_room_play_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveRoomPlayContentBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. After a break out of the labelled block, the error
    // message can then name exactly the view that was missing.
    int id;
    missingId: {
      id = R.id.bn_close2;
      SimpleDraweeView bnClose2 = rootView.findViewById(id);
      if (bnClose2 == null) {
        break missingId;
      }

      // No lookup here: the container is the root view itself, cast directly. A root that is not a
      // FrameLayout fails with a ClassCastException instead of the missing-ID error.
      FrameLayout containerLiveRoom = (FrameLayout) rootView;

      id = R.id.image_live_loading_cover_content;
      SimpleDraweeView imageLiveLoadingCoverContent = rootView.findViewById(id);
      if (imageLiveLoadingCoverContent == null) {
        break missingId;
      }

      id = R.id.label_live_pipi_num;
      TextView labelLivePipiNum = rootView.findViewById(id);
      if (labelLivePipiNum == null) {
        break missingId;
      }

      id = R.id.live_play_end_view;
      LivePlayEndView livePlayEndView = rootView.findViewById(id);
      if (livePlayEndView == null) {
        break missingId;
      }

      id = R.id.player_top_guide_line;
      Guideline playerTopGuideLine = rootView.findViewById(id);
      if (playerTopGuideLine == null) {
        break missingId;
      }

      id = R.id.vg_live_loading;
      View vgLiveLoading = rootView.findViewById(id);
      if (vgLiveLoading == null) {
        break missingId;
      }
      // Delegates to the nested binding. Its bind checks the included layout's own children and
      // throws its own missing-view error if one of them is absent.
      LayoutLiveLeaveCoverBinding binding_vgLiveLoading = LayoutLiveLeaveCoverBinding.bind(vgLiveLoading);

      id = R.id.vg_pk_container;
      FrameLayout vgPkContainer = rootView.findViewById(id);
      if (vgPkContainer == null) {
        break missingId;
      }

      id = R.id.vg_pure_mode_content;
      ConstraintLayout vgPureModeContent = rootView.findViewById(id);
      if (vgPureModeContent == null) {
        break missingId;
      }

      id = R.id.view_pager_room_content;
      ViewLiveShade viewPagerRoomContent = rootView.findViewById(id);
      if (viewPagerRoomContent == null) {
        break missingId;
      }

      // Reached only when every lookup above has succeeded. The root appears twice: once as the
      // private root and once as containerLiveRoom.
      return new LayoutLiveRoomPlayContentBinding((FrameLayout) rootView, bnClose2,
          containerLiveRoom, imageLiveLoadingCoverContent, labelLivePipiNum, livePlayEndView,
          playerTopGuideLine, binding_vgLiveLoading, vgPkContainer, vgPureModeContent,
          viewPagerRoomContent);
    }
    // Reached only through a break, with id still holding the first ID whose lookup failed. For
    // example, if both label_live_pipi_num and vg_pk_container are absent, the message names
    // label_live_pipi_num because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
