/*
 * Binds the view_count_down layout: the root layout is exposed both through getRoot and as
 * coverView, alongside two text views. inflate creates the tree and hands the root to bind, which
 * casts it, finds both text views by id and calls the private constructor. If a text view is
 * missing, bind throws a NullPointerException naming its id.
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

public final class ViewCountDownBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout coverView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvTitle;

  /**
   * Receives the same object twice, so rootView and coverView hold one ConstraintLayout.
   */
  private ViewCountDownBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout coverView, @NonNull TextView textView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.coverView = coverView;
    this.textView = textView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCountDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCountDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is this layout's root; a true attachToParent then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_count_down, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCountDownBinding bind(@NonNull View rootView) {
    // The root layout itself serves as the cover view.
    ConstraintLayout coverView = (ConstraintLayout) rootView;

    // The cast above runs before any lookup, so a root that is not a ConstraintLayout fails with
    // ClassCastException even when both text views exist. id records the current lookup for the
    // error message.
    int id;
    missingId: {
      // Looks up textView first, then tv_title; whichever is found missing first is named in the
      // exception.
      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ViewCountDownBinding((ConstraintLayout) rootView, coverView, textView, tvTitle);
    }
    // Resolves the int id to its full resource name, such as one ending in :id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
