/*
 * Binds the activity_video_preview layout, a FrameLayout root holding a close ImageView and a
 * player view, to typed fields. inflate builds the tree and passes it to bind, which looks up both
 * children by id. If either is absent, bind throws a NullPointerException naming that view's
 * resource.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.ui.publish.selectvideo.JZVideoPlayerLite;

import sg.selsavik.R;

public final class ActivityVideoPreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView videoPreviewClose;

  @NonNull
  public final JZVideoPlayerLite videoPreviewPlayer;

  /**
   * Called only from bind once both children are found.
   */
  private ActivityVideoPreviewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView videoPreviewClose, @NonNull JZVideoPlayerLite videoPreviewPlayer) {
    this.rootView = rootView;
    this.videoPreviewClose = videoPreviewClose;
    this.videoPreviewPlayer = videoPreviewPlayer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns this layout's root; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.activity_video_preview, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPreviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The close button is checked before the player, so if both are missing the close button's
      // id is reported.
      id = R.id.video_preview_close;
      ImageView videoPreviewClose = ViewBindings.findChildViewById(rootView, id);
      if (videoPreviewClose == null) {
        break missingId;
      }

      id = R.id.video_preview_player;
      JZVideoPlayerLite videoPreviewPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPreviewPlayer == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new ActivityVideoPreviewBinding((FrameLayout) rootView, videoPreviewClose,
          videoPreviewPlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
