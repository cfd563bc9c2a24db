/*
 * Binds the view_follow_button layout, a LinearLayout root holding an AppCompatTextView, to typed
 * fields. Both inflate methods finish in bind. bind looks up the single text child and reuses the
 * root as followButtonRoot. A missing child produces a NullPointerException naming
 * follow_button_follow.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.selsavik.R;

public final class ViewFollowButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView followButtonFollow;

  /**
   * This is the same object as rootView, because the layout root plays this role.
   */
  @NonNull
  public final LinearLayout followButtonRoot;

  private ViewFollowButtonBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView followButtonFollow, @NonNull LinearLayout followButtonRoot) {
    this.rootView = rootView;
    this.followButtonFollow = followButtonFollow;
    this.followButtonRoot = followButtonRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFollowButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFollowButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here, so the inflater returns the follow button root rather than the parent;
    // the attach is done separately below.
    View root = inflater.inflate(R.layout.view_follow_button, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFollowButtonBinding bind(@NonNull View rootView) {
    // Reports the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.follow_button_follow;
      AppCompatTextView followButtonFollow = ViewBindings.findChildViewById(rootView, id);
      if (followButtonFollow == null) {
        break missingId;
      }

      // The root is taken by cast, since it is the view with this role; a root of another type
      // throws ClassCastException rather than the missing-view error.
      LinearLayout followButtonRoot = (LinearLayout) rootView;

      return new ViewFollowButtonBinding((LinearLayout) rootView, followButtonFollow,
          followButtonRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
