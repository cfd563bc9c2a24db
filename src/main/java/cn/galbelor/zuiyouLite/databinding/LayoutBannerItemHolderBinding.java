/*
 * Holds typed references into the banner item layout, whose FrameLayout root wraps one
 * SimpleDraweeView. Both inflate overloads lead into bind, which finds the image by id and reuses
 * the root itself for boardBannerRoot.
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

import com.facebook.drawee.view.SimpleDraweeView;

import sg.selsavik.R;

public final class LayoutBannerItemHolderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SimpleDraweeView boardBannerImage;

  /**
   * Same object as rootView; bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final FrameLayout boardBannerRoot;

  private LayoutBannerItemHolderBinding(@NonNull FrameLayout rootView,
      @NonNull SimpleDraweeView boardBannerImage, @NonNull FrameLayout boardBannerRoot) {
    this.rootView = rootView;
    this.boardBannerImage = boardBannerImage;
    this.boardBannerRoot = boardBannerRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBannerItemHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBannerItemHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater size the root with parent's layout
    // params while leaving the add to the step below. When attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.layout_banner_item_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBannerItemHolderBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.board_banner_image;
      SimpleDraweeView boardBannerImage = ViewBindings.findChildViewById(rootView, id);
      if (boardBannerImage == null) {
        break missingId;
      }

      // A root that isn't a FrameLayout fails here with a ClassCastException, not with the
      // missing-view error.
      FrameLayout boardBannerRoot = (FrameLayout) rootView;

      return new LayoutBannerItemHolderBinding((FrameLayout) rootView, boardBannerImage,
          boardBannerRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
