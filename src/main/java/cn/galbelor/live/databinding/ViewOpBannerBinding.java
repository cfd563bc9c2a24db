/*
 * Wraps the banner layout so callers reach its close icon and its UltraViewPager through typed
 * fields instead of repeated lookups. Either inflate method loads the layout and passes the new
 * root to bind. bind can also be called on a root inflated elsewhere. bind resolves both children
 * before building anything, so an instance exists only when both views were found. A missing view
 * ends in a NullPointerException that names its resource.
 */
package cn.galbelor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.live.R;

import com.tmall.ultraviewpager.UltraViewPager;

public final class ViewOpBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final UltraViewPager ultraViewpager;

  private ViewOpBannerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull UltraViewPager ultraViewpager) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ultraViewpager = ultraViewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOpBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOpBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, while the
    // parent still supplies layout params; attaching by hand afterwards keeps bind working on that
    // root.
    View root = inflater.inflate(R.layout.view_op_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOpBannerBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ultra_viewpager;
      UltraViewPager ultraViewpager = rootView.findViewById(id);
      if (ultraViewpager == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type fails this cast with a
      // ClassCastException instead of the missing-id message.
      return new ViewOpBannerBinding((ConstraintLayout) rootView, ivClose, ultraViewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
