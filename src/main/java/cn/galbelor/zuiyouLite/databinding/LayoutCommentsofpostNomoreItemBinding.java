/*
 * Binds the layout_commentsofpost_nomore_item tree, which has no id-bearing child views to look
 * up, so the binding holds only its RelativeLayout root. inflate builds the tree and bind wraps
 * it.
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

public final class LayoutCommentsofpostNomoreItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private LayoutCommentsofpostNomoreItemBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommentsofpostNomoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommentsofpostNomoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_commentsofpost_nomore_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommentsofpostNomoreItemBinding bind(@NonNull View rootView) {
    // With no lookups that could fail, this check is the only guard against a null root; without
    // it a null would be stored and later returned by getRoot.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the root is not a RelativeLayout.
    return new LayoutCommentsofpostNomoreItemBinding((RelativeLayout) rootView);
  }
}
