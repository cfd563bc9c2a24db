/*
 * Wraps an inflated comment like-hint layout whose root is a CommentLikeHintView and holds no
 * child references: inflate loads the layout and hands its root to bind, which only casts it.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.zuiyouLite.widget.CommentLikeHintView;

import sg.selsavik.R;

public final class LayoutCommentHintLikeBinding implements ViewBinding {
  @NonNull
  private final CommentLikeHintView rootView;

  private LayoutCommentHintLikeBinding(@NonNull CommentLikeHintView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public CommentLikeHintView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommentHintLikeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommentHintLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent still supplies layout params, then attaches
    // by hand; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_comment_hint_like, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommentHintLikeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type fails here with ClassCastException.
    return new LayoutCommentHintLikeBinding((CommentLikeHintView) rootView);
  }
}
