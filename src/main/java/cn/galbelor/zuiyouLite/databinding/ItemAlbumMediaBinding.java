/*
 * Binds the item_album_media layout, whose root is an AspectRatioFrameLayout, to typed fields: a
 * cover image, two image views, an overlay view and two text views. inflate creates the layout,
 * optionally adds it to a parent, and passes the root to bind. bind looks up the six children in
 * field order and throws NullPointerException naming the first absent one. Otherwise it returns an
 * instance holding them.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.AspectRatioFrameLayout;
import cn.galbelor.zuiyouLite.widget.image.WebImageView;

import sg.selsavik.R;
public final class ItemAlbumMediaBinding implements ViewBinding {
  @NonNull
  private final AspectRatioFrameLayout rootView;

  @NonNull
  public final WebImageView cover;

  @NonNull
  public final AppCompatImageView forbidden;

  /**
   * Typed as plain View, so a view of any class under media_overlay is accepted.
   */
  @NonNull
  public final View mediaOverlay;

  /**
   * Refers to the same object as rootView; it is exposed as a public field, while rootView is
   * reached only through getRoot.
   */
  @NonNull
  public final AspectRatioFrameLayout rootLayout;

  @NonNull
  public final AppCompatTextView selectorMedia;

  @NonNull
  public final AppCompatTextView videoItemDuration;

  @NonNull
  public final AppCompatImageView videoItemGif;

  private ItemAlbumMediaBinding(@NonNull AspectRatioFrameLayout rootView,
      @NonNull WebImageView cover, @NonNull AppCompatImageView forbidden,
      @NonNull View mediaOverlay, @NonNull AspectRatioFrameLayout rootLayout,
      @NonNull AppCompatTextView selectorMedia, @NonNull AppCompatTextView videoItemDuration,
      @NonNull AppCompatImageView videoItemGif) {
    this.rootView = rootView;
    this.cover = cover;
    this.forbidden = forbidden;
    this.mediaOverlay = mediaOverlay;
    this.rootLayout = rootLayout;
    this.selectorMedia = selectorMedia;
    this.videoItemDuration = videoItemDuration;
    this.videoItemGif = videoItemGif;
  }

  @Override
  @NonNull
  public AspectRatioFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlbumMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlbumMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the view by hand keeps the returned root as
    // the layout itself; a given parent still supplies layout params.
    View root = inflater.inflate(R.layout.item_album_media, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlbumMediaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The order of lookups decides which id is reported. With cover present but both forbidden and
    // media_overlay missing, id is R.id.forbidden when the block is left.
    missingId: {
      id = R.id.cover;
      WebImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.forbidden;
      AppCompatImageView forbidden = ViewBindings.findChildViewById(rootView, id);
      if (forbidden == null) {
        break missingId;
      }

      id = R.id.media_overlay;
      View mediaOverlay = ViewBindings.findChildViewById(rootView, id);
      if (mediaOverlay == null) {
        break missingId;
      }

      // This cast sits between the lookups, so a root of the wrong type throws ClassCastException
      // only after cover, forbidden and media_overlay were found, and before selector_media is
      // checked.
      AspectRatioFrameLayout rootLayout = (AspectRatioFrameLayout) rootView;

      id = R.id.selector_media;
      AppCompatTextView selectorMedia = ViewBindings.findChildViewById(rootView, id);
      if (selectorMedia == null) {
        break missingId;
      }

      id = R.id.video_item_duration;
      AppCompatTextView videoItemDuration = ViewBindings.findChildViewById(rootView, id);
      if (videoItemDuration == null) {
        break missingId;
      }

      id = R.id.video_item_gif;
      AppCompatImageView videoItemGif = ViewBindings.findChildViewById(rootView, id);
      if (videoItemGif == null) {
        break missingId;
      }

      // The first argument and rootLayout are the same root object, so getRoot and rootLayout
      // return one view.
      return new ItemAlbumMediaBinding((AspectRatioFrameLayout) rootView, cover, forbidden, mediaOverlay, rootLayout, selectorMedia, videoItemDuration, videoItemGif);
    }
    // Converts the id of the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
