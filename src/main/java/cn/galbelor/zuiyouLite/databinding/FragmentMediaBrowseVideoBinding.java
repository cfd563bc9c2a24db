/*
 * Binds fragment_media_browse_video, whose DragZoomLayout root holds a JZVideoPlayerStandard and a
 * FitsFrameLayout with id rootView. inflate creates the tree and passes it to bind. bind casts the
 * root, finds the two children, and either builds the binding or throws naming the missing id.
 * getRoot and dragZoomLayout return the same root object, which is distinct from the rootView
 * child.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jzvd.JZVideoPlayerStandard;
import cn.galbelor.zuiyouLite.ui.preview.dragzoom.DragZoomLayout;
import cn.galbelor.zuiyouLite.widget.fits.FitsFrameLayout;

import sg.selsavik.R;
public final class FragmentMediaBrowseVideoBinding implements ViewBinding {
  @NonNull
  private final DragZoomLayout rootView_;

  @NonNull
  public final DragZoomLayout dragZoomLayout;

  @NonNull
  public final JZVideoPlayerStandard playerView;

  /**
   * This is the inner child with id rootView, not the view getRoot returns.
   */
  @NonNull
  public final FitsFrameLayout rootView;

  private FragmentMediaBrowseVideoBinding(@NonNull DragZoomLayout rootView_,
      @NonNull DragZoomLayout dragZoomLayout, @NonNull JZVideoPlayerStandard playerView,
      @NonNull FitsFrameLayout rootView) {
    this.rootView_ = rootView_;
    this.dragZoomLayout = dragZoomLayout;
    this.playerView = playerView;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public DragZoomLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentMediaBrowseVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMediaBrowseVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params here; attachment happens below, and it needs a
    // non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.fragment_media_browse_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMediaBrowseVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast precedes the lookups, so a root that is not a DragZoomLayout throws
      // ClassCastException first.
      DragZoomLayout dragZoomLayout = (DragZoomLayout) rootView;

      // playerView is checked before rootView, so if both are missing the error names playerView.
      id = R.id.playerView;
      JZVideoPlayerStandard playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.rootView;
      FitsFrameLayout rootViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootViewLayout == null) {
        break missingId;
      }

      return new FragmentMediaBrowseVideoBinding((DragZoomLayout) rootView, dragZoomLayout,
          playerView, rootViewLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
