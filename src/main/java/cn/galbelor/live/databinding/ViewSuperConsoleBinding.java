/*
 * Holds the two text views of the view_super_console layout, whose root must be a
 * ConstraintLayout. Both inflate variants create the layout without attaching it, add it to a
 * parent only on request, and pass the new root to bind. bind looks up each id and throws if any
 * is missing.
 */
package cn.galbelor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.live.R;

public final class ViewSuperConsoleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvShutdown;

  @NonNull
  public final TextView tvWarning;

  private ViewSuperConsoleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvShutdown, @NonNull TextView tvWarning) {
    this.rootView = rootView;
    this.tvShutdown = tvShutdown;
    this.tvWarning = tvWarning;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSuperConsoleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSuperConsoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root take layout params from parent. Attaching is left to
    // addView below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_super_console, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSuperConsoleBinding bind(@NonNull View rootView) {
    // Leaving the block means id holds the first view that could not be found.
    int id;
    missingId: {
      id = R.id.tv_shutdown;
      TextView tvShutdown = rootView.findViewById(id);
      if (tvShutdown == null) {
        break missingId;
      }

      id = R.id.tv_warning;
      TextView tvWarning = rootView.findViewById(id);
      if (tvWarning == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even when both
      // ids are found.
      return new ViewSuperConsoleBinding((ConstraintLayout) rootView, tvShutdown, tvWarning);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
