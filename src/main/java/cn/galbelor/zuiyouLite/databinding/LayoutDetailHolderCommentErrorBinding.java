/*
 * Binds the views of R.layout.layout_detail_holder_comment_error: inflate creates the layout and
 * passes its root to bind. bind finds three text views by id and uses the root itself as the
 * fourth reference, then stores them in a binding with only final fields.
 * LayoutDetailHolderCommentContentBinding.bind calls this bind on its included error view, so a
 * missing id here also makes the outer binding fail.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.selsavik.R;
public final class LayoutDetailHolderCommentErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView detailCommentErrorInfo;

  @NonNull
  public final AppCompatTextView detailCommentErrorName;

  @NonNull
  public final LinearLayout detailCommentErrorRoot;

  @NonNull
  public final AppCompatTextView detailCommentErrorTime;

  private LayoutDetailHolderCommentErrorBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView detailCommentErrorInfo,
      @NonNull AppCompatTextView detailCommentErrorName,
      @NonNull LinearLayout detailCommentErrorRoot,
      @NonNull AppCompatTextView detailCommentErrorTime) {
    this.rootView = rootView;
    this.detailCommentErrorInfo = detailCommentErrorInfo;
    this.detailCommentErrorName = detailCommentErrorName;
    this.detailCommentErrorRoot = detailCommentErrorRoot;
    this.detailCommentErrorTime = detailCommentErrorTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDetailHolderCommentErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDetailHolderCommentErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here; attachment happens by hand below, and parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_detail_holder_comment_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDetailHolderCommentErrorBinding bind(@NonNull View rootView) {
    int id;
    // The break target: any null lookup skips straight to the throw below, with id still set to
    // the failing view.
    missingId: {
      id = R.id.detail_comment_error_info;
      AppCompatTextView detailCommentErrorInfo = ViewBindings.findChildViewById(rootView, id);
      if (detailCommentErrorInfo == null) {
        break missingId;
      }

      id = R.id.detail_comment_error_name;
      AppCompatTextView detailCommentErrorName = ViewBindings.findChildViewById(rootView, id);
      if (detailCommentErrorName == null) {
        break missingId;
      }

      // The root is reused instead of searched for, because findChildViewById only looks below
      // rootView. detailCommentErrorRoot and getRoot() therefore return the same object, and no id
      // is set for it, so it can never be reported missing.
      LinearLayout detailCommentErrorRoot = (LinearLayout) rootView;

      id = R.id.detail_comment_error_time;
      AppCompatTextView detailCommentErrorTime = ViewBindings.findChildViewById(rootView, id);
      if (detailCommentErrorTime == null) {
        break missingId;
      }

      return new LayoutDetailHolderCommentErrorBinding((LinearLayout) rootView,
          detailCommentErrorInfo, detailCommentErrorName, detailCommentErrorRoot,
          detailCommentErrorTime);
    }
    // Reached only through a break. id names the first absent id, checked in the order
    // detail_comment_error_info, detail_comment_error_name, detail_comment_error_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
