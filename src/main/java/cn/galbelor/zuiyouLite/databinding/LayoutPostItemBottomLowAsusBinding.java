/*
 * Binds a layout whose LinearLayout root is itself one of the exposed views, plus a plain view and
 * a second LinearLayout found by id. inflate and bind follow the same inflate-then-look-up path
 * and throw with the name of the first missing id.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import sg.selsavik.R;

public final class LayoutPostItemBottomLowAsusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView; bind assigns the root to it instead of looking it up.
   */
  @NonNull
  public final LinearLayout postViewHolderBottom;

  @NonNull
  public final View postViewHolderBottomDivideLine;

  @NonNull
  public final LinearLayout postViewHolderEvaluate;

  private LayoutPostItemBottomLowAsusBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout postViewHolderBottom,
      @NonNull View postViewHolderBottomDivideLine,
      @NonNull LinearLayout postViewHolderEvaluate) {
    this.rootView = rootView;
    this.postViewHolderBottom = postViewHolderBottom;
    this.postViewHolderBottomDivideLine = postViewHolderBottomDivideLine;
    this.postViewHolderEvaluate = postViewHolderEvaluate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPostItemBottomLowAsusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPostItemBottomLowAsusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_post_item_bottom_low_asus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPostItemBottomLowAsusBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    missingId: {
      // The root is taken as this view without any id lookup. This cast runs before the lookups,
      // so a root that is not a LinearLayout throws ClassCastException before any missing id can
      // be reported.
      LinearLayout postViewHolderBottom = (LinearLayout) rootView;

      // Only these two ids are looked up, the divide line first; the first null skips the rest.
      id = R.id.post_view_holder_bottom_divide_line;
      View postViewHolderBottomDivideLine = rootView.findViewById(id);
      if (postViewHolderBottomDivideLine == null) {
        break missingId;
      }

      id = R.id.post_view_holder_evaluate;
      LinearLayout postViewHolderEvaluate = rootView.findViewById(id);
      if (postViewHolderEvaluate == null) {
        break missingId;
      }

      // The root is cast again here; it already passed the cast above, so this one cannot fail.
      return new LayoutPostItemBottomLowAsusBinding((LinearLayout) rootView, postViewHolderBottom,
          postViewHolderBottomDivideLine, postViewHolderEvaluate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
