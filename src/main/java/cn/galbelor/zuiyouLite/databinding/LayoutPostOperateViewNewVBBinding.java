/*
 * Binds the layout_post_operate_view_new_v_b layout to typed fields. inflate builds the view tree
 * and passes it to bind, which finds each required child by id and hands them all to the private
 * constructor. A child that cannot be found ends binding with a NullPointerException naming its
 * id, so any binding that is returned has every field set.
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

public final class LayoutPostOperateViewNewVBBinding implements ViewBinding {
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

  private LayoutPostOperateViewNewVBBinding(@NonNull LinearLayout rootView,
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
  public static LayoutPostOperateViewNewVBBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false leave the root without parent layout params and detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPostOperateViewNewVBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root gets layout params from it. Attaching happens in the
    // next step, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_post_operate_view_new_v_b, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPostOperateViewNewVBBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still holds the view that was not found.
    // The error therefore names the first missing child in this order.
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

      // The container is the root itself and needs no lookup; a root that is not a LinearLayout
      // fails this cast with ClassCastException.
      LinearLayout postOperateContainer = (LinearLayout) rootView;

      return new LayoutPostOperateViewNewVBBinding((LinearLayout) rootView,
          operateDownloadProgress, operateLike, operateReview, operateShare, postOperateContainer);
    }
    // Converts the int id into its resource name for the message, for example the operate_like
    // entry when that child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
