/*
 * Wraps the search complex post header layout, whose root RelativeLayout is itself the only bound
 * view. bind does no id lookups and hands that same object to both the private root field and
 * searchComplexTitle.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import sg.selsavik.R;

public final class LayoutSearchComplexPostHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout searchComplexTitle;

  private LayoutSearchComplexPostHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout searchComplexTitle) {
    this.rootView = rootView;
    this.searchComplexTitle = searchComplexTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchComplexPostHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchComplexPostHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_search_complex_post_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchComplexPostHeaderBinding bind(@NonNull View rootView) {
    // A null rootView fails here with the message "rootView", before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout's root must be a RelativeLayout or this cast throws ClassCastException;
    // afterwards getRoot() and searchComplexTitle return the same object.
    RelativeLayout searchComplexTitle = (RelativeLayout) rootView;

    return new LayoutSearchComplexPostHeaderBinding((RelativeLayout) rootView, searchComplexTitle);
  }
}
