/*
 * Holds typed references to the views of the layout_detail_comment_video layout, whose root is a
 * FrameLayout. inflate builds the layout and calls bind, which looks up nine child views by ID in
 * a fixed order; when all are found they go to the private constructor, and the first one that is
 * absent ends the search with a NullPointerException naming its ID. No public field aliases the
 * root, so it is reached only through getRoot.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import sg.selsavik.R;

public final class LayoutDetailCommentVideoBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind sets it to the cast root view.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout detailHolderVideoContainer;

  @NonNull
  public final SimpleDraweeView detailHolderVideoCoverShow;

  @NonNull
  public final AppCompatImageView detailHolderVideoPlay;

  @NonNull
  public final FrameLayout detailHolderVideoPlayLayout;

  @NonNull
  public final AppCompatImageView detailHolderVideoPlayShow;

  @NonNull
  public final FrameLayout detailHolderVideoShowLayout;

  @NonNull
  public final SimpleDraweeView detailHolderVideoThumb;

  @NonNull
  public final SimpleDraweeView detailHolderVideoThumbShow;

  @NonNull
  public final AppCompatTextView detailHolderVideoTimeShow;

  /**
   * Private; bind calls it only after all nine lookups succeed, so none of the public fields is
   * ever null.
   */
  private LayoutDetailCommentVideoBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout detailHolderVideoContainer,
      @NonNull SimpleDraweeView detailHolderVideoCoverShow,
      @NonNull AppCompatImageView detailHolderVideoPlay,
      @NonNull FrameLayout detailHolderVideoPlayLayout,
      @NonNull AppCompatImageView detailHolderVideoPlayShow,
      @NonNull FrameLayout detailHolderVideoShowLayout,
      @NonNull SimpleDraweeView detailHolderVideoThumb,
      @NonNull SimpleDraweeView detailHolderVideoThumbShow,
      @NonNull AppCompatTextView detailHolderVideoTimeShow) {
    this.rootView = rootView;
    this.detailHolderVideoContainer = detailHolderVideoContainer;
    this.detailHolderVideoCoverShow = detailHolderVideoCoverShow;
    this.detailHolderVideoPlay = detailHolderVideoPlay;
    this.detailHolderVideoPlayLayout = detailHolderVideoPlayLayout;
    this.detailHolderVideoPlayShow = detailHolderVideoPlayShow;
    this.detailHolderVideoShowLayout = detailHolderVideoShowLayout;
    this.detailHolderVideoThumb = detailHolderVideoThumb;
    this.detailHolderVideoThumbShow = detailHolderVideoThumbShow;
    this.detailHolderVideoTimeShow = detailHolderVideoTimeShow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDetailCommentVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDetailCommentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by the inflater; if attachToParent is true, parent must be non-null,
    // as addView is then called on it before bind runs.
    View root = inflater.inflate(R.layout.layout_detail_comment_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDetailCommentVideoBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a failed lookup breaks to the error path below, and a full set of lookups
    // returns from inside, so the code after the block runs only when a view is missing.
    missingId: {
      // id is written before each lookup so that, on a break, it still names the view that was not
      // found; a view of the wrong class under an ID fails with ClassCastException, not null.
      id = R.id.detail_holder_video_container;
      FrameLayout detailHolderVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailHolderVideoContainer == null) {
        break missingId;
      }

      id = R.id.detail_holder_video_cover_show;
      SimpleDraweeView detailHolderVideoCoverShow = ViewBindings.findChildViewById(rootView, id);
      if (detailHolderVideoCoverShow == null) {
        break missingId;
      }

      id = R.id.detail_holder_video_play;
      AppCompatImageView detailHolderVideoPlay = ViewBindings.findChildViewById(rootView, id);
      if (detailHolderVideoPlay == null) {
        break missingId;
      }

      id = R.id.detail_holder_video_play_layout;
      FrameLayout detailHolderVideoPlayLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailHolderVideoPlayLayout == null) {
        break missingId;
      }

      id = R.id.detail_holder_video_play_show;
      AppCompatImageView detailHolderVideoPlayShow = ViewBindings.findChildViewById(rootView, id);
      if (detailHolderVideoPlayShow == null) {
        break missingId;
      }

      id = R.id.detail_holder_video_show_layout;
      FrameLayout detailHolderVideoShowLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailHolderVideoShowLayout == null) {
        break missingId;
      }

      id = R.id.detail_holder_video_thumb;
      SimpleDraweeView detailHolderVideoThumb = ViewBindings.findChildViewById(rootView, id);
      if (detailHolderVideoThumb == null) {
        break missingId;
      }

      id = R.id.detail_holder_video_thumb_show;
      SimpleDraweeView detailHolderVideoThumbShow = ViewBindings.findChildViewById(rootView, id);
      if (detailHolderVideoThumbShow == null) {
        break missingId;
      }

      id = R.id.detail_holder_video_time_show;
      AppCompatTextView detailHolderVideoTimeShow = ViewBindings.findChildViewById(rootView, id);
      if (detailHolderVideoTimeShow == null) {
        break missingId;
      }

      // The root cast happens only here, after all lookups; a root that is not a FrameLayout
      // throws ClassCastException rather than the missing-view error.
      return new LayoutDetailCommentVideoBinding((FrameLayout) rootView,
          detailHolderVideoContainer, detailHolderVideoCoverShow, detailHolderVideoPlay,
          detailHolderVideoPlayLayout, detailHolderVideoPlayShow, detailHolderVideoShowLayout,
          detailHolderVideoThumb, detailHolderVideoThumbShow, detailHolderVideoTimeShow);
    }
    // Example: if only detail_holder_video_thumb_show is absent, the first seven lookups pass, id
    // holds R.id.detail_holder_video_thumb_show, and the message ends in
    // ":id/detail_holder_video_thumb_show".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
