/*
 * Provides non-null references to the four children of the activity_block_topic_list layout: an
 * empty view, a RecyclerView, a SmartRefreshLayout and a CommonToolbar. Both inflate overloads
 * build the view hierarchy and hand its root to bind. bind resolves every child by ID, then casts
 * the root to LinearLayout and constructs the holder. Any missing child stops binding with a
 * NullPointerException whose message names the resource of the first failed ID.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.ui.postdetail.widget.CommonToolbar;
import cn.galbelor.zuiyouLite.widget.CustomEmptyView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import sg.selsavik.R;

public final class ActivityBlockTopicListBinding implements ViewBinding {
  /**
   * The layout root, returned as-is by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomEmptyView blockTopicEmptyView;

  @NonNull
  public final RecyclerView blockTopicRecyclerView;

  @NonNull
  public final SmartRefreshLayout blockTopicRefreshLayout;

  @NonNull
  public final CommonToolbar blockTopicToolbar;

  /**
   * Reachable only through bind, which checks every argument for null before calling it.
   */
  private ActivityBlockTopicListBinding(@NonNull LinearLayout rootView,
      @NonNull CustomEmptyView blockTopicEmptyView,
      @NonNull RecyclerView blockTopicRecyclerView,
      @NonNull SmartRefreshLayout blockTopicRefreshLayout,
      @NonNull CommonToolbar blockTopicToolbar) {
    this.rootView = rootView;
    this.blockTopicEmptyView = blockTopicEmptyView;
    this.blockTopicRecyclerView = blockTopicRecyclerView;
    this.blockTopicRefreshLayout = blockTopicRefreshLayout;
    this.blockTopicToolbar = blockTopicToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBlockTopicListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the caller must add the returned root to
    // a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlockTopicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that inflate returns the layout root rather than parent. When
    // attachToParent is true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.activity_block_topic_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBlockTopicListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go through empty view, recycler view, refresh layout and toolbar, in that order.
    // Each assigns id first, so the label break carries the failing ID out of the block.
    missingId: {
      id = R.id.block_topic_empty_view;
      CustomEmptyView blockTopicEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (blockTopicEmptyView == null) {
        break missingId;
      }

      id = R.id.block_topic_recycler_view;
      RecyclerView blockTopicRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (blockTopicRecyclerView == null) {
        break missingId;
      }

      id = R.id.block_topic_refresh_layout;
      SmartRefreshLayout blockTopicRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (blockTopicRefreshLayout == null) {
        break missingId;
      }

      // The toolbar is checked last, so its absence is reported only when the other three views
      // were found.
      id = R.id.block_topic_toolbar;
      CommonToolbar blockTopicToolbar = ViewBindings.findChildViewById(rootView, id);
      if (blockTopicToolbar == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityBlockTopicListBinding((LinearLayout) rootView, blockTopicEmptyView,
          blockTopicRecyclerView, blockTopicRefreshLayout, blockTopicToolbar);
    }
    // Example: with block_topic_recycler_view missing, id stays at that ID, and the message reads
    // "Missing required view with ID: " followed by its package:id/ name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
