/*
 * Binds the dialog_live_h5 layout, a FrameLayout root holding a loading view and a background
 * view. The root is stored twice, privately as rootLayout for getRoot and publicly as the field
 * rootView, and both are the same object. bind finds loading, casts the root, then finds view_bg,
 * throwing on the first missing id.
 */
package cn.galbelor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.live.R;
import cn.galbelor.live.ui.views.LoadingView;

public final class DialogLiveH5Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final LoadingView loading;

  /**
   * Not a child looked up by id: bind sets it to the cast root, so it is the same object getRoot()
   * returns.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final View viewBg;

  private DialogLiveH5Binding(@NonNull FrameLayout rootLayout, @NonNull LoadingView loading,
      @NonNull FrameLayout rootView, @NonNull View viewBg) {
    this.rootLayout = rootLayout;
    this.loading = loading;
    this.rootView = rootView;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogLiveH5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_live_h5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveH5Binding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.loading;
      LoadingView loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      // The trailing underscore keeps this local apart from the parameter rootView. The cast
      // throws ClassCastException if the root is not a FrameLayout.
      FrameLayout rootView_ = (FrameLayout) rootView;

      id = R.id.view_bg;
      View viewBg = rootView.findViewById(id);
      if (viewBg == null) {
        break missingId;
      }

      return new DialogLiveH5Binding((FrameLayout) rootView, loading, rootView_, viewBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
