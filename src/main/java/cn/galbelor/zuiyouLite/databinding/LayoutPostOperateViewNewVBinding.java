/*
 * Binds the layout_post_operate_view_new_v layout to typed fields. The inflate overloads build the
 * tree and always finish in bind, which resolves a download progress view and three
 * TextAndImageView children by id and passes them to the constructor. If a lookup returns null, a
 * NullPointerException names the missing id, so no returned binding holds a null field.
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

import cn.galbelor.zuiyouLite.ui.postlist.widget.PostDownloadBtnProgressView;
import cn.galbelor.zuiyouLite.widget.TextAndImageView;

import sg.selsavik.R;

public final class LayoutPostOperateViewNewVBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PostDownloadBtnProgressView operateDownloadProgress;

  @NonNull
  public final TextAndImageView operateLike;

  @NonNull
  public final TextAndImageView operateReview;

  @NonNull
  public final TextAndImageView operateShare;

  @NonNull
  public final LinearLayout postOperateContainer;

  private LayoutPostOperateViewNewVBinding(@NonNull LinearLayout rootView,
      @NonNull PostDownloadBtnProgressView operateDownloadProgress,
      @NonNull TextAndImageView operateLike, @NonNull TextAndImageView operateReview,
      @NonNull TextAndImageView operateShare, @NonNull LinearLayout postOperateContainer) {
    this.rootView = rootView;
    this.operateDownloadProgress = operateDownloadProgress;
    this.operateLike = operateLike;
    this.operateReview = operateReview;
    this.operateShare = operateShare;
    this.postOperateContainer = postOperateContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPostOperateViewNewVBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root has no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPostOperateViewNewVBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attachToParent true then calls addView on it, so it must
    // be non-null in that case.
    View root = inflater.inflate(R.layout.layout_post_operate_view_new_v, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPostOperateViewNewVBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first and breaks out on null, so the id left after the block is
    // the one reported. Only the first missing child is named.
    missingId: {
      id = R.id.operate_download_progress;
      PostDownloadBtnProgressView operateDownloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (operateDownloadProgress == null) {
        break missingId;
      }

      id = R.id.operate_like;
      TextAndImageView operateLike = ViewBindings.findChildViewById(rootView, id);
      if (operateLike == null) {
        break missingId;
      }

      id = R.id.operate_review;
      TextAndImageView operateReview = ViewBindings.findChildViewById(rootView, id);
      if (operateReview == null) {
        break missingId;
      }

      id = R.id.operate_share;
      TextAndImageView operateShare = ViewBindings.findChildViewById(rootView, id);
      if (operateShare == null) {
        break missingId;
      }

      // Not looked up: the root doubles as the container, so a non-LinearLayout root throws
      // ClassCastException here.
      LinearLayout postOperateContainer = (LinearLayout) rootView;

      return new LayoutPostOperateViewNewVBinding((LinearLayout) rootView,
          operateDownloadProgress, operateLike, operateReview, operateShare, postOperateContainer);
    }
    // For example, a missing operate_share makes id hold R.id.operate_share, and its resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
