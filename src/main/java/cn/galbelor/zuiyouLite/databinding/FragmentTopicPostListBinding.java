/*
 * Binds the topic post list layout: inflates fragment_topic_post_list or takes an inflated root,
 * then fetches its empty view, recycler view and refresh layout by id into final public fields.
 * bind is the only way to build an instance; it checks the three ids in field order and throws a
 * NullPointerException naming the first one it cannot find.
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
public final class FragmentTopicPostListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomEmptyView topicPostEmptyView;

  @NonNull
  public final RecyclerView topicPostRecyclerView;

  @NonNull
  public final SmartRefreshLayout topicPostRefreshLayout;

  /**
   * Private and reached only from bind once all three views exist, so none of the fields is ever
   * null.
   */
  private FragmentTopicPostListBinding(@NonNull FrameLayout rootView,
      @NonNull CustomEmptyView topicPostEmptyView,
      @NonNull RecyclerView topicPostRecyclerView,
      @NonNull SmartRefreshLayout topicPostRefreshLayout) {
    this.rootView = rootView;
    this.topicPostEmptyView = topicPostEmptyView;
    this.topicPostRecyclerView = topicPostRecyclerView;
    this.topicPostRefreshLayout = topicPostRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopicPostListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopicPostListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching is done separately
    // below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_topic_post_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopicPostListBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block means a lookup failed; id then holds that view's id for the message
    // built after the block.
    missingId: {
      id = R.id.topic_post_empty_view;
      CustomEmptyView topicPostEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (topicPostEmptyView == null) {
        break missingId;
      }

      id = R.id.topic_post_recycler_view;
      RecyclerView topicPostRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (topicPostRecyclerView == null) {
        break missingId;
      }

      id = R.id.topic_post_refresh_layout;
      SmartRefreshLayout topicPostRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (topicPostRefreshLayout == null) {
        break missingId;
      }

      // Assumes the layout root is a FrameLayout; if it is not, the cast throws
      // ClassCastException.
      return new FragmentTopicPostListBinding((FrameLayout) rootView, topicPostEmptyView,
          topicPostRecyclerView, topicPostRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
