/*
 * Binds the layout_comment_detail_empty LinearLayout to its single CustomEmptyView child,
 * comment_detail_item_empty. inflate builds the tree and calls bind, which either returns a
 * binding holding the root and that child or throws naming the missing ID.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.CustomEmptyView;

import sg.selsavik.R;

public final class LayoutCommentDetailEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomEmptyView commentDetailItemEmpty;

  private LayoutCommentDetailEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull CustomEmptyView commentDetailItemEmpty) {
    this.rootView = rootView;
    this.commentDetailItemEmpty = commentDetailItemEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommentDetailEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the returned binding's root stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommentDetailEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here makes inflate return the layout root rather than parent; a true attachToParent
    // then adds that root with addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_comment_detail_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommentDetailEmptyBinding bind(@NonNull View rootView) {
    // id holds the view ID that could not be found, for the error message.
    int id;
    missingId: {
      id = R.id.comment_detail_item_empty;
      CustomEmptyView commentDetailItemEmpty = ViewBindings.findChildViewById(rootView, id);
      if (commentDetailItemEmpty == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new LayoutCommentDetailEmptyBinding((LinearLayout) rootView, commentDetailItemEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
