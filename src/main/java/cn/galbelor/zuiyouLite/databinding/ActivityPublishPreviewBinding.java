/*
 * Binds the publish preview screen's layout: inflate builds R.layout.activity_publish_preview and
 * passes the root to bind. bind looks up six child views by id, casts the root to LinearLayout and
 * hands them to the private constructor. The first missing id aborts binding with a
 * NullPointerException that names it.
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
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.image.WebImageView;

import sg.selsavik.R;
public final class ActivityPublishPreviewBinding implements ViewBinding {
  /**
   * Root of the tree, exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView previewContent;

  @NonNull
  public final WebImageView previewCover;

  @NonNull
  public final TextView previewMedia;

  @NonNull
  public final ImageView previewPlay;

  @NonNull
  public final TextView previewReload;

  @NonNull
  public final TextView previewSend;

  private ActivityPublishPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView previewContent, @NonNull WebImageView previewCover,
      @NonNull TextView previewMedia, @NonNull ImageView previewPlay,
      @NonNull TextView previewReload, @NonNull TextView previewSend) {
    this.rootView = rootView;
    this.previewContent = previewContent;
    this.previewCover = previewCover;
    this.previewMedia = previewMedia;
    this.previewPlay = previewPlay;
    this.previewReload = previewReload;
    this.previewSend = previewSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPublishPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublishPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the layout root rather than parent comes back; parent must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_publish_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPublishPreviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The order of checks decides what is reported: if preview_cover and preview_send are both
    // missing, only preview_cover appears, since the break happens at the first null.
    missingId: {
      id = R.id.preview_content;
      TextView previewContent = ViewBindings.findChildViewById(rootView, id);
      if (previewContent == null) {
        break missingId;
      }

      id = R.id.preview_cover;
      WebImageView previewCover = ViewBindings.findChildViewById(rootView, id);
      if (previewCover == null) {
        break missingId;
      }

      id = R.id.preview_media;
      TextView previewMedia = ViewBindings.findChildViewById(rootView, id);
      if (previewMedia == null) {
        break missingId;
      }

      // previewPlay is typed ImageView while its neighbours are TextView; the generic lookup casts
      // on assignment, so a view of another class under this id throws ClassCastException.
      id = R.id.preview_play;
      ImageView previewPlay = ViewBindings.findChildViewById(rootView, id);
      if (previewPlay == null) {
        break missingId;
      }

      id = R.id.preview_reload;
      TextView previewReload = ViewBindings.findChildViewById(rootView, id);
      if (previewReload == null) {
        break missingId;
      }

      id = R.id.preview_send;
      TextView previewSend = ViewBindings.findChildViewById(rootView, id);
      if (previewSend == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the root cast throws ClassCastException if
      // the layout root is not a LinearLayout.
      return new ActivityPublishPreviewBinding((LinearLayout) rootView, previewContent,
          previewCover, previewMedia, previewPlay, previewReload, previewSend);
    }
    // The message carries the full resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
