/*
 * Binds the layout_addition_item layout, whose root is a SquareLayout holding an ImageView with id
 * image. inflate produces the tree and passes it to bind, which finds the image, pairs it with the
 * root and returns the binding. If the image is absent, bind throws a NullPointerException naming
 * image.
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

import cn.galbelor.zuiyouLite.ui.publish.SquareLayout;

import sg.selsavik.R;
public final class LayoutAdditionItemBinding implements ViewBinding {
  /**
   * Typed as SquareLayout, so getRoot returns that type directly and callers need no cast.
   */
  @NonNull
  private final SquareLayout rootView;

  @NonNull
  public final ImageView image;

  private LayoutAdditionItemBinding(@NonNull SquareLayout rootView, @NonNull ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public SquareLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAdditionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAdditionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent only controls the addView below; it is never forwarded to the inflater, which
    // is always given false.
    View root = inflater.inflate(R.layout.layout_addition_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAdditionItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, R.id.image);
      if (image == null) {
        break missingId;
      }

      // Binding a view from another layout that has the same image id but a different root type
      // fails here with ClassCastException.
      return new LayoutAdditionItemBinding((SquareLayout) rootView, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
