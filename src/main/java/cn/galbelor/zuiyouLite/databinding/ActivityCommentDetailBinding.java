/*
 * Binds the activity_comment_detail layout under a FrameLayout root: six child views become typed
 * final fields, and the view under comment_detail_bottom is wrapped in its own
 * LayoutCommentDetailBottomLayoutBinding. bind finds the bottom view first and binds it through
 * that class before checking the remaining ids. It builds the instance only when every lookup
 * succeeded, and the first absent id ends the search with a NullPointerException naming it.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.draft.UploadView;
import cn.galbelor.zuiyouLite.widget.publisher.CommentEditView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import sg.selsavik.R;
public final class ActivityCommentDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds a nested binding rather than a view, built in bind from the view found under
   * comment_detail_bottom.
   */
  @NonNull
  public final LayoutCommentDetailBottomLayoutBinding commentDetailBottom;

  @NonNull
  public final AppCompatImageView commentDetailClose;

  @NonNull
  public final CommentEditView commentDetailEdit;

  @NonNull
  public final RecyclerView commentDetailRecycler;

  @NonNull
  public final SmartRefreshLayout commentDetailRefrsh;

  @NonNull
  public final AppCompatTextView commentDetailTitle;

  @NonNull
  public final UploadView commentDetailUpload;

  private ActivityCommentDetailBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutCommentDetailBottomLayoutBinding commentDetailBottom,
      @NonNull AppCompatImageView commentDetailClose, @NonNull CommentEditView commentDetailEdit,
      @NonNull RecyclerView commentDetailRecycler, @NonNull SmartRefreshLayout commentDetailRefrsh,
      @NonNull AppCompatTextView commentDetailTitle, @NonNull UploadView commentDetailUpload) {
    this.rootView = rootView;
    this.commentDetailBottom = commentDetailBottom;
    this.commentDetailClose = commentDetailClose;
    this.commentDetailEdit = commentDetailEdit;
    this.commentDetailRecycler = commentDetailRecycler;
    this.commentDetailRefrsh = commentDetailRefrsh;
    this.commentDetailTitle = commentDetailTitle;
    this.commentDetailUpload = commentDetailUpload;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * No parent: the root is returned unattached, with its layout_ attributes not resolved against
   * any container.
   */
  @NonNull
  public static ActivityCommentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root is what bind receives. parent only lends
    // layout params, and must be non-null when attachToParent is true, since it is then used to
    // add the root.
    View root = inflater.inflate(R.layout.activity_comment_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommentDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.comment_detail_bottom;
      // Found as a plain View because the field keeps the nested binding built from it, not the
      // view itself.
      View commentDetailBottom = ViewBindings.findChildViewById(rootView, id);
      if (commentDetailBottom == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so an exception thrown from this nested bind propagates
      // out ahead of any check on comment_detail_close and later ids.
      LayoutCommentDetailBottomLayoutBinding binding_commentDetailBottom = LayoutCommentDetailBottomLayoutBinding.bind(commentDetailBottom);

      id = R.id.comment_detail_close;
      AppCompatImageView commentDetailClose = ViewBindings.findChildViewById(rootView, id);
      if (commentDetailClose == null) {
        break missingId;
      }

      id = R.id.comment_detail_edit;
      CommentEditView commentDetailEdit = ViewBindings.findChildViewById(rootView, id);
      if (commentDetailEdit == null) {
        break missingId;
      }

      id = R.id.comment_detail_recycler;
      RecyclerView commentDetailRecycler = ViewBindings.findChildViewById(rootView, id);
      if (commentDetailRecycler == null) {
        break missingId;
      }

      id = R.id.comment_detail_refrsh;
      SmartRefreshLayout commentDetailRefrsh = ViewBindings.findChildViewById(rootView, id);
      if (commentDetailRefrsh == null) {
        break missingId;
      }

      id = R.id.comment_detail_title;
      AppCompatTextView commentDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (commentDetailTitle == null) {
        break missingId;
      }

      id = R.id.comment_detail_upload;
      UploadView commentDetailUpload = ViewBindings.findChildViewById(rootView, id);
      if (commentDetailUpload == null) {
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException if the layout's root is of another class.
      return new ActivityCommentDetailBinding((FrameLayout) rootView, binding_commentDetailBottom,
          commentDetailClose, commentDetailEdit, commentDetailRecycler, commentDetailRefrsh,
          commentDetailTitle, commentDetailUpload);
    }
    // Worked case: with comment_detail_bottom absent, the break fires before the nested bind runs,
    // id is still R.id.comment_detail_bottom, and the message ends with that id's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
