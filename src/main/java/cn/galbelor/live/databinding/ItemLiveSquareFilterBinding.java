/*
 * Binds the item_live_square_filter layout, whose root is itself a TextView. bind therefore does
 * no id lookups: it casts the root and stores it twice, as the root and as the named field.
 */
package cn.galbelor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.live.R;

public final class ItemLiveSquareFilterBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvLiveSquareFilter;

  /**
   * Both parameters refer to the same TextView when built by bind.
   */
  private ItemLiveSquareFilterBinding(@NonNull TextView rootView,
      @NonNull TextView tvLiveSquareFilter) {
    this.rootView = rootView;
    this.tvLiveSquareFilter = tvLiveSquareFilter;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveSquareFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveSquareFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred so that the TextView root, not the parent, is passed to bind.
    View root = inflater.inflate(R.layout.item_live_square_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveSquareFilterBinding bind(@NonNull View rootView) {
    // This explicit check replaces the missing-view path, since there are no children to look up.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is also the filter view, so tvLiveSquareFilter and getRoot return the same object.
    // A root that is not a TextView throws ClassCastException.
    TextView tvLiveSquareFilter = (TextView) rootView;

    return new ItemLiveSquareFilterBinding((TextView) rootView, tvLiveSquareFilter);
  }
}
