/*
 * Wraps the view tree of the fragment_layout_like layout, keeping typed references to its
 * CustomEmptyView, RecyclerView and SmartRefreshLayout so callers avoid repeated id lookups.
 * Callers get an instance from either inflate overload, which builds the tree and hands its root
 * to bind, or they call bind directly on a tree they already hold. bind is the one place that
 * resolves ids and calls the constructor.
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
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.CustomEmptyView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import sg.selsavik.R;
public final class FragmentLayoutLikeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomEmptyView likeLayoutEmpty;

  @NonNull
  public final RecyclerView likeLayoutRecycler;

  @NonNull
  public final SmartRefreshLayout likeLayoutRefresh;

  /**
   * Private, so every instance comes through bind, which has already checked each reference for
   * null.
   */
  private FragmentLayoutLikeBinding(@NonNull FrameLayout rootView,
      @NonNull CustomEmptyView likeLayoutEmpty, @NonNull RecyclerView likeLayoutRecycler,
      @NonNull SmartRefreshLayout likeLayoutRefresh) {
    this.rootView = rootView;
    this.likeLayoutEmpty = likeLayoutEmpty;
    this.likeLayoutRecycler = likeLayoutRecycler;
    this.likeLayoutRefresh = likeLayoutRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLayoutLikeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLayoutLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // without adding the view, so attaching stays under the flag below.
    View root = inflater.inflate(R.layout.fragment_layout_like, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLayoutLikeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before testing the result, so a break leaves id naming the first
    // missing view in the order empty, recycler, refresh. For example, if only the recycler is
    // absent, the message names like_layout_recycler and the refresh lookup never runs.
    missingId: {
      id = R.id.like_layout_empty;
      CustomEmptyView likeLayoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (likeLayoutEmpty == null) {
        break missingId;
      }

      id = R.id.like_layout_recycler;
      RecyclerView likeLayoutRecycler = ViewBindings.findChildViewById(rootView, id);
      if (likeLayoutRecycler == null) {
        break missingId;
      }

      id = R.id.like_layout_refresh;
      SmartRefreshLayout likeLayoutRefresh = ViewBindings.findChildViewById(rootView, id);
      if (likeLayoutRefresh == null) {
        break missingId;
      }

      // The root is cast only after all three children are found, so a root that is not a
      // FrameLayout throws ClassCastException here instead of the missing-id error.
      return new FragmentLayoutLikeBinding((FrameLayout) rootView, likeLayoutEmpty,
          likeLayoutRecycler, likeLayoutRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
