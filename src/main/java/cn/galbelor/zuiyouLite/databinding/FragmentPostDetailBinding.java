/*
 * Binds the post-detail layout: a FrameLayout root with an image nav bar, a refreshable list with
 * header and empty view, and the comment editor and publisher bar. The one-argument inflate
 * delegates to the three-argument one, which inflates detached and then calls bind. bind can also
 * be called on its own for a view already inflated from this layout. It resolves seven children by
 * id in order, then reuses the root as slideDetailRoot, and throws naming the first id it cannot
 * find.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.zuiyouLite.widget.CustomEmptyView;
import cn.galbelor.zuiyouLite.widget.animators.CommonRefreshHeader;
import cn.galbelor.zuiyouLite.widget.publisher.CommentEditView;
import cn.galbelor.zuiyouLite.widget.publisher.CommentPublisherBottom;
import cn.galbelor.zuiyouLite.widget.toolbar.ImageDetailNavBar;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import sg.selsavik.R;

public final class FragmentPostDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageDetailNavBar imageNavBar;

  @NonNull
  public final CommentPublisherBottom llCommentBottom;

  @NonNull
  public final CommentEditView llEdit;

  @NonNull
  public final CommonRefreshHeader refreshHeader;

  @NonNull
  public final CustomEmptyView slideDetailEmpty;

  @NonNull
  public final RecyclerView slideDetailList;

  @NonNull
  public final SmartRefreshLayout slideDetailRefresh;

  @NonNull
  public final FrameLayout slideDetailRoot;

  private FragmentPostDetailBinding(@NonNull FrameLayout rootView,
      @NonNull ImageDetailNavBar imageNavBar, @NonNull CommentPublisherBottom llCommentBottom,
      @NonNull CommentEditView llEdit, @NonNull CommonRefreshHeader refreshHeader,
      @NonNull CustomEmptyView slideDetailEmpty, @NonNull RecyclerView slideDetailList,
      @NonNull SmartRefreshLayout slideDetailRefresh, @NonNull FrameLayout slideDetailRoot) {
    this.rootView = rootView;
    this.imageNavBar = imageNavBar;
    this.llCommentBottom = llCommentBottom;
    this.llEdit = llEdit;
    this.refreshHeader = refreshHeader;
    this.slideDetailEmpty = slideDetailEmpty;
    this.slideDetailList = slideDetailList;
    this.slideDetailRefresh = slideDetailRefresh;
    this.slideDetailRoot = slideDetailRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPostDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false mean the root is neither attached nor given layout params by a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPostDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; with attachToParent true, a null parent makes addView
    // throw a NullPointerException unrelated to missing views.
    View root = inflater.inflate(R.layout.fragment_post_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPostDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.image_nav_bar;
      // If image_nav_bar exists but is not an ImageDetailNavBar, this typed assignment throws
      // ClassCastException rather than reaching the missing-view path.
      ImageDetailNavBar imageNavBar = rootView.findViewById(id);
      if (imageNavBar == null) {
        break missingId;
      }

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
      CommonRefreshHeader refreshHeader = rootView.findViewById(id);
      if (refreshHeader == null) {
        break missingId;
      }

      id = R.id.slide_detail_empty;
      CustomEmptyView slideDetailEmpty = rootView.findViewById(id);
      if (slideDetailEmpty == null) {
        break missingId;
      }

      id = R.id.slide_detail_list;
      RecyclerView slideDetailList = rootView.findViewById(id);
      if (slideDetailList == null) {
        break missingId;
      }

      id = R.id.slide_detail_refresh;
      SmartRefreshLayout slideDetailRefresh = rootView.findViewById(id);
      if (slideDetailRefresh == null) {
        break missingId;
      }

      // The root is cast only after every lookup, so a wrong root type surfaces only once all
      // seven children were found.
      FrameLayout slideDetailRoot = (FrameLayout) rootView;

      return new FragmentPostDetailBinding((FrameLayout) rootView, imageNavBar, llCommentBottom,
          llEdit, refreshHeader, slideDetailEmpty, slideDetailList, slideDetailRefresh,
          slideDetailRoot);
    }
    // For example, when slide_detail_list is missing, id holds R.id.slide_detail_list and the
    // message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
