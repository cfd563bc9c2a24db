/*
 * Binds the epaulet layout: a LinearLayout root with two WebImageView children, image_epaulet and
 * image_epaulet_big. Both inflate overloads end in bind. bind checks the two ids in that order and
 * builds the binding only if both are present; otherwise it throws with the name of the first one
 * missing.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.image.WebImageView;

import sg.selsavik.R;

public final class LayoutMemberEpauletViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The two fields share a type and are told apart only by the ids bind looks up. If the ids were
   * swapped in the layout, each field would hold the other view without any error.
   */
  @NonNull
  public final WebImageView imageEpaulet;

  @NonNull
  public final WebImageView imageEpauletBig;

  private LayoutMemberEpauletViewBinding(@NonNull LinearLayout rootView,
      @NonNull WebImageView imageEpaulet, @NonNull WebImageView imageEpauletBig) {
    this.rootView = rootView;
    this.imageEpaulet = imageEpaulet;
    this.imageEpauletBig = imageEpauletBig;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMemberEpauletViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMemberEpauletViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; addView below does, and it needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_member_epaulet_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMemberEpauletViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure path can name the missing view.
    int id;
    // If both views are missing, the exception names image_epaulet, since it is checked first.
    missingId: {
      id = R.id.image_epaulet;
      WebImageView imageEpaulet = ViewBindings.findChildViewById(rootView, id);
      if (imageEpaulet == null) {
        break missingId;
      }

      id = R.id.image_epaulet_big;
      WebImageView imageEpauletBig = ViewBindings.findChildViewById(rootView, id);
      if (imageEpauletBig == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root and throws ClassCastException for any other type.
      return new LayoutMemberEpauletViewBinding((LinearLayout) rootView, imageEpaulet,
          imageEpauletBig);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
