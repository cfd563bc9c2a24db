/*
 * Wraps the layout_post_item_bottom_god_stub view tree, whose root is itself a PostHotCommentView.
 * Both inflate overloads end in bind, which only null-checks and casts that root, so getRoot() and
 * postViewHolderHotCommentsView return the same object.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.zuiyouLite.ui.postlist.widget.PostHotCommentView;

import sg.selsavik.R;

public final class LayoutPostItemBottomGodStubBinding implements ViewBinding {
  @NonNull
  private final PostHotCommentView rootView;

  @NonNull
  public final PostHotCommentView postViewHolderHotCommentsView;

  private LayoutPostItemBottomGodStubBinding(@NonNull PostHotCommentView rootView,
      @NonNull PostHotCommentView postViewHolderHotCommentsView) {
    this.rootView = rootView;
    this.postViewHolderHotCommentsView = postViewHolderHotCommentsView;
  }

  @Override
  @NonNull
  public PostHotCommentView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPostItemBottomGodStubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPostItemBottomGodStubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; attaching happens below, so a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.layout_post_item_bottom_god_stub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPostItemBottomGodStubBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    PostHotCommentView view = (PostHotCommentView) rootView;

    return new LayoutPostItemBottomGodStubBinding((PostHotCommentView) rootView, view);
  }
}
