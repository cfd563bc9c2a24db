/*
 * Binds fragment_recommend, whose FrameLayout root carries a RecyclerView, a SmartRefreshLayout, a
 * SelsavikRefreshHeader, a CustomEmptyView and a tip TextView. inflate creates the tree from the
 * layout and hands it to bind. bind checks five ids in order and either throws naming the first
 * absent one or builds the binding. The root is exposed twice, through getRoot and as
 * feedContainer.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.CustomEmptyView;
import cn.galbelor.zuiyouLite.widget.animators.SelsavikRefreshHeader;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import sg.selsavik.R;
public final class FragmentRecommendBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView; it is not found by id.
   */
  @NonNull
  public final FrameLayout feedContainer;

  @NonNull
  public final TextView ivRefreshTip;

  @NonNull
  public final CustomEmptyView recommendEmptyView;

  @NonNull
  public final RecyclerView recommendPostList;

  @NonNull
  public final SmartRefreshLayout recommendRefreshLayout;

  @NonNull
  public final SelsavikRefreshHeader refreshHeader;

  /**
   * Private; bind is the only caller, so each argument has already passed its null check.
   */
  private FragmentRecommendBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout feedContainer, @NonNull TextView ivRefreshTip,
      @NonNull CustomEmptyView recommendEmptyView, @NonNull RecyclerView recommendPostList,
      @NonNull SmartRefreshLayout recommendRefreshLayout,
      @NonNull SelsavikRefreshHeader refreshHeader) {
    this.rootView = rootView;
    this.feedContainer = feedContainer;
    this.ivRefreshTip = ivRefreshTip;
    this.recommendEmptyView = recommendEmptyView;
    this.recommendPostList = recommendPostList;
    this.recommendRefreshLayout = recommendRefreshLayout;
    this.refreshHeader = refreshHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; with attachToParent true the root is added below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecommendBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // The block opens with the feedContainer cast before id is first set. A break placed ahead of
    // the first assignment to id would not compile, because id must be definitely assigned where
    // the message is built.
    missingId: {
      FrameLayout feedContainer = (FrameLayout) rootView;

      id = R.id.iv_refresh_tip;
      TextView ivRefreshTip = ViewBindings.findChildViewById(rootView, id);
      if (ivRefreshTip == null) {
        break missingId;
      }

      id = R.id.recommend_empty_view;
      CustomEmptyView recommendEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (recommendEmptyView == null) {
        break missingId;
      }

      id = R.id.recommend_post_list;
      RecyclerView recommendPostList = ViewBindings.findChildViewById(rootView, id);
      if (recommendPostList == null) {
        break missingId;
      }

      id = R.id.recommend_refresh_layout;
      SmartRefreshLayout recommendRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (recommendRefreshLayout == null) {
        break missingId;
      }

      id = R.id.refresh_header;
      // A refresh_header of another class fails here with ClassCastException from the typed
      // assignment, not with the missing-view message.
      SelsavikRefreshHeader refreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeader == null) {
        break missingId;
      }

      return new FragmentRecommendBinding((FrameLayout) rootView, feedContainer, ivRefreshTip,
          recommendEmptyView, recommendPostList, recommendRefreshLayout, refreshHeader);
    }
    // Converts the id of the failed lookup into its package:type/entry name. For example, a
    // missing recommend_post_list yields id/recommend_post_list after the prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
