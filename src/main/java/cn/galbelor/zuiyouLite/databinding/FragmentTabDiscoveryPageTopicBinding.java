/*
 * Binds the fragment_tab_discovery_page_topic layout by finding a CustomHalfEmptyView, a
 * SmartRefreshLayout, a CommonRefreshHeader and a RecyclerView under a FrameLayout root. inflate
 * produces that root and passes it to bind. bind checks each id in turn and throws a
 * NullPointerException naming the first one that is absent.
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

import cn.galbelor.zuiyouLite.widget.CustomHalfEmptyView;
import cn.galbelor.zuiyouLite.widget.animators.CommonRefreshHeader;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import sg.selsavik.R;

public final class FragmentTabDiscoveryPageTopicBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomHalfEmptyView emptyView;

  @NonNull
  public final SmartRefreshLayout refreshLayoutView;

  @NonNull
  public final CommonRefreshHeader rmhTopicSquareRefreshHead;

  @NonNull
  public final RecyclerView rvTopicSquareRecycler;

  private FragmentTabDiscoveryPageTopicBinding(@NonNull FrameLayout rootView,
      @NonNull CustomHalfEmptyView emptyView,
      @NonNull SmartRefreshLayout refreshLayoutView,
      @NonNull CommonRefreshHeader rmhTopicSquareRefreshHead,
      @NonNull RecyclerView rvTopicSquareRecycler) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.refreshLayoutView = refreshLayoutView;
    this.rmhTopicSquareRefreshHead = rmhTopicSquareRefreshHead;
    this.rvTopicSquareRecycler = rvTopicSquareRecycler;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabDiscoveryPageTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabDiscoveryPageTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root instead of parent, which bind casts to FrameLayout,
    // while parent still sets its layout params. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tab_discovery_page_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabDiscoveryPageTopicBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // With rmh_topic_square_refresh_head missing, empty_view and refresh_layout_view are found,
    // and the third lookup returns null. The message then names rmh_topic_square_refresh_head, and
    // rv_topic_square_recycler is never checked.
    missingId: {
      id = R.id.empty_view;
      CustomHalfEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.refresh_layout_view;
      SmartRefreshLayout refreshLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayoutView == null) {
        break missingId;
      }

      id = R.id.rmh_topic_square_refresh_head;
      CommonRefreshHeader rmhTopicSquareRefreshHead = ViewBindings.findChildViewById(rootView, id);
      if (rmhTopicSquareRefreshHead == null) {
        break missingId;
      }

      id = R.id.rv_topic_square_recycler;
      RecyclerView rvTopicSquareRecycler = ViewBindings.findChildViewById(rootView, id);
      if (rvTopicSquareRecycler == null) {
        break missingId;
      }

      // rootView is cast only here, after all four views were found. So a non-FrameLayout root
      // surfaces as ClassCastException only when no view is missing.
      return new FragmentTabDiscoveryPageTopicBinding((FrameLayout) rootView, emptyView,
          refreshLayoutView, rmhTopicSquareRefreshHead, rvTopicSquareRecycler);
    }
    // id still holds the failing lookup's id, because each step sets it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
