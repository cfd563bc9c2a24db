/*
 * Binds the full-screen recommended-video layout so callers can reach its views through fields
 * instead of repeated lookups. inflate turns the layout resource into a FrameLayout tree. bind
 * then finds nineteen child views by id, and the private constructor stores them, with the root,
 * in final fields. Callers either inflate a fresh tree, optionally attaching it to a parent, or
 * call bind on a root that is already inflated. bind checks every id in a fixed order and stops at
 * the first one that is absent, so a binding it returns never holds a null view.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.status.widget.GestureListenerView;
import cn.galbelor.zuiyouLite.ui.postlist.widget.PostContentView;
import cn.galbelor.zuiyouLite.ui.recommend.videotab_fullscreen.widget.DisallowInterceptEventScrollView;
import cn.galbelor.zuiyouLite.ui.recommend.videotab_fullscreen.widget.PostMemberViewInFullScreen;
import cn.galbelor.zuiyouLite.ui.recommend.videotab_fullscreen.widget.PostOperateViewVertical;
import cn.galbelor.zuiyouLite.widget.listener.PressListenerView;
import cn.galbelor.zuiyouLite.widget.lottie.LottieAnimationExView;

import com.facebook.drawee.view.SimpleDraweeView;

import sg.selsavik.R;

/**
 * Instances exist only through bind, so each public view field is set once, after all of its
 * lookups have succeeded.
 */
public final class LayoutRecommendHolderFullScreenVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout detailVideoContainer;

  @NonNull
  public final SimpleDraweeView detailVideoCover;

  @NonNull
  public final GestureListenerView detailVideoGesture;

  /**
   * detailVideoSeek and detailVideoSeekOnlyShow are two separate SeekBars found under different
   * ids, not one bar bound twice.
   */
  @NonNull
  public final SeekBar detailVideoSeek;

  @NonNull
  public final PressListenerView detailVideoSeekListener;

  @NonNull
  public final SeekBar detailVideoSeekOnlyShow;

  @NonNull
  public final View detailVideoShadowBottom;

  @NonNull
  public final View detailVideoShadowTop;

  @NonNull
  public final ImageView detailVideoStart;

  @NonNull
  public final FrameLayout detailVideoTextureContainer;

  @NonNull
  public final LottieAnimationExView likeAnimation;

  @NonNull
  public final ConstraintLayout memberPanel;

  @NonNull
  public final PostMemberViewInFullScreen memberView;

  @NonNull
  public final PostOperateViewVertical operate;

  @NonNull
  public final PostContentView postViewHolderContentView;

  @NonNull
  public final DisallowInterceptEventScrollView postViewHolderContentViewPanel;

  @NonNull
  public final AppCompatTextView postViewHolderTopicView;

  @NonNull
  public final AppCompatTextView processText;

  @NonNull
  public final View videoReportDlgAttach;

  /**
   * Private so that no binding can be built with views that bind has not found; the arguments
   * arrive in the same order as the lookups in bind.
   */
  private LayoutRecommendHolderFullScreenVideoBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout detailVideoContainer, @NonNull SimpleDraweeView detailVideoCover,
      @NonNull GestureListenerView detailVideoGesture, @NonNull SeekBar detailVideoSeek,
      @NonNull PressListenerView detailVideoSeekListener, @NonNull SeekBar detailVideoSeekOnlyShow,
      @NonNull View detailVideoShadowBottom, @NonNull View detailVideoShadowTop,
      @NonNull ImageView detailVideoStart, @NonNull FrameLayout detailVideoTextureContainer,
      @NonNull LottieAnimationExView likeAnimation, @NonNull ConstraintLayout memberPanel,
      @NonNull PostMemberViewInFullScreen memberView, @NonNull PostOperateViewVertical operate,
      @NonNull PostContentView postViewHolderContentView,
      @NonNull DisallowInterceptEventScrollView postViewHolderContentViewPanel,
      @NonNull AppCompatTextView postViewHolderTopicView, @NonNull AppCompatTextView processText,
      @NonNull View videoReportDlgAttach) {
    this.rootView = rootView;
    this.detailVideoContainer = detailVideoContainer;
    this.detailVideoCover = detailVideoCover;
    this.detailVideoGesture = detailVideoGesture;
    this.detailVideoSeek = detailVideoSeek;
    this.detailVideoSeekListener = detailVideoSeekListener;
    this.detailVideoSeekOnlyShow = detailVideoSeekOnlyShow;
    this.detailVideoShadowBottom = detailVideoShadowBottom;
    this.detailVideoShadowTop = detailVideoShadowTop;
    this.detailVideoStart = detailVideoStart;
    this.detailVideoTextureContainer = detailVideoTextureContainer;
    this.likeAnimation = likeAnimation;
    this.memberPanel = memberPanel;
    this.memberView = memberView;
    this.operate = operate;
    this.postViewHolderContentView = postViewHolderContentView;
    this.postViewHolderContentViewPanel = postViewHolderContentViewPanel;
    this.postViewHolderTopicView = postViewHolderTopicView;
    this.processText = processText;
    this.videoReportDlgAttach = videoReportDlgAttach;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout that bind received, which is the top of the inflated layout, not any
    // parent it was later added to.
    return rootView;
  }

  @NonNull
  public static LayoutRecommendHolderFullScreenVideoBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout params are resolved without one and the view is left
    // detached; the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecommendHolderFullScreenVideoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because LayoutInflater returns the parent rather than the
    // inflated view when attaching; inflating detached keeps root pointing at the layout's own top
    // view for bind, while parent still supplies its LayoutParams.
    View root = inflater.inflate(R.layout.layout_recommend_holder_full_screen_video, parent, false);
    // attachToParent true needs a non-null parent, since addView is then called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecommendHolderFullScreenVideoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Every failed lookup breaks out of this labeled block to the throw below, so reaching the
    // return means all nineteen ids resolved under rootView.
    missingId: {
      id = R.id.detail_video_container;
      FrameLayout detailVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailVideoContainer == null) {
        break missingId;
      }

      id = R.id.detail_video_cover;
      SimpleDraweeView detailVideoCover = ViewBindings.findChildViewById(rootView, id);
      if (detailVideoCover == null) {
        break missingId;
      }

      id = R.id.detail_video_gesture;
      GestureListenerView detailVideoGesture = ViewBindings.findChildViewById(rootView, id);
      if (detailVideoGesture == null) {
        break missingId;
      }

      id = R.id.detail_video_seek;
      SeekBar detailVideoSeek = ViewBindings.findChildViewById(rootView, id);
      if (detailVideoSeek == null) {
        break missingId;
      }

      id = R.id.detail_video_seek_listener;
      PressListenerView detailVideoSeekListener = ViewBindings.findChildViewById(rootView, id);
      if (detailVideoSeekListener == null) {
        break missingId;
      }

      id = R.id.detail_video_seek_only_show;
      SeekBar detailVideoSeekOnlyShow = ViewBindings.findChildViewById(rootView, id);
      if (detailVideoSeekOnlyShow == null) {
        break missingId;
      }

      id = R.id.detail_video_shadow_bottom;
      View detailVideoShadowBottom = ViewBindings.findChildViewById(rootView, id);
      if (detailVideoShadowBottom == null) {
        break missingId;
      }

      id = R.id.detail_video_shadow_top;
      View detailVideoShadowTop = ViewBindings.findChildViewById(rootView, id);
      if (detailVideoShadowTop == null) {
        break missingId;
      }

      id = R.id.detail_video_start;
      ImageView detailVideoStart = ViewBindings.findChildViewById(rootView, id);
      if (detailVideoStart == null) {
        break missingId;
      }

      id = R.id.detail_video_texture_container;
      FrameLayout detailVideoTextureContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailVideoTextureContainer == null) {
        break missingId;
      }

      id = R.id.like_animation;
      LottieAnimationExView likeAnimation = ViewBindings.findChildViewById(rootView, id);
      if (likeAnimation == null) {
        break missingId;
      }

      id = R.id.member_panel;
      ConstraintLayout memberPanel = ViewBindings.findChildViewById(rootView, id);
      if (memberPanel == null) {
        break missingId;
      }

      id = R.id.member_view;
      PostMemberViewInFullScreen memberView = ViewBindings.findChildViewById(rootView, id);
      if (memberView == null) {
        break missingId;
      }

      id = R.id.operate;
      PostOperateViewVertical operate = ViewBindings.findChildViewById(rootView, id);
      if (operate == null) {
        break missingId;
      }

      id = R.id.post_view_holder_content_view;
      PostContentView postViewHolderContentView = ViewBindings.findChildViewById(rootView, id);
      if (postViewHolderContentView == null) {
        break missingId;
      }

      id = R.id.post_view_holder_content_view_panel;
      DisallowInterceptEventScrollView postViewHolderContentViewPanel = ViewBindings.findChildViewById(rootView, id);
      if (postViewHolderContentViewPanel == null) {
        break missingId;
      }

      id = R.id.post_view_holder_topic_view;
      AppCompatTextView postViewHolderTopicView = ViewBindings.findChildViewById(rootView, id);
      if (postViewHolderTopicView == null) {
        break missingId;
      }

      id = R.id.process_text;
      AppCompatTextView processText = ViewBindings.findChildViewById(rootView, id);
      if (processText == null) {
        break missingId;
      }

      id = R.id.video_report_dlg_attach;
      View videoReportDlgAttach = ViewBindings.findChildViewById(rootView, id);
      if (videoReportDlgAttach == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws ClassCastException; because the cast
      // comes after every lookup, a missing child id is reported before a wrong root type.
      return new LayoutRecommendHolderFullScreenVideoBinding((FrameLayout) rootView,
          detailVideoContainer, detailVideoCover, detailVideoGesture, detailVideoSeek,
          detailVideoSeekListener, detailVideoSeekOnlyShow, detailVideoShadowBottom,
          detailVideoShadowTop, detailVideoStart, detailVideoTextureContainer, likeAnimation,
          memberPanel, memberView, operate, postViewHolderContentView,
          postViewHolderContentViewPanel, postViewHolderTopicView, processText,
          videoReportDlgAttach);
    }
    // getResourceName turns the numeric id left in id into its resource name for the message; an
    // id with no resource entry would make this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if member_view is absent, the twelve earlier lookups succeed, the six later
    // ones are never attempted, and the message names member_view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
