/*
 * Holds typed references to the frame, progress bar and text view of the progress-dialog layout so
 * callers avoid repeated ID lookups. An instance comes from inflate, which builds the layout and
 * hands its root to bind, or from bind called on a view inflated elsewhere. bind resolves every
 * required child before it builds the object, so a binding that is returned never has a null
 * field. If a child is absent, bind throws a NullPointerException that names that resource
 * instead.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.selsavik.R;

public final class ViewProgressDlgBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout alertDlgFrame;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final TextView tvProgress;

  private ViewProgressDlgBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout alertDlgFrame, @NonNull ProgressBar pb, @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.alertDlgFrame = alertDlgFrame;
    this.pb = pb;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProgressDlgBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout parameters from a parent and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProgressDlgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout parameters, and it makes
    // the inflater return the new root rather than the parent. If attachToParent is true while
    // parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.view_progress_dlg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProgressDlgBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last ID looked up, so breaking out of this labeled block reports exactly
    // the child that was not found. When several children are absent, the lookup order decides
    // which one is named.
    missingId: {
      id = R.id.alertDlgFrame;
      FrameLayout alertDlgFrame = ViewBindings.findChildViewById(rootView, id);
      if (alertDlgFrame == null) {
        break missingId;
      }

      id = R.id.pb;
      ProgressBar pb = ViewBindings.findChildViewById(rootView, id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a FrameLayout.
      return new ViewProgressDlgBinding((FrameLayout) rootView, alertDlgFrame, pb, tvProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
