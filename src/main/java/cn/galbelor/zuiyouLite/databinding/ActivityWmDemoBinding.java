/*
 * Binds the activity_wm_demo layout, a FrameLayout root with two ProgressBars, a texture
 * container, a back ImageView and a top layout. The inflate overloads create the tree and delegate
 * to bind. bind looks up the five children by id in order. It builds the object only when all of
 * them exist, and otherwise throws a NullPointerException naming the first missing resource.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.selsavik.R;

public final class ActivityWmDemoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar wmDemoBottomProgress;

  @NonNull
  public final ProgressBar wmDemoLoading;

  @NonNull
  public final FrameLayout wmDemoTextureContainer;

  @NonNull
  public final ImageView wmDemoTopBack;

  @NonNull
  public final FrameLayout wmDemoTopLayout;

  /**
   * Private; only bind calls it, after checking every view for null.
   */
  private ActivityWmDemoBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar wmDemoBottomProgress, @NonNull ProgressBar wmDemoLoading,
      @NonNull FrameLayout wmDemoTextureContainer, @NonNull ImageView wmDemoTopBack,
      @NonNull FrameLayout wmDemoTopLayout) {
    this.rootView = rootView;
    this.wmDemoBottomProgress = wmDemoBottomProgress;
    this.wmDemoLoading = wmDemoLoading;
    this.wmDemoTextureContainer = wmDemoTextureContainer;
    this.wmDemoTopBack = wmDemoTopBack;
    this.wmDemoTopLayout = wmDemoTopLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWmDemoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated standalone without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWmDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so the inflater returns this root instead of the parent; the manual addView
    // below does any attaching.
    View root = inflater.inflate(R.layout.activity_wm_demo, parent, false);
    // When attaching, parent must be non-null or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWmDemoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is written before each lookup; after a break it identifies the view that was missing.
      id = R.id.wm_demo_bottom_progress;
      ProgressBar wmDemoBottomProgress = ViewBindings.findChildViewById(rootView, id);
      if (wmDemoBottomProgress == null) {
        break missingId;
      }

      id = R.id.wm_demo_loading;
      ProgressBar wmDemoLoading = ViewBindings.findChildViewById(rootView, id);
      if (wmDemoLoading == null) {
        break missingId;
      }

      id = R.id.wm_demo_texture_container;
      FrameLayout wmDemoTextureContainer = ViewBindings.findChildViewById(rootView, id);
      if (wmDemoTextureContainer == null) {
        break missingId;
      }

      id = R.id.wm_demo_top_back;
      ImageView wmDemoTopBack = ViewBindings.findChildViewById(rootView, id);
      if (wmDemoTopBack == null) {
        break missingId;
      }

      id = R.id.wm_demo_top_layout;
      FrameLayout wmDemoTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (wmDemoTopLayout == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws ClassCastException.
      return new ActivityWmDemoBinding((FrameLayout) rootView, wmDemoBottomProgress, wmDemoLoading,
          wmDemoTextureContainer, wmDemoTopBack, wmDemoTopLayout);
    }
    // With wm_demo_loading absent, the first lookup passes and the second breaks out, so the
    // message names wm_demo_loading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
