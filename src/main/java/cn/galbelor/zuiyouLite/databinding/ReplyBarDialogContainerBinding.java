/*
 * Binds the reply_bar_dialog_container layout, whose root must be a FrameLayout. No child views
 * are looked up. The same root object is returned by getRoot and exposed as the container field.
 * inflate creates the tree and hands it to bind.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import sg.selsavik.R;

public final class ReplyBarDialogContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  private ReplyBarDialogContainerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReplyBarDialogContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReplyBarDialogContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching supplies layout params derived from parent; the
    // explicit addView then attaches, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.reply_bar_dialog_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReplyBarDialogContainerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // container is the root itself, not a child, so no ID lookup and no missing-view error can
    // happen here.
    FrameLayout container = (FrameLayout) rootView;

    return new ReplyBarDialogContainerBinding((FrameLayout) rootView, container);
  }
}
