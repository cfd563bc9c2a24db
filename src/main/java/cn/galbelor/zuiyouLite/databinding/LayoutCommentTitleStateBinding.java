/*
 * Wraps a FrameLayout root whose required child with id comment_state must be a
 * CommentStateControlView. bind finds it and returns the holder, or throws a NullPointerException
 * carrying the id's resource name when it is absent.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.CommentStateControlView;

import sg.selsavik.R;

public final class LayoutCommentTitleStateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CommentStateControlView commentState;

  /**
   * Private, so the only path to an instance is bind, which guarantees commentState was found.
   */
  private LayoutCommentTitleStateBinding(@NonNull FrameLayout rootView,
      @NonNull CommentStateControlView commentState) {
    this.rootView = rootView;
    this.commentState = commentState;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommentTitleStateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.comment_state;
      CommentStateControlView commentState = ViewBindings.findChildViewById(rootView, id);
      if (commentState == null) {
        break missingId;
      }

      // With a single lookup, the only way out of the block without returning is a missing
      // comment_state, so the thrown message always names that id.
      return new LayoutCommentTitleStateBinding((FrameLayout) rootView, commentState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutCommentTitleStateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout parameters; the caller attaches the
    // returned root wherever needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommentTitleStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_comment_title_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
