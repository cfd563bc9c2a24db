/*
 * Binds one quick-reply item view: a RelativeLayout root wrapping a single AppCompatTextView.
 * inflate builds the root, optionally attaches it, and passes it to bind, which requires the text
 * child and otherwise throws naming it.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.selsavik.R;

public final class LayoutCommentOutsideQuickReplyItemviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView quickTextview;

  private LayoutCommentOutsideQuickReplyItemviewBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView quickTextview) {
    this.rootView = rootView;
    this.quickTextview = quickTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommentOutsideQuickReplyItemviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommentOutsideQuickReplyItemviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached but against parent keeps parent's layout params for the root;
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_comment_outside_quick_reply_itemview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommentOutsideQuickReplyItemviewBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.quick_textview;
      // Searches inside the root for quick_textview; a root that lacks it ends up in the exception
      // below.
      AppCompatTextView quickTextview = ViewBindings.findChildViewById(rootView, id);
      if (quickTextview == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout happens only after the child is found.
      return new LayoutCommentOutsideQuickReplyItemviewBinding((RelativeLayout) rootView,
          quickTextview);
    }
    // id can only be R.id.quick_textview here, the single lookup in the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
