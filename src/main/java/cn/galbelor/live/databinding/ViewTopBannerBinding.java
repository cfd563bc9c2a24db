/*
 * Binds four views of the view_top_banner layout: two SimpleDraweeViews, an ImageView and a
 * TextView. inflate merges the layout into the given parent and binds against that parent, so
 * getRoot returns the caller's container. bind checks the ids in field order and throws, naming
 * the first one it cannot find.
 */
package cn.galbelor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.live.R;

import com.facebook.drawee.view.SimpleDraweeView;

public final class ViewTopBannerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SimpleDraweeView ivBg;

  @NonNull
  public final SimpleDraweeView ivFront;

  @NonNull
  public final ImageView ivLeft;

  /**
   * Typed as TextView, so the view with id iv_title in the layout must be a TextView or a subclass
   * of it.
   */
  @NonNull
  public final TextView ivTitle;

  private ViewTopBannerBinding(@NonNull View rootView, @NonNull SimpleDraweeView ivBg,
      @NonNull SimpleDraweeView ivFront, @NonNull ImageView ivLeft, @NonNull TextView ivTitle) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivFront = ivFront;
    this.ivLeft = ivLeft;
    this.ivTitle = ivTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTopBannerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front because it both receives the inflated content and becomes
    // the binding root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_top_banner, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewTopBannerBinding bind(@NonNull View rootView) {
    // Leaving the block means id holds the first view that could not be found.
    int id;
    missingId: {
      id = R.id.iv_bg;
      SimpleDraweeView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_front;
      SimpleDraweeView ivFront = rootView.findViewById(id);
      if (ivFront == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = rootView.findViewById(id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_title;
      TextView ivTitle = rootView.findViewById(id);
      if (ivTitle == null) {
        break missingId;
      }

      return new ViewTopBannerBinding(rootView, ivBg, ivFront, ivLeft, ivTitle);
    }
    // getResourceName turns the int id into its package-qualified resource name. If several views
    // are missing, only the first in the order iv_bg, iv_front, iv_left, iv_title is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
