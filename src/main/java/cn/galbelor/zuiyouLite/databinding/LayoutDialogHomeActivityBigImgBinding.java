/*
 * Binds a two-view layout, a large image and its close icon under a ConstraintLayout root. inflate
 * loads the layout and hands the root to bind, which builds the instance only when both children
 * are found.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.selsavik.R;

public final class LayoutDialogHomeActivityBigImgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView homeActivityBigImg;

  @NonNull
  public final AppCompatImageView homeActivityBigImgClose;

  /**
   * Private; instances exist only after bind has found both views.
   */
  private LayoutDialogHomeActivityBigImgBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView homeActivityBigImg,
      @NonNull AppCompatImageView homeActivityBigImgClose) {
    this.rootView = rootView;
    this.homeActivityBigImg = homeActivityBigImg;
    this.homeActivityBigImgClose = homeActivityBigImgClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogHomeActivityBigImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogHomeActivityBigImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false, so the result is the layout root even when a parent is
    // given; a parent is required only when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_dialog_home_activity_big_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogHomeActivityBigImgBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // The image is checked first, so when both views are absent the exception names
      // home_activity_big_img, not the close icon.
      id = R.id.home_activity_big_img;
      AppCompatImageView homeActivityBigImg = ViewBindings.findChildViewById(rootView, id);
      if (homeActivityBigImg == null) {
        break missingId;
      }

      id = R.id.home_activity_big_img_close;
      AppCompatImageView homeActivityBigImgClose = ViewBindings.findChildViewById(rootView, id);
      if (homeActivityBigImgClose == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; any other root type throws ClassCastException here,
      // after both lookups have succeeded.
      return new LayoutDialogHomeActivityBigImgBinding((ConstraintLayout) rootView,
          homeActivityBigImg, homeActivityBigImgClose);
    }
    // Reached only after a break, with id holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
