/*
 * Collects typed references to twenty-three child views of the PK container layout, plus its
 * ConstraintLayout root, so code can drive the layout without repeated lookups. Among them are a
 * TextureView, a PkProgressBar, a CountDownView and a LoadingView, many SimpleDraweeView image
 * slots, two TextViews and three plain Views. inflate loads the layout and hands the root to bind.
 * bind looks up every child in a fixed order and builds the binding only after all lookups
 * succeed. The first child it cannot find aborts binding with a NullPointerException naming that
 * id. All references are final, so a re-inflated layout needs a new binding.
 */
package cn.galbelor.live.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.live.R;
import cn.galbelor.live.room.scene.pk.view.PkProgressBar;
import cn.galbelor.live.ui.views.CountDownView;
import cn.galbelor.live.ui.views.LoadingView;

import com.facebook.drawee.view.SimpleDraweeView;

public final class ViewPkContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clPlayer;

  @NonNull
  public final FrameLayout flLoading;

  @NonNull
  public final ImageView ivFollow;

  @NonNull
  public final TextureView pkPlayerView;

  @NonNull
  public final PkProgressBar pkProgressbar;

  @NonNull
  public final SimpleDraweeView sdvFireCountdown;

  @NonNull
  public final SimpleDraweeView sdvFirstHost;

  @NonNull
  public final SimpleDraweeView sdvFirstPlayer;

  @NonNull
  public final SimpleDraweeView sdvLoadingBg;

  /**
   * Typed LoadingView, not SimpleDraweeView, despite its sdv prefix, so only LoadingView members
   * are available on it.
   */
  @NonNull
  public final LoadingView sdvLoadingCover;

  @NonNull
  public final SimpleDraweeView sdvPunish;

  @NonNull
  public final SimpleDraweeView sdvResultHost;

  @NonNull
  public final SimpleDraweeView sdvResultPlayer;

  @NonNull
  public final SimpleDraweeView sdvSecondHost;

  @NonNull
  public final SimpleDraweeView sdvSecondPlayer;

  @NonNull
  public final SimpleDraweeView sdvThirdHost;

  @NonNull
  public final SimpleDraweeView sdvThirdPlayer;

  /**
   * A CountDownView, separate from the TextView tvCountdown; the two countdown fields have
   * different types and ids.
   */
  @NonNull
  public final CountDownView tenCountdown;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvPlayerName;

  /**
   * The placeholders and vRoot are typed as plain View, so anything beyond View methods needs a
   * cast by the caller.
   */
  @NonNull
  public final View vAnchorPlaceHolder;

  @NonNull
  public final View vPkTargetPlaceHolder;

  /**
   * Found by the id v_root, and distinct from rootView returned by getRoot. Because findViewById
   * also checks the view it is called on, this can be the root itself if the root carries that id.
   */
  @NonNull
  public final View vRoot;

  /**
   * Private, so bind is the only way an instance is created, and it calls this only after all
   * twenty-three lookups returned non-null views.
   */
  private ViewPkContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPlayer, @NonNull FrameLayout flLoading,
      @NonNull ImageView ivFollow, @NonNull TextureView pkPlayerView,
      @NonNull PkProgressBar pkProgressbar, @NonNull SimpleDraweeView sdvFireCountdown,
      @NonNull SimpleDraweeView sdvFirstHost, @NonNull SimpleDraweeView sdvFirstPlayer,
      @NonNull SimpleDraweeView sdvLoadingBg, @NonNull LoadingView sdvLoadingCover,
      @NonNull SimpleDraweeView sdvPunish, @NonNull SimpleDraweeView sdvResultHost,
      @NonNull SimpleDraweeView sdvResultPlayer, @NonNull SimpleDraweeView sdvSecondHost,
      @NonNull SimpleDraweeView sdvSecondPlayer, @NonNull SimpleDraweeView sdvThirdHost,
      @NonNull SimpleDraweeView sdvThirdPlayer, @NonNull CountDownView tenCountdown,
      @NonNull TextView tvCountdown, @NonNull TextView tvPlayerName,
      @NonNull View vAnchorPlaceHolder, @NonNull View vPkTargetPlaceHolder, @NonNull View vRoot) {
    this.rootView = rootView;
    this.clPlayer = clPlayer;
    this.flLoading = flLoading;
    this.ivFollow = ivFollow;
    this.pkPlayerView = pkPlayerView;
    this.pkProgressbar = pkProgressbar;
    this.sdvFireCountdown = sdvFireCountdown;
    this.sdvFirstHost = sdvFirstHost;
    this.sdvFirstPlayer = sdvFirstPlayer;
    this.sdvLoadingBg = sdvLoadingBg;
    this.sdvLoadingCover = sdvLoadingCover;
    this.sdvPunish = sdvPunish;
    this.sdvResultHost = sdvResultHost;
    this.sdvResultPlayer = sdvResultPlayer;
    this.sdvSecondHost = sdvSecondHost;
    this.sdvSecondPlayer = sdvSecondPlayer;
    this.sdvThirdHost = sdvThirdHost;
    this.sdvThirdPlayer = sdvThirdPlayer;
    this.tenCountdown = tenCountdown;
    this.tvCountdown = tvCountdown;
    this.tvPlayerName = tvPlayerName;
    this.vAnchorPlaceHolder = vAnchorPlaceHolder;
    this.vPkTargetPlaceHolder = vPkTargetPlaceHolder;
    this.vRoot = vRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPkContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPkContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root; bind must receive that root,
    // not the parent, for the ConstraintLayout cast below to hold.
    View root = inflater.inflate(R.layout.view_pk_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPkContainerBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    // A break from any check jumps past the return to the throw below, with id still set to the
    // lookup that failed.
    missingId: {
      // Each id is assigned just before its lookup. If several views are missing, reordering these
      // steps changes which one the exception reports.
      id = R.id.cl_player;
      ConstraintLayout clPlayer = rootView.findViewById(id);
      if (clPlayer == null) {
        break missingId;
      }

      id = R.id.fl_loading;
      FrameLayout flLoading = rootView.findViewById(id);
      if (flLoading == null) {
        break missingId;
      }

      id = R.id.iv_follow;
      ImageView ivFollow = rootView.findViewById(id);
      if (ivFollow == null) {
        break missingId;
      }

      id = R.id.pk_player_view;
      TextureView pkPlayerView = rootView.findViewById(id);
      if (pkPlayerView == null) {
        break missingId;
      }

      id = R.id.pk_progressbar;
      PkProgressBar pkProgressbar = rootView.findViewById(id);
      if (pkProgressbar == null) {
        break missingId;
      }

      id = R.id.sdv_fire_countdown;
      SimpleDraweeView sdvFireCountdown = rootView.findViewById(id);
      if (sdvFireCountdown == null) {
        break missingId;
      }

      id = R.id.sdv_first_host;
      SimpleDraweeView sdvFirstHost = rootView.findViewById(id);
      if (sdvFirstHost == null) {
        break missingId;
      }

      id = R.id.sdv_first_player;
      SimpleDraweeView sdvFirstPlayer = rootView.findViewById(id);
      if (sdvFirstPlayer == null) {
        break missingId;
      }

      id = R.id.sdv_loading_bg;
      SimpleDraweeView sdvLoadingBg = rootView.findViewById(id);
      if (sdvLoadingBg == null) {
        break missingId;
      }

      id = R.id.sdv_loading_cover;
      // findViewById's generic result is cast to LoadingView here. A view of another type under
      // this id raises a ClassCastException rather than the missing-id message.
      LoadingView sdvLoadingCover = rootView.findViewById(id);
      if (sdvLoadingCover == null) {
        break missingId;
      }

      id = R.id.sdv_punish;
      SimpleDraweeView sdvPunish = rootView.findViewById(id);
      if (sdvPunish == null) {
        break missingId;
      }

      id = R.id.sdv_result_host;
      SimpleDraweeView sdvResultHost = rootView.findViewById(id);
      if (sdvResultHost == null) {
        break missingId;
      }

      id = R.id.sdv_result_player;
      SimpleDraweeView sdvResultPlayer = rootView.findViewById(id);
      if (sdvResultPlayer == null) {
        break missingId;
      }

      id = R.id.sdv_second_host;
      SimpleDraweeView sdvSecondHost = rootView.findViewById(id);
      if (sdvSecondHost == null) {
        break missingId;
      }

      id = R.id.sdv_second_player;
      SimpleDraweeView sdvSecondPlayer = rootView.findViewById(id);
      if (sdvSecondPlayer == null) {
        break missingId;
      }

      id = R.id.sdv_third_host;
      SimpleDraweeView sdvThirdHost = rootView.findViewById(id);
      if (sdvThirdHost == null) {
        break missingId;
      }

      id = R.id.sdv_third_player;
      SimpleDraweeView sdvThirdPlayer = rootView.findViewById(id);
      if (sdvThirdPlayer == null) {
        break missingId;
      }

      id = R.id.ten_countdown;
      CountDownView tenCountdown = rootView.findViewById(id);
      if (tenCountdown == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      TextView tvCountdown = rootView.findViewById(id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tv_player_name;
      TextView tvPlayerName = rootView.findViewById(id);
      if (tvPlayerName == null) {
        break missingId;
      }

      id = R.id.v_anchor_place_holder;
      View vAnchorPlaceHolder = rootView.findViewById(id);
      if (vAnchorPlaceHolder == null) {
        break missingId;
      }

      id = R.id.v_pk_target_place_holder;
      View vPkTargetPlaceHolder = rootView.findViewById(id);
      if (vPkTargetPlaceHolder == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the constructor call means none of the twenty-three
      // ids were missing.
      id = R.id.v_root;
      View vRoot = rootView.findViewById(id);
      if (vRoot == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws a ClassCastException.
      return new ViewPkContainerBinding((ConstraintLayout) rootView, clPlayer, flLoading, ivFollow,
          pkPlayerView, pkProgressbar, sdvFireCountdown, sdvFirstHost, sdvFirstPlayer, sdvLoadingBg,
          sdvLoadingCover, sdvPunish, sdvResultHost, sdvResultPlayer, sdvSecondHost, sdvSecondPlayer,
          sdvThirdHost, sdvThirdPlayer, tenCountdown, tvCountdown, tvPlayerName, vAnchorPlaceHolder,
          vPkTargetPlaceHolder, vRoot);
    }
    // Example: with every view present except tv_player_name, the checks pass until that lookup.
    // id then equals R.id.tv_player_name, so the message ends with the package:id/tv_player_name
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
