/*
 * Binds a search result block holding a user view, with the same title row, more label and bottom
 * line under a LinearLayout root. inflate hands its root to bind, which finds the four children by
 * id in a fixed order. The first missing id ends bind with a NullPointerException naming it, so
 * every field of a binding that is returned is set.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.ui.follow.search.complex.view.SearchComplexUserView;

import sg.selsavik.R;

public final class LayoutSearchComplexUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final TextView moreView;

  @NonNull
  public final RelativeLayout searchComplexTitle;

  /**
   * The only field whose id differs from the topic binding: search_user_view, typed as
   * SearchComplexUserView.
   */
  @NonNull
  public final SearchComplexUserView searchUserView;

  private LayoutSearchComplexUserBinding(@NonNull LinearLayout rootView,
      @NonNull View bottomLine, @NonNull TextView moreView,
      @NonNull RelativeLayout searchComplexTitle, @NonNull SearchComplexUserView searchUserView) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.moreView = moreView;
    this.searchComplexTitle = searchComplexTitle;
    this.searchUserView = searchUserView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchComplexUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchComplexUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps root as this layout's LinearLayout rather than the parent;
    // attachToParent true then needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.layout_search_complex_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchComplexUserBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // If more_view is absent, bottom_line is the only lookup that succeeds, the remaining two are
    // never tried, and the message names more_view.
    missingId: {
      id = R.id.bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.more_view;
      TextView moreView = ViewBindings.findChildViewById(rootView, id);
      if (moreView == null) {
        break missingId;
      }

      id = R.id.search_complex_title;
      RelativeLayout searchComplexTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchComplexTitle == null) {
        break missingId;
      }

      id = R.id.search_user_view;
      SearchComplexUserView searchUserView = ViewBindings.findChildViewById(rootView, id);
      if (searchUserView == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException, after the four
      // lookups have passed.
      return new LayoutSearchComplexUserBinding((LinearLayout) rootView, bottomLine, moreView,
          searchComplexTitle, searchUserView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
