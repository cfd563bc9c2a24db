/*
 * Binds the fragment_common_reply layout, a FrameLayout root with one required child, a
 * CommentEditView. inflate creates the tree and passes its root to bind. bind looks the child up
 * and either returns the binding or throws a NullPointerException naming its id.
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

import cn.galbelor.zuiyouLite.widget.publisher.CommentEditView;

import sg.selsavik.R;

public final class FragmentCommonReplyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CommentEditView midReviewEditView;

  /**
   * Refers to the same FrameLayout object as rootView and gives the root a public field alongside
   * getRoot().
   */
  @NonNull
  public final FrameLayout root;

  private FragmentCommonReplyBinding(@NonNull FrameLayout rootView,
      @NonNull CommentEditView midReviewEditView, @NonNull FrameLayout root) {
    this.rootView = rootView;
    this.midReviewEditView = midReviewEditView;
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommonReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommonReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_common_reply, parent, false);
    // The root is added only on request; with attachToParent true, a non-null parent is required.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommonReplyBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.mid_review_edit_view;
      CommentEditView midReviewEditView = ViewBindings.findChildViewById(rootView, id);
      if (midReviewEditView == null) {
        break missingId;
      }

      // The root needs no lookup because it is the bound view itself, cast to FrameLayout, so only
      // the edit view can be reported missing.
      FrameLayout root = (FrameLayout) rootView;

      return new FragmentCommonReplyBinding((FrameLayout) rootView, midReviewEditView, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
