/*
 * Holds typed references to the views of the activity_select_media layout so callers can skip
 * repeated id lookups. Callers either use an inflate overload, which ends in bind, or call bind on
 * a root they already inflated. bind looks up twenty views in a fixed order and builds the
 * instance only when it finds every one; otherwise it throws and names the first id it could not
 * find. Every reference is final and set once in the private constructor, so an instance stays
 * tied to the one view tree it was bound from.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.ui.publish.media.SingleClickTextView;
import cn.galbelor.zuiyouLite.ui.publish.selectvideo.JZVideoPlayerLite;
import cn.galbelor.zuiyouLite.ui.publish.widget.CutSingleImageView;
import cn.galbelor.zuiyouLite.widget.AspectRatioFrameLayout;
import cn.galbelor.zuiyouLite.widget.image.WebImageView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import pl.droidsonroids.gif.GifImageView;

import sg.selsavik.R;

/**
 * Instances come only from bind because the constructor is private; a newly inflated tree needs a
 * new instance.
 */
public final class ActivitySelectMediaBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot, typed as LinearLayout because bind casts the root to that
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final LinearLayout emptyMedia;

  @NonNull
  public final FrameLayout emptyPreview;

  @NonNull
  public final ImageView mediaScalePreviewImage;

  @NonNull
  public final GifImageView mediaSelectPreviewGif;

  @NonNull
  public final WebImageView mediaSelectPreviewImage;

  @NonNull
  public final JZVideoPlayerLite mediaSelectPreviewVideo;

  @NonNull
  public final SingleClickTextView next;

  @NonNull
  public final CutSingleImageView selectScaleContainer;

  /**
   * Declared as a plain View, so callers must cast it to reach any narrower API.
   */
  @NonNull
  public final View videoSelectAlbumFun;

  @NonNull
  public final ImageView videoSelectAlbumIcon;

  @NonNull
  public final TextView videoSelectAlbumInfo;

  @NonNull
  public final LinearLayout videoSelectAlbumLayout;

  @NonNull
  public final RecyclerView videoSelectAlbumList;

  @NonNull
  public final LinearLayout videoSelectAlbumTop;

  @NonNull
  public final AspectRatioFrameLayout videoSelectCaptureRatio;

  @NonNull
  public final LinearLayout videoSelectCover;

  @NonNull
  public final LinearLayout videoSelectEdit;

  @NonNull
  public final RecyclerView videoSelectList;

  @NonNull
  public final SmartRefreshLayout videoSelectRefreshLayout;

  /**
   * Only stores its arguments; bind has already checked that each view is non-null.
   */
  private ActivitySelectMediaBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
      @NonNull LinearLayout emptyMedia, @NonNull FrameLayout emptyPreview,
      @NonNull ImageView mediaScalePreviewImage, @NonNull GifImageView mediaSelectPreviewGif,
      @NonNull WebImageView mediaSelectPreviewImage,
      @NonNull JZVideoPlayerLite mediaSelectPreviewVideo, @NonNull SingleClickTextView next,
      @NonNull CutSingleImageView selectScaleContainer, @NonNull View videoSelectAlbumFun,
      @NonNull ImageView videoSelectAlbumIcon, @NonNull TextView videoSelectAlbumInfo,
      @NonNull LinearLayout videoSelectAlbumLayout, @NonNull RecyclerView videoSelectAlbumList,
      @NonNull LinearLayout videoSelectAlbumTop,
      @NonNull AspectRatioFrameLayout videoSelectCaptureRatio, @NonNull LinearLayout videoSelectCover,
      @NonNull LinearLayout videoSelectEdit, @NonNull RecyclerView videoSelectList,
      @NonNull SmartRefreshLayout videoSelectRefreshLayout) {
    this.rootView = rootView;
    this.close = close;
    this.emptyMedia = emptyMedia;
    this.emptyPreview = emptyPreview;
    this.mediaScalePreviewImage = mediaScalePreviewImage;
    this.mediaSelectPreviewGif = mediaSelectPreviewGif;
    this.mediaSelectPreviewImage = mediaSelectPreviewImage;
    this.mediaSelectPreviewVideo = mediaSelectPreviewVideo;
    this.next = next;
    this.selectScaleContainer = selectScaleContainer;
    this.videoSelectAlbumFun = videoSelectAlbumFun;
    this.videoSelectAlbumIcon = videoSelectAlbumIcon;
    this.videoSelectAlbumInfo = videoSelectAlbumInfo;
    this.videoSelectAlbumLayout = videoSelectAlbumLayout;
    this.videoSelectAlbumList = videoSelectAlbumList;
    this.videoSelectAlbumTop = videoSelectAlbumTop;
    this.videoSelectCaptureRatio = videoSelectCaptureRatio;
    this.videoSelectCover = videoSelectCover;
    this.videoSelectEdit = videoSelectEdit;
    this.videoSelectList = videoSelectList;
    this.videoSelectRefreshLayout = videoSelectRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes are not turned into layout params and
   * the root is not attached anywhere; the caller must place getRoot() itself.
   */
  @NonNull
  public static ActivitySelectMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater still builds layout params
    // suited to it, while the addView below does the attaching. If attachToParent is true, parent
    // must not be null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_select_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both overloads reach bind, so a layout missing any required id fails here after the view is
    // already inflated, and attached if that was requested.
    return bind(root);
  }

  @NonNull
  public static ActivitySelectMediaBinding bind(@NonNull View rootView) {
    // Holds the id under lookup; when a lookup fails, the block is left with id still set to that
    // id, and the message below reports it.
    int id;
    // Each break jumps past the return to the code after this block, so the constructor runs only
    // when all twenty lookups succeed. Example: if close resolves but empty_media does not,
    // checking stops there and the exception names empty_media, even if later ids are also
    // missing.
    missingId: {
      id = R.id.close;
      // ViewBindings.findChildViewById searches the root's descendants, not the root itself. The
      // typed local adds a cast, so a view of an unrelated class under this id throws
      // ClassCastException here instead of yielding null.
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.empty_media;
      LinearLayout emptyMedia = ViewBindings.findChildViewById(rootView, id);
      if (emptyMedia == null) {
        break missingId;
      }

      id = R.id.empty_preview;
      FrameLayout emptyPreview = ViewBindings.findChildViewById(rootView, id);
      if (emptyPreview == null) {
        break missingId;
      }

      id = R.id.media_scale_preview_image;
      ImageView mediaScalePreviewImage = ViewBindings.findChildViewById(rootView, id);
      if (mediaScalePreviewImage == null) {
        break missingId;
      }

      id = R.id.media_select_preview_gif;
      GifImageView mediaSelectPreviewGif = ViewBindings.findChildViewById(rootView, id);
      if (mediaSelectPreviewGif == null) {
        break missingId;
      }

      id = R.id.media_select_preview_image;
      WebImageView mediaSelectPreviewImage = ViewBindings.findChildViewById(rootView, id);
      if (mediaSelectPreviewImage == null) {
        break missingId;
      }

      id = R.id.media_select_preview_video;
      JZVideoPlayerLite mediaSelectPreviewVideo = ViewBindings.findChildViewById(rootView, id);
      if (mediaSelectPreviewVideo == null) {
        break missingId;
      }

      id = R.id.next;
      SingleClickTextView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.select_scale_container;
      CutSingleImageView selectScaleContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectScaleContainer == null) {
        break missingId;
      }

      id = R.id.video_select_album_fun;
      // Looked up as a plain View, so a view of any class under this id is accepted.
      View videoSelectAlbumFun = ViewBindings.findChildViewById(rootView, id);
      if (videoSelectAlbumFun == null) {
        break missingId;
      }

      id = R.id.video_select_album_icon;
      ImageView videoSelectAlbumIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoSelectAlbumIcon == null) {
        break missingId;
      }

      id = R.id.video_select_album_info;
      TextView videoSelectAlbumInfo = ViewBindings.findChildViewById(rootView, id);
      if (videoSelectAlbumInfo == null) {
        break missingId;
      }

      id = R.id.video_select_album_layout;
      LinearLayout videoSelectAlbumLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoSelectAlbumLayout == null) {
        break missingId;
      }

      id = R.id.video_select_album_list;
      RecyclerView videoSelectAlbumList = ViewBindings.findChildViewById(rootView, id);
      if (videoSelectAlbumList == null) {
        break missingId;
      }

      id = R.id.video_select_album_top;
      LinearLayout videoSelectAlbumTop = ViewBindings.findChildViewById(rootView, id);
      if (videoSelectAlbumTop == null) {
        break missingId;
      }

      id = R.id.video_select_capture_ratio;
      AspectRatioFrameLayout videoSelectCaptureRatio = ViewBindings.findChildViewById(rootView, id);
      if (videoSelectCaptureRatio == null) {
        break missingId;
      }

      id = R.id.video_select_cover;
      LinearLayout videoSelectCover = ViewBindings.findChildViewById(rootView, id);
      if (videoSelectCover == null) {
        break missingId;
      }

      id = R.id.video_select_edit;
      LinearLayout videoSelectEdit = ViewBindings.findChildViewById(rootView, id);
      if (videoSelectEdit == null) {
        break missingId;
      }

      id = R.id.video_select_list;
      RecyclerView videoSelectList = ViewBindings.findChildViewById(rootView, id);
      if (videoSelectList == null) {
        break missingId;
      }

      id = R.id.video_select_refresh_layout;
      SmartRefreshLayout videoSelectRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoSelectRefreshLayout == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a layout whose top view has another type throws
      // ClassCastException here, after every child lookup has passed.
      return new ActivitySelectMediaBinding((LinearLayout) rootView, close, emptyMedia,
          emptyPreview, mediaScalePreviewImage, mediaSelectPreviewGif, mediaSelectPreviewImage,
          mediaSelectPreviewVideo, next, selectScaleContainer, videoSelectAlbumFun,
          videoSelectAlbumIcon, videoSelectAlbumInfo, videoSelectAlbumLayout, videoSelectAlbumList,
          videoSelectAlbumTop, videoSelectCaptureRatio, videoSelectCover, videoSelectEdit,
          videoSelectList, videoSelectRefreshLayout);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
