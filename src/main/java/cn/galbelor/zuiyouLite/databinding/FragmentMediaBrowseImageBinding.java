/*
 * Binds fragment_media_browse_image, rooted at a DragZoomLayout, to fields for a BigImageView, a
 * loading ImageView, a progress-background ImageView, a RoundProgressBar and an inner
 * FitsFrameLayout with id rootView. inflate inflates the layout without attaching it, optionally
 * adds it to parent, and then calls bind. bind resolves the five child ids in a fixed order and
 * returns an instance only when all are present. getRoot and dragZoomLayout both refer to the root
 * itself, whereas rootView is a descendant.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.ui.preview.dragzoom.DragZoomLayout;
import cn.galbelor.live.ui.widgets.RoundProgressBar;
import cn.galbelor.zuiyouLite.widget.bigImage.BigImageView;
import cn.galbelor.zuiyouLite.widget.fits.FitsFrameLayout;

import sg.selsavik.R;
public final class FragmentMediaBrowseImageBinding implements ViewBinding {
  @NonNull
  private final DragZoomLayout rootView_;

  @NonNull
  public final DragZoomLayout dragZoomLayout;

  @NonNull
  public final ImageView imageLoading;

  @NonNull
  public final ImageView ivProgressBg;

  /**
   * Holds the descendant with id rootView, a FitsFrameLayout here; code that needs the outer view
   * should call getRoot instead.
   */
  @NonNull
  public final FitsFrameLayout rootView;

  @NonNull
  public final RoundProgressBar roundPBar;

  @NonNull
  public final BigImageView zoomImageView;

  /**
   * Only bind calls this, passing the root twice: once as rootView_ and once as dragZoomLayout.
   */
  private FragmentMediaBrowseImageBinding(@NonNull DragZoomLayout rootView_,
      @NonNull DragZoomLayout dragZoomLayout, @NonNull ImageView imageLoading,
      @NonNull ImageView ivProgressBg, @NonNull FitsFrameLayout rootView,
      @NonNull RoundProgressBar roundPBar, @NonNull BigImageView zoomImageView) {
    this.rootView_ = rootView_;
    this.dragZoomLayout = dragZoomLayout;
    this.imageLoading = imageLoading;
    this.ivProgressBg = ivProgressBg;
    this.rootView = rootView;
    this.roundPBar = roundPBar;
    this.zoomImageView = zoomImageView;
  }

  @Override
  @NonNull
  public DragZoomLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentMediaBrowseImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMediaBrowseImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_media_browse_image, parent, false);
    // A true flag needs a non-null parent; inflation above already used parent only for layout
    // params.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMediaBrowseImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a wrong root type fails with ClassCastException,
      // not with the missing-id error.
      DragZoomLayout dragZoomLayout = (DragZoomLayout) rootView;

      // Lookups run in the order image_loading, ivProgressBg, rootView, roundPBar, zoomImageView.
      // For example, if both roundPBar and zoomImageView are missing, id still holds roundPBar at
      // the break, so only that name appears in the message.
      id = R.id.image_loading;
      ImageView imageLoading = ViewBindings.findChildViewById(rootView, id);
      if (imageLoading == null) {
        break missingId;
      }

      id = R.id.ivProgressBg;
      ImageView ivProgressBg = ViewBindings.findChildViewById(rootView, id);
      if (ivProgressBg == null) {
        break missingId;
      }

      id = R.id.rootView;
      FitsFrameLayout rootViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootViewLayout == null) {
        break missingId;
      }

      id = R.id.roundPBar;
      RoundProgressBar roundPBar = ViewBindings.findChildViewById(rootView, id);
      if (roundPBar == null) {
        break missingId;
      }

      id = R.id.zoomImageView;
      BigImageView zoomImageView = ViewBindings.findChildViewById(rootView, id);
      if (zoomImageView == null) {
        break missingId;
      }

      return new FragmentMediaBrowseImageBinding((DragZoomLayout) rootView, dragZoomLayout,
          imageLoading, ivProgressBg, rootViewLayout, roundPBar, zoomImageView);
    }
    // Reached only through a break, so id is always the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
