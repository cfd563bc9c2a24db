/*
 * Binds the topic square layout: an empty view, a refresh header, a recycler view and the refresh
 * layout, all of them required. inflate loads fragment_topic_square and hands the root to bind.
 * bind fetches the four children in field order and stops at the first one that is absent,
 * throwing a NullPointerException with that id's resource name; otherwise it builds the binding
 * through the private constructor. All fields are final and set once, so the binding always
 * matches a single inflated tree.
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
import cn.galbelor.zuiyouLite.widget.animators.CommonRefreshHeader;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import sg.selsavik.R;
public final class FragmentTopicSquareBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomEmptyView cevTopicSquareEmptyView;

  /**
   * Typed as CommonRefreshHeader, so the view found at this id must be that class or a subclass;
   * otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CommonRefreshHeader rmhTopicSquareRefreshHead;

  @NonNull
  public final RecyclerView rvTopicSquareRecycler;

  @NonNull
  public final SmartRefreshLayout srlTopicSquareRefresh;

  private FragmentTopicSquareBinding(@NonNull FrameLayout rootView,
      @NonNull CustomEmptyView cevTopicSquareEmptyView,
      @NonNull CommonRefreshHeader rmhTopicSquareRefreshHead,
      @NonNull RecyclerView rvTopicSquareRecycler,
      @NonNull SmartRefreshLayout srlTopicSquareRefresh) {
    this.rootView = rootView;
    this.cevTopicSquareEmptyView = cevTopicSquareEmptyView;
    this.rmhTopicSquareRefreshHead = rmhTopicSquareRefreshHead;
    this.rvTopicSquareRecycler = rvTopicSquareRecycler;
    this.srlTopicSquareRefresh = srlTopicSquareRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopicSquareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopicSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_topic_square, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopicSquareBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves this block and skips the constructor; the only other way out is the return at
    // its end.
    missingId: {
      id = R.id.cev_topic_square_empty_view;
      CustomEmptyView cevTopicSquareEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (cevTopicSquareEmptyView == null) {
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

      id = R.id.srl_topic_square_refresh;
      SmartRefreshLayout srlTopicSquareRefresh = ViewBindings.findChildViewById(rootView, id);
      if (srlTopicSquareRefresh == null) {
        break missingId;
      }

      return new FragmentTopicSquareBinding((FrameLayout) rootView, cevTopicSquareEmptyView,
          rmhTopicSquareRefreshHead, rvTopicSquareRecycler, srlTopicSquareRefresh);
    }
    // Reached only after a break, with id naming the failed lookup. For example, it holds
    // R.id.rv_topic_square_recycler when the first two views exist but the recycler is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
