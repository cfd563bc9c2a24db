/*
 * Binds the layout_detail_holder_post_video layout, whose FrameLayout root holds a container, a
 * thumbnail, play, mute and full-screen icons, current-time and duration texts, and a seek bar.
 * inflate builds the tree from the layout resource and hands the root to bind, which fetches eight
 * children by id and takes the ninth field, detailHolderVideoRoot, from the root itself. Only a
 * complete set yields a binding; the first absent id is reported by exception, so every public
 * field of an instance is non-null and fixed.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import sg.selsavik.R;
public final class LayoutDetailHolderPostVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout detailHolderVideoContainer;

  @NonNull
  public final AppCompatTextView detailHolderVideoCurrent;

  @NonNull
  public final AppCompatTextView detailHolderVideoDur;

  @NonNull
  public final AppCompatImageView detailHolderVideoFull;

  @NonNull
  public final AppCompatImageView detailHolderVideoMute;

  @NonNull
  public final AppCompatImageView detailHolderVideoPlay;

  /**
   * Refers to the same FrameLayout as rootView, so changes made through either field affect one
   * view.
   */
  @NonNull
  public final FrameLayout detailHolderVideoRoot;

  @NonNull
  public final AppCompatSeekBar detailHolderVideoSeek;

  @NonNull
  public final SimpleDraweeView detailHolderVideoThumb;

  /**
   * Private constructor; instances come only from bind after all lookups succeed.
   */
  private LayoutDetailHolderPostVideoBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout detailHolderVideoContainer,
      @NonNull AppCompatTextView detailHolderVideoCurrent,
      @NonNull AppCompatTextView detailHolderVideoDur,
      @NonNull AppCompatImageView detailHolderVideoFull,
      @NonNull AppCompatImageView detailHolderVideoMute,
      @NonNull AppCompatImageView detailHolderVideoPlay,
      @NonNull FrameLayout detailHolderVideoRoot, @NonNull AppCompatSeekBar detailHolderVideoSeek,
      @NonNull SimpleDraweeView detailHolderVideoThumb) {
    this.rootView = rootView;
    this.detailHolderVideoContainer = detailHolderVideoContainer;
    this.detailHolderVideoCurrent = detailHolderVideoCurrent;
    this.detailHolderVideoDur = detailHolderVideoDur;
    this.detailHolderVideoFull = detailHolderVideoFull;
    this.detailHolderVideoMute = detailHolderVideoMute;
    this.detailHolderVideoPlay = detailHolderVideoPlay;
    this.detailHolderVideoRoot = detailHolderVideoRoot;
    this.detailHolderVideoSeek = detailHolderVideoSeek;
    this.detailHolderVideoThumb = detailHolderVideoThumb;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDetailHolderPostVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's layout_ attributes from the XML get no layout params to
    // land in.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDetailHolderPostVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the inflated root; parent only supplies
    // layout params here.
    View root = inflater.inflate(R.layout.layout_detail_holder_post_video, parent, false);
    // Calls addView on parent directly, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDetailHolderPostVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // If several ids are missing, only the earliest in this sequence is reported: with both the
    // mute icon and the thumbnail absent, the message names detail_holder_video_mute.
    missingId: {
      id = R.id.detail_holder_video_container;
      // The lookup walks only the children of rootView and below, so an id carried by rootView
      // itself would not be found this way.
      FrameLayout detailHolderVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailHolderVideoContainer == null) {
        break missingId;
      }

      id = R.id.detail_holder_video_current;
      AppCompatTextView detailHolderVideoCurrent = ViewBindings.findChildViewById(rootView, id);
      if (detailHolderVideoCurrent == null) {
        break missingId;
      }

      id = R.id.detail_holder_video_dur;
      AppCompatTextView detailHolderVideoDur = ViewBindings.findChildViewById(rootView, id);
      if (detailHolderVideoDur == null) {
        break missingId;
      }

      id = R.id.detail_holder_video_full;
      AppCompatImageView detailHolderVideoFull = ViewBindings.findChildViewById(rootView, id);
      if (detailHolderVideoFull == null) {
        break missingId;
      }

      id = R.id.detail_holder_video_mute;
      AppCompatImageView detailHolderVideoMute = ViewBindings.findChildViewById(rootView, id);
      if (detailHolderVideoMute == null) {
        break missingId;
      }

      id = R.id.detail_holder_video_play;
      AppCompatImageView detailHolderVideoPlay = ViewBindings.findChildViewById(rootView, id);
      if (detailHolderVideoPlay == null) {
        break missingId;
      }

      // The root view is taken by cast rather than by child lookup, which cannot match the root;
      // id is left unchanged, so no missing-id report can point here.
      FrameLayout detailHolderVideoRoot = (FrameLayout) rootView;

      id = R.id.detail_holder_video_seek;
      AppCompatSeekBar detailHolderVideoSeek = ViewBindings.findChildViewById(rootView, id);
      if (detailHolderVideoSeek == null) {
        break missingId;
      }

      id = R.id.detail_holder_video_thumb;
      SimpleDraweeView detailHolderVideoThumb = ViewBindings.findChildViewById(rootView, id);
      if (detailHolderVideoThumb == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as detailHolderVideoRoot; a root that
      // is not a FrameLayout fails at the earlier cast.
      return new LayoutDetailHolderPostVideoBinding((FrameLayout) rootView,
          detailHolderVideoContainer, detailHolderVideoCurrent, detailHolderVideoDur,
          detailHolderVideoFull, detailHolderVideoMute, detailHolderVideoPlay, detailHolderVideoRoot,
          detailHolderVideoSeek, detailHolderVideoThumb);
    }
    // The numeric id becomes its full package:id/entry resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
