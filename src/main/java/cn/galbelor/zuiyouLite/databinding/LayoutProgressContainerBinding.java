/*
 * Binds a progress panel with a RelativeLayout root, two TextViews and a CirclePercentProgress
 * ring. Inflate creates the root and hands it to bind. Bind looks up the three children, stops at
 * the first one not found, and reports it by resource name. A successful bind therefore yields
 * three non-null view fields tied to that root.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.progress.CirclePercentProgress;

import sg.selsavik.R;
public final class LayoutProgressContainerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView progressInfo;

  @NonNull
  public final TextView progressNumber;

  @NonNull
  public final CirclePercentProgress progressRing;

  private LayoutProgressContainerBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView progressInfo, @NonNull TextView progressNumber,
      @NonNull CirclePercentProgress progressRing) {
    this.rootView = rootView;
    this.progressInfo = progressInfo;
    this.progressNumber = progressNumber;
    this.progressRing = progressRing;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProgressContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProgressContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attachToRoot false so parent only supplies layout params;
    // attaching is left to the flag check below.
    View root = inflater.inflate(R.layout.layout_progress_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProgressContainerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go info, number, ring; on a break, id holds the one just tried. A layout lacking
    // both the number and the ring reports only progress_number.
    missingId: {
      id = R.id.progress_info;
      TextView progressInfo = ViewBindings.findChildViewById(rootView, id);
      if (progressInfo == null) {
        break missingId;
      }

      id = R.id.progress_number;
      TextView progressNumber = ViewBindings.findChildViewById(rootView, id);
      if (progressNumber == null) {
        break missingId;
      }

      id = R.id.progress_ring;
      CirclePercentProgress progressRing = ViewBindings.findChildViewById(rootView, id);
      if (progressRing == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, which throws if the layout root has another type.
      return new LayoutProgressContainerBinding((RelativeLayout) rootView, progressInfo,
          progressNumber, progressRing);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
