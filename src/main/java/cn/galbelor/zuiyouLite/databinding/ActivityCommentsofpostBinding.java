/*
 * Wraps the comments-of-post layout as typed fields: a FrameLayout root holding close controls, a
 * title, a pull-to-refresh list with its header and empty view, and the comment editor and
 * publisher bar. Both inflate overloads end in bind, which looks up nine children by id and passes
 * them with the root to the private constructor. A binding is only built when the whole tree is
 * present. A missing child stops bind with a NullPointerException naming that id. A child of the
 * wrong class fails its typed assignment with a ClassCastException.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.zuiyouLite.widget.CustomEmptyView;
import cn.galbelor.zuiyouLite.widget.animators.ZYLiteRefreshMaterialHeader;
import cn.galbelor.zuiyouLite.widget.publisher.CommentEditView;
import cn.galbelor.zuiyouLite.widget.publisher.CommentPublisherBottom;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import sg.selsavik.R;

public final class ActivityCommentsofpostBinding implements ViewBinding {
  /**
   * getRoot returns this field; it is the same object as commentsofpostRoot, because bind passes
   * the root view to both.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View bigClose;

  @NonNull
  public final ImageView commentsClose;

  @NonNull
  public final CustomEmptyView commentsEmptyView;

  @NonNull
  public final RecyclerView commentsRecyclerView;

  @NonNull
  public final SmartRefreshLayout commentsRefreshLayout;

  @NonNull
  public final TextView commentsTitle;

  /**
   * This is the same FrameLayout as rootView, exposed publicly; bind casts the root to get it
   * rather than looking it up by id.
   */
  @NonNull
  public final FrameLayout commentsofpostRoot;

  @NonNull
  public final CommentPublisherBottom llCommentBottom;

  @NonNull
  public final CommentEditView llEdit;

  @NonNull
  public final ZYLiteRefreshMaterialHeader refreshHeader;

  private ActivityCommentsofpostBinding(@NonNull FrameLayout rootView, @NonNull View bigClose,
      @NonNull ImageView commentsClose, @NonNull CustomEmptyView commentsEmptyView,
      @NonNull RecyclerView commentsRecyclerView, @NonNull SmartRefreshLayout commentsRefreshLayout,
      @NonNull TextView commentsTitle, @NonNull FrameLayout commentsofpostRoot,
      @NonNull CommentPublisherBottom llCommentBottom, @NonNull CommentEditView llEdit,
      @NonNull ZYLiteRefreshMaterialHeader refreshHeader) {
    this.rootView = rootView;
    this.bigClose = bigClose;
    this.commentsClose = commentsClose;
    this.commentsEmptyView = commentsEmptyView;
    this.commentsRecyclerView = commentsRecyclerView;
    this.commentsRefreshLayout = commentsRefreshLayout;
    this.commentsTitle = commentsTitle;
    this.commentsofpostRoot = commentsofpostRoot;
    this.llCommentBottom = llCommentBottom;
    this.llEdit = llEdit;
    this.refreshHeader = refreshHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommentsofpostBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommentsofpostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the inflater never attaches the root itself; the parent only
    // supplies layout params for the root, and addView below does the attaching. When
    // attachToParent is true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.activity_commentsofpost, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommentsofpostBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.big_close;
      // Lookups run in this fixed order, so if both big_close and comments_close are absent, the
      // exception names big_close.
      View bigClose = rootView.findViewById(id);
      if (bigClose == null) {
        break missingId;
      }

      id = R.id.comments_close;
      ImageView commentsClose = rootView.findViewById(id);
      if (commentsClose == null) {
        break missingId;
      }

      id = R.id.comments_empty_view;
      CustomEmptyView commentsEmptyView = rootView.findViewById(id);
      if (commentsEmptyView == null) {
        break missingId;
      }

      id = R.id.comments_recycler_view;
      RecyclerView commentsRecyclerView = rootView.findViewById(id);
      if (commentsRecyclerView == null) {
        break missingId;
      }

      id = R.id.comments_refresh_layout;
      SmartRefreshLayout commentsRefreshLayout = rootView.findViewById(id);
      if (commentsRefreshLayout == null) {
        break missingId;
      }

      id = R.id.comments_title;
      TextView commentsTitle = rootView.findViewById(id);
      if (commentsTitle == null) {
        break missingId;
      }

      // The root itself is used here, with no lookup; a root that is not a FrameLayout throws
      // ClassCastException instead of the missing-view error.
      FrameLayout commentsofpostRoot = (FrameLayout) rootView;

      id = R.id.ll_comment_bottom;
      CommentPublisherBottom llCommentBottom = rootView.findViewById(id);
      if (llCommentBottom == null) {
        break missingId;
      }

      id = R.id.ll_edit;
      CommentEditView llEdit = rootView.findViewById(id);
      if (llEdit == null) {
        break missingId;
      }

      id = R.id.refresh_header;
      ZYLiteRefreshMaterialHeader refreshHeader = rootView.findViewById(id);
      if (refreshHeader == null) {
        break missingId;
      }

      return new ActivityCommentsofpostBinding((FrameLayout) rootView, bigClose, commentsClose,
          commentsEmptyView, commentsRecyclerView, commentsRefreshLayout, commentsTitle,
          commentsofpostRoot, llCommentBottom, llEdit, refreshHeader);
    }
    // For example, if only ll_edit is absent, id still holds R.id.ll_edit, and getResourceName
    // turns it into a full name of the form package:id/ll_edit. The message then reads "Missing
    // required view with ID: " followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
