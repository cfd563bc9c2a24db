/*
 * Wraps the live room preview layout, which holds the title field, cover picker, room-type tabs,
 * game and video-quality lists, share list and start button, in typed fields. The inflate
 * overloads create the root view and pass it to bind. bind resolves seventeen child IDs one after
 * another and stops at the first absent one, throwing a NullPointerException that names it. The
 * root is exposed twice: privately for getRoot, and publicly as rootView. Both come from the same
 * cast of the view passed to bind.
 */
package cn.galbelor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.live.R;
import cn.galbelor.live.ui.widgets.EnterDisableEditText;
import cn.galbelor.live.ui.widgets.MediumBoldTextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.tablayout.CommonTabLayout;

public final class LayoutLiveRoomPreviewBinding implements ViewBinding {
  /**
   * Returned by getRoot. The public rootView field refers to the same object, since bind passes
   * the cast root for both parameters.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ConstraintLayout clGameRoomSelector;

  @NonNull
  public final SimpleDraweeView coverView;

  @NonNull
  public final EnterDisableEditText etTitle;

  @NonNull
  public final FrameLayout flChangeCover;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ConstraintLayout layoutVideoQualitySelection;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final RelativeLayout rlTopPanel;

  /**
   * Public alias of the root view. It is filled from a cast of the root rather than from an ID
   * lookup, so it is the same instance getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvGameList;

  @NonNull
  public final RecyclerView rvShare;

  @NonNull
  public final RecyclerView rvVideoQuality;

  @NonNull
  public final MediumBoldTextView startLive;

  @NonNull
  public final CommonTabLayout tlRoomType;

  @NonNull
  public final ImageView tvBeauty;

  @NonNull
  public final ImageView tvCamera;

  @NonNull
  public final TextView tvGameRule;

  @NonNull
  public final TextView tvVideoQualityTitle;

  /**
   * The first parameter is the private root and the tenth is the public rootView. Both are
   * ConstraintLayout, so swapping them would still compile; bind passes the same object for both
   * anyway.
   */
  private LayoutLiveRoomPreviewBinding(@NonNull ConstraintLayout rootView_,
      @NonNull ConstraintLayout clGameRoomSelector, @NonNull SimpleDraweeView coverView,
      @NonNull EnterDisableEditText etTitle, @NonNull FrameLayout flChangeCover,
      @NonNull ImageView ivClose, @NonNull ConstraintLayout layoutVideoQualitySelection,
      @NonNull LinearLayout llShare, @NonNull RelativeLayout rlTopPanel,
      @NonNull ConstraintLayout rootView, @NonNull RecyclerView rvGameList,
      @NonNull RecyclerView rvShare, @NonNull RecyclerView rvVideoQuality,
      @NonNull MediumBoldTextView startLive, @NonNull CommonTabLayout tlRoomType,
      @NonNull ImageView tvBeauty, @NonNull ImageView tvCamera, @NonNull TextView tvGameRule,
      @NonNull TextView tvVideoQualityTitle) {
    this.rootView_ = rootView_;
    this.clGameRoomSelector = clGameRoomSelector;
    this.coverView = coverView;
    this.etTitle = etTitle;
    this.flChangeCover = flChangeCover;
    this.ivClose = ivClose;
    this.layoutVideoQualitySelection = layoutVideoQualitySelection;
    this.llShare = llShare;
    this.rlTopPanel = rlTopPanel;
    this.rootView = rootView;
    this.rvGameList = rvGameList;
    this.rvShare = rvShare;
    this.rvVideoQuality = rvVideoQuality;
    this.startLive = startLive;
    this.tlRoomType = tlRoomType;
    this.tvBeauty = tvBeauty;
    this.tvCamera = tvCamera;
    this.tvGameRule = tvGameRule;
    this.tvVideoQualityTitle = tvVideoQualityTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static LayoutLiveRoomPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, leaving the caller to add the root wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveRoomPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to supply layout params. Attaching is done separately below, so a
    // null parent is accepted here as long as attachToParent is false.
    View root = inflater.inflate(R.layout.layout_live_room_preview, parent, false);
    if (attachToParent) {
      // Throws if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveRoomPreviewBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up. When a lookup fails and control breaks out of the block, this
    // value is the one reported.
    int id;
    missingId: {
      id = R.id.cl_game_room_selector;
      ConstraintLayout clGameRoomSelector = rootView.findViewById(id);
      if (clGameRoomSelector == null) {
        break missingId;
      }

      id = R.id.cover_view;
      SimpleDraweeView coverView = rootView.findViewById(id);
      if (coverView == null) {
        break missingId;
      }

      id = R.id.et_title;
      EnterDisableEditText etTitle = rootView.findViewById(id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.fl_change_cover;
      FrameLayout flChangeCover = rootView.findViewById(id);
      if (flChangeCover == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layout_video_quality_selection;
      ConstraintLayout layoutVideoQualitySelection = rootView.findViewById(id);
      if (layoutVideoQualitySelection == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayout llShare = rootView.findViewById(id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.rl_top_panel;
      RelativeLayout rlTopPanel = rootView.findViewById(id);
      if (rlTopPanel == null) {
        break missingId;
      }

      // The root itself is cast instead of looked up. This cast and the one in the constructor
      // call both throw ClassCastException if the layout's root is not a ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.rv_game_list;
      RecyclerView rvGameList = rootView.findViewById(id);
      if (rvGameList == null) {
        break missingId;
      }

      id = R.id.rv_share;
      RecyclerView rvShare = rootView.findViewById(id);
      if (rvShare == null) {
        break missingId;
      }

      id = R.id.rv_video_quality;
      RecyclerView rvVideoQuality = rootView.findViewById(id);
      if (rvVideoQuality == null) {
        break missingId;
      }

      id = R.id.startLive;
      MediumBoldTextView startLive = rootView.findViewById(id);
      if (startLive == null) {
        break missingId;
      }

      id = R.id.tl_room_type;
      CommonTabLayout tlRoomType = rootView.findViewById(id);
      if (tlRoomType == null) {
        break missingId;
      }

      id = R.id.tv_beauty;
      ImageView tvBeauty = rootView.findViewById(id);
      if (tvBeauty == null) {
        break missingId;
      }

      id = R.id.tv_camera;
      ImageView tvCamera = rootView.findViewById(id);
      if (tvCamera == null) {
        break missingId;
      }

      id = R.id.tv_game_rule;
      TextView tvGameRule = rootView.findViewById(id);
      if (tvGameRule == null) {
        break missingId;
      }

      id = R.id.tv_video_quality_title;
      TextView tvVideoQualityTitle = rootView.findViewById(id);
      if (tvVideoQualityTitle == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups have succeeded. The constructor receives nineteen
      // views: the root twice plus the seventeen children.
      return new LayoutLiveRoomPreviewBinding((ConstraintLayout) rootView, clGameRoomSelector,
          coverView, etTitle, flChangeCover, ivClose, layoutVideoQualitySelection, llShare,
          rlTopPanel, rootLayout, rvGameList, rvShare, rvVideoQuality, startLive, tlRoomType,
          tvBeauty, tvCamera, tvGameRule, tvVideoQualityTitle);
    }
    // Names only the first missing ID in lookup order. For example, if et_title and rv_share are
    // both absent, the message names et_title and rv_share is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
