/*
 * Wraps the inflated layout_status_feed_float_view layout: a FrameLayout root holding one required
 * ImageView. Both inflate overloads inflate the layout and pass the view to bind, which finds the
 * image by id and builds the holder, or throws naming the missing id.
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
public final class LayoutStatusFeedFloatViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Looked up by id under the root in bind, so it is never null once construction succeeds.
   */
  @NonNull
  public final ImageView statusFeedFloatImage;

  private LayoutStatusFeedFloatViewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView statusFeedFloatImage) {
    this.rootView = rootView;
    this.statusFeedFloatImage = statusFeedFloatImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStatusFeedFloatViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params even when not attaching. attachToParent true needs a
   * non-null parent, since addView is called on it.
   */
  @NonNull
  public static LayoutStatusFeedFloatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated layout, not the parent, as the returned view that bind
    // expects.
    View root = inflater.inflate(R.layout.layout_status_feed_float_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStatusFeedFloatViewBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.status_feed_float_image;
      ImageView statusFeedFloatImage = ViewBindings.findChildViewById(rootView, id);
      if (statusFeedFloatImage == null) {
        break missingId;
      }

      return new LayoutStatusFeedFloatViewBinding((FrameLayout) rootView, statusFeedFloatImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
