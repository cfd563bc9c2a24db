/*
 * Binds the view_indicator_seekbar layout, a LinearLayout root with a TextView and a SeekBar, to
 * final typed fields. Both inflate overloads inflate the layout and pass the root to bind. bind
 * finds the two children by id and throws if either is missing.
 */
package cn.galbelor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.live.R;

public final class ViewIndicatorSeekbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView isbProgress;

  @NonNull
  public final SeekBar isbSeekbar;

  private ViewIndicatorSeekbarBinding(@NonNull LinearLayout rootView, @NonNull TextView isbProgress,
      @NonNull SeekBar isbSeekbar) {
    this.rootView = rootView;
    this.isbProgress = isbProgress;
    this.isbSeekbar = isbSeekbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewIndicatorSeekbarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewIndicatorSeekbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false, so a given parent supplies only layout params and attaching happens
    // below.
    View root = inflater.inflate(R.layout.view_indicator_seekbar, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be a LinearLayout containing both ids.
   */
  @NonNull
  public static ViewIndicatorSeekbarBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.isb_progress;
      TextView isbProgress = rootView.findViewById(id);
      if (isbProgress == null) {
        break missingId;
      }

      id = R.id.isb_seekbar;
      SeekBar isbSeekbar = rootView.findViewById(id);
      if (isbSeekbar == null) {
        break missingId;
      }

      // The cast runs only after both lookups succeed, so a non-LinearLayout root throws
      // ClassCastException.
      return new ViewIndicatorSeekbarBinding((LinearLayout) rootView, isbProgress, isbSeekbar);
    }
    // Reached via break, so id is the failed lookup; a missing isb_progress means isb_seekbar was
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
