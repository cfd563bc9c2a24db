/*
 * Binds the layout_custom_half_empty_view layout to typed final fields: the root LinearLayout,
 * which is also exposed as emptyRootView, plus one image view and two text views. Both inflate
 * overloads delegate to bind, which looks up the three children in the order image, info, login
 * and either returns a full instance or throws naming the first id not found.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.selsavik.R;
public final class LayoutCustomHalfEmptyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set to the root itself, so it and getRoot() return one view.
   */
  @NonNull
  public final LinearLayout emptyRootView;

  @NonNull
  public final ImageView emptyViewImage;

  @NonNull
  public final TextView emptyViewInfo;

  @NonNull
  public final TextView emptyViewLogin;

  private LayoutCustomHalfEmptyViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout emptyRootView, @NonNull ImageView emptyViewImage,
      @NonNull TextView emptyViewInfo, @NonNull TextView emptyViewLogin) {
    this.rootView = rootView;
    this.emptyRootView = emptyRootView;
    this.emptyViewImage = emptyViewImage;
    this.emptyViewInfo = emptyViewInfo;
    this.emptyViewLogin = emptyViewLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomHalfEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomHalfEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's root instead of parent; parent still
    // supplies layout params, and addView attaches the root only when asked, which needs parent to
    // be non-null.
    View root = inflater.inflate(R.layout.layout_custom_half_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomHalfEmptyViewBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the throw, with id
    // naming the failed lookup.
    missingId: {
      LinearLayout emptyRootView = (LinearLayout) rootView;

      id = R.id.empty_view_image;
      ImageView emptyViewImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewImage == null) {
        break missingId;
      }

      id = R.id.empty_view_info;
      TextView emptyViewInfo = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewInfo == null) {
        break missingId;
      }

      id = R.id.empty_view_login;
      TextView emptyViewLogin = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewLogin == null) {
        break missingId;
      }

      // Reached only once all three lookups returned non-null views, so every looked-up field
      // holds a view.
      return new LayoutCustomHalfEmptyViewBinding((LinearLayout) rootView, emptyRootView,
          emptyViewImage, emptyViewInfo, emptyViewLogin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
