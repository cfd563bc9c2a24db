/*
 * Binds layout_up_click_anim, a FrameLayout root that must contain an ImageView with id
 * up_click_img. Inflating, optionally attaching to a parent and binding happen in that order, and
 * bind either returns both views or throws naming the absent id.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.selsavik.R;

public final class LayoutUpClickAnimBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView upClickImg;

  private LayoutUpClickAnimBinding(@NonNull FrameLayout rootView, @NonNull ImageView upClickImg) {
    this.rootView = rootView;
    this.upClickImg = upClickImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUpClickAnimBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the FrameLayout is returned detached and without parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUpClickAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is forced off here and done below only on request. With attachToParent true, a
    // null parent makes addView throw.
    View root = inflater.inflate(R.layout.layout_up_click_anim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUpClickAnimBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // Since this is the only lookup, a failure always reports up_click_img.
      id = R.id.up_click_img;
      ImageView upClickImg = ViewBindings.findChildViewById(rootView, id);
      if (upClickImg == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a FrameLayout.
      return new LayoutUpClickAnimBinding((FrameLayout) rootView, upClickImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
