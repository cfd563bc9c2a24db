/*
 * Gives typed access to the post detail advertise layout: a ConstraintLayout root with a close
 * ImageView and a WebImageView. inflate builds the tree and hands it to bind. bind fetches both
 * children by id and returns the holder, or throws with the resource name of the first absent
 * child.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.image.WebImageView;

import sg.selsavik.R;

public final class LayoutPostDetailAdvertiseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain ImageView, so WebImageView methods are reachable only through
   * postDetailAdvertiseImg.
   */
  @NonNull
  public final ImageView postDetailAdvertiseClose;

  @NonNull
  public final WebImageView postDetailAdvertiseImg;

  private LayoutPostDetailAdvertiseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView postDetailAdvertiseClose,
      @NonNull WebImageView postDetailAdvertiseImg) {
    this.rootView = rootView;
    this.postDetailAdvertiseClose = postDetailAdvertiseClose;
    this.postDetailAdvertiseImg = postDetailAdvertiseImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPostDetailAdvertiseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPostDetailAdvertiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and then added with addView when requested. A true flag needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_post_detail_advertise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPostDetailAdvertiseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The close view is looked up before the image. If both are missing, only
      // post_detail_advertise_close appears in the message.
      id = R.id.post_detail_advertise_close;
      ImageView postDetailAdvertiseClose = ViewBindings.findChildViewById(rootView, id);
      if (postDetailAdvertiseClose == null) {
        break missingId;
      }

      id = R.id.post_detail_advertise_img;
      WebImageView postDetailAdvertiseImg = ViewBindings.findChildViewById(rootView, id);
      if (postDetailAdvertiseImg == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new LayoutPostDetailAdvertiseBinding((ConstraintLayout) rootView,
          postDetailAdvertiseClose, postDetailAdvertiseImg);
    }
    // id still holds the lookup that broke out, so the name reported is that of the first missing
    // child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
