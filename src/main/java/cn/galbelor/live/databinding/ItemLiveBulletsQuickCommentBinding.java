/*
 * Binds the item_live_bullets_quick_comment layout, whose root is a single TextView with no child
 * lookups; inflate creates it, and bind wraps it after a null check and a cast.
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

public final class ItemLiveBulletsQuickCommentBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemLiveBulletsQuickCommentBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveBulletsQuickCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveBulletsQuickCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; attachToParent alone decides whether it is
    // added to parent.
    View root = inflater.inflate(R.layout.item_live_bullets_quick_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveBulletsQuickCommentBinding bind(@NonNull View rootView) {
    // With no findViewById calls there is nothing else to fail on a null root, so it is checked
    // explicitly; a root that is not a TextView instead fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemLiveBulletsQuickCommentBinding((TextView) rootView);
  }
}
