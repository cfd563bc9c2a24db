/*
 * Binds the review-list layout: a FrameLayout root with a LinearLayout container holding a close
 * button, a title, a refreshable list with header and empty view, an edit view and a bottom bar.
 * Both inflate overloads route through bind. bind checks nine children by id, reuses the root as
 * the public root field, and builds the binding only when every lookup succeeds. Otherwise it
 * throws a NullPointerException naming the first missing id, so callers get either a full set of
 * non-null views or no binding at all.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.zuiyouLite.status.review.ReviewBottomLayout;
import cn.galbelor.zuiyouLite.widget.CustomEmptyView;
import cn.galbelor.zuiyouLite.widget.animators.CommonRefreshHeader;
import cn.galbelor.zuiyouLite.widget.publisher.CommentEditView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import sg.selsavik.R;

public final class FragmentStatusReviewListBinding implements ViewBinding {
  /**
   * getRoot returns this field; it is the same FrameLayout as the public root field, since bind
   * passes the root view into both.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ReviewBottomLayout midReviewBottomLayout;

  @NonNull
  public final ImageView midReviewClose;

  @NonNull
  public final CommentEditView midReviewEditView;

  @NonNull
  public final CustomEmptyView midReviewEmpty;

  @NonNull
  public final RecyclerView midReviewList;

  @NonNull
  public final SmartRefreshLayout midReviewRefresh;

  @NonNull
  public final TextView midReviewTitle;

  @NonNull
  public final CommonRefreshHeader refreshHeader;

  /**
   * A public alias of rootView, obtained by casting the root, not by an id lookup.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final LinearLayout wrapDlg;

  private FragmentStatusReviewListBinding(@NonNull FrameLayout rootView,
      @NonNull ReviewBottomLayout midReviewBottomLayout, @NonNull ImageView midReviewClose,
      @NonNull CommentEditView midReviewEditView, @NonNull CustomEmptyView midReviewEmpty,
      @NonNull RecyclerView midReviewList, @NonNull SmartRefreshLayout midReviewRefresh,
      @NonNull TextView midReviewTitle, @NonNull CommonRefreshHeader refreshHeader,
      @NonNull FrameLayout root, @NonNull LinearLayout wrapDlg) {
    this.rootView = rootView;
    this.midReviewBottomLayout = midReviewBottomLayout;
    this.midReviewClose = midReviewClose;
    this.midReviewEditView = midReviewEditView;
    this.midReviewEmpty = midReviewEmpty;
    this.midReviewList = midReviewList;
    this.midReviewRefresh = midReviewRefresh;
    this.midReviewTitle = midReviewTitle;
    this.refreshHeader = refreshHeader;
    this.root = root;
    this.wrapDlg = wrapDlg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStatusReviewListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so no container layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStatusReviewListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false lets the inflater build layout params from the parent without
    // attaching; attaching happens only through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_status_review_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStatusReviewListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.mid_review_bottom_layout;
      // Lookups run top to bottom, so if both mid_review_bottom_layout and wrap_dlg are absent,
      // the exception names mid_review_bottom_layout.
      ReviewBottomLayout midReviewBottomLayout = rootView.findViewById(id);
      if (midReviewBottomLayout == null) {
        break missingId;
      }

      id = R.id.mid_review_close;
      ImageView midReviewClose = rootView.findViewById(id);
      if (midReviewClose == null) {
        break missingId;
      }

      id = R.id.mid_review_edit_view;
      CommentEditView midReviewEditView = rootView.findViewById(id);
      if (midReviewEditView == null) {
        break missingId;
      }

      id = R.id.mid_review_empty;
      CustomEmptyView midReviewEmpty = rootView.findViewById(id);
      if (midReviewEmpty == null) {
        break missingId;
      }

      id = R.id.mid_review_list;
      RecyclerView midReviewList = rootView.findViewById(id);
      if (midReviewList == null) {
        break missingId;
      }

      id = R.id.mid_review_refresh;
      SmartRefreshLayout midReviewRefresh = rootView.findViewById(id);
      if (midReviewRefresh == null) {
        break missingId;
      }

      id = R.id.mid_review_title;
      TextView midReviewTitle = rootView.findViewById(id);
      if (midReviewTitle == null) {
        break missingId;
      }

      id = R.id.refresh_header;
      // The refresh_header id name also appears in other layouts. Here the view under it must be a
      // CommonRefreshHeader, or this assignment throws ClassCastException.
      CommonRefreshHeader refreshHeader = rootView.findViewById(id);
      if (refreshHeader == null) {
        break missingId;
      }

      // The cast sits between lookups; if the root is not a FrameLayout, ClassCastException is
      // thrown here and wrap_dlg is never looked up.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.wrap_dlg;
      LinearLayout wrapDlg = rootView.findViewById(id);
      if (wrapDlg == null) {
        break missingId;
      }

      return new FragmentStatusReviewListBinding((FrameLayout) rootView, midReviewBottomLayout,
          midReviewClose, midReviewEditView, midReviewEmpty, midReviewList, midReviewRefresh,
          midReviewTitle, refreshHeader, root, wrapDlg);
    }
    // For example, if only wrap_dlg is missing, id holds R.id.wrap_dlg at this point and the
    // message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
