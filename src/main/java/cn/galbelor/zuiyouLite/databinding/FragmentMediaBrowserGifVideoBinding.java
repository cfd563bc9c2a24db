/*
 * Binds fragment_media_browser_gif_video, laid out like the video browse binding but with a
 * JZVideoSimplePlayer and a plain FrameLayout as the rootView child. inflate builds the tree and
 * calls bind. bind casts the root to DragZoomLayout, resolves the player and then the inner
 * layout, and throws naming the first missing id. The root is kept as both rootView_ and
 * dragZoomLayout.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jzvd.JZVideoSimplePlayer;
import cn.galbelor.zuiyouLite.ui.preview.dragzoom.DragZoomLayout;

import sg.selsavik.R;
public final class FragmentMediaBrowserGifVideoBinding implements ViewBinding {
  @NonNull
  private final DragZoomLayout rootView_;

  @NonNull
  public final DragZoomLayout dragZoomLayout;

  @NonNull
  public final JZVideoSimplePlayer playerView;

  /**
   * This is a descendant with id rootView; the outer DragZoomLayout comes from getRoot.
   */
  @NonNull
  public final FrameLayout rootView;

  private FragmentMediaBrowserGifVideoBinding(@NonNull DragZoomLayout rootView_,
      @NonNull DragZoomLayout dragZoomLayout, @NonNull JZVideoSimplePlayer playerView,
      @NonNull FrameLayout rootView) {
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
  public static FragmentMediaBrowserGifVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMediaBrowserGifVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; with attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_media_browser_gif_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMediaBrowserGifVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast happens before any id lookup, so a root of the wrong type yields
      // ClassCastException.
      DragZoomLayout dragZoomLayout = (DragZoomLayout) rootView;

      // id is updated before each search, so if both views are absent the message names
      // playerView.
      id = R.id.playerView;
      JZVideoSimplePlayer playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.rootView;
      FrameLayout rootViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootViewLayout == null) {
        break missingId;
      }

      return new FragmentMediaBrowserGifVideoBinding((DragZoomLayout) rootView, dragZoomLayout,
          playerView, rootViewLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
