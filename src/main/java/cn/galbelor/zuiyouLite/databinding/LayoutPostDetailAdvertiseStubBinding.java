/*
 * Gives a typed handle to the post detail advertise stub layout, whose root is a
 * PostDetailAdvertise view. There are no child fields. bind checks the root for null and casts it,
 * and inflate only feeds bind.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.zuiyouLite.ui.commentlistofpost.widget.PostDetailAdvertise;

import sg.selsavik.R;

public final class LayoutPostDetailAdvertiseStubBinding implements ViewBinding {
  @NonNull
  private final PostDetailAdvertise rootView;

  private LayoutPostDetailAdvertiseStubBinding(@NonNull PostDetailAdvertise rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public PostDetailAdvertise getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPostDetailAdvertiseStubBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPostDetailAdvertiseStubBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added with addView when requested. A true flag needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_post_detail_advertise_stub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPostDetailAdvertiseStubBinding bind(@NonNull View rootView) {
    // The annotation does not stop a null at runtime, so an explicit null check is done here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException, so the layout's top element must be
    // PostDetailAdvertise.
    return new LayoutPostDetailAdvertiseStubBinding((PostDetailAdvertise) rootView);
  }
}
