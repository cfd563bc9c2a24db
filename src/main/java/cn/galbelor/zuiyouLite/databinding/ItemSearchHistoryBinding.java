/*
 * Binds the item_search_history layout, a FrameLayout root containing one AppCompatTextView with
 * id tag. Only the tag is looked up. The uploadLayout field is the root FrameLayout itself, so
 * uploadLayout and getRoot() return the same object.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.selsavik.R;

public final class ItemSearchHistoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView tag;

  @NonNull
  public final FrameLayout uploadLayout;

  private ItemSearchHistoryBinding(@NonNull FrameLayout rootView, @NonNull AppCompatTextView tag,
      @NonNull FrameLayout uploadLayout) {
    this.rootView = rootView;
    this.tag = tag;
    this.uploadLayout = uploadLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tag;
      AppCompatTextView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      // uploadLayout needs no lookup and cannot be missing. The cast throws ClassCastException if
      // the inflated root is not a FrameLayout.
      FrameLayout uploadLayout = (FrameLayout) rootView;

      return new ItemSearchHistoryBinding((FrameLayout) rootView, tag, uploadLayout);
    }
    // This point is reached only when tag is absent, so the message always names the tag id, in
    // the package:id/tag form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
