/*
 * Binds the hot topic layout, a FrameLayout root with an empty-state view, a RecyclerView and a
 * SmartRefreshLayout. inflate builds the tree and hands it to bind, which finds the three children
 * by id and constructs the holder, or throws a NullPointerException naming the first id it could
 * not find.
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

import sg.selsavik.R;
import cn.galbelor.zuiyouLite.widget.CustomEmptyView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentHotTopicBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomEmptyView hotTopicEmptyView;

  @NonNull
  public final RecyclerView hotTopicRecyclerView;

  @NonNull
  public final SmartRefreshLayout hotTopicRefreshLayout;

  private FragmentHotTopicBinding(@NonNull FrameLayout rootView,
      @NonNull CustomEmptyView hotTopicEmptyView, @NonNull RecyclerView hotTopicRecyclerView,
      @NonNull SmartRefreshLayout hotTopicRefreshLayout) {
    this.rootView = rootView;
    this.hotTopicEmptyView = hotTopicEmptyView;
    this.hotTopicRecyclerView = hotTopicRecyclerView;
    this.hotTopicRefreshLayout = hotTopicRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the view bind was given, cast to FrameLayout, not one of the three children.
    return rootView;
  }

  @NonNull
  public static FragmentHotTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHotTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent for layout params only; adding to it happens below when attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_hot_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHotTopicBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so when the empty view, RecyclerView or refresh layout is
    // missing, checked in that order, the break leaves id on that view's id.
    missingId: {
      id = R.id.hot_topic_empty_view;
      CustomEmptyView hotTopicEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (hotTopicEmptyView == null) {
        break missingId;
      }

      id = R.id.hot_topic_recycler_view;
      RecyclerView hotTopicRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (hotTopicRecyclerView == null) {
        break missingId;
      }

      id = R.id.hot_topic_refresh_layout;
      SmartRefreshLayout hotTopicRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (hotTopicRefreshLayout == null) {
        break missingId;
      }

      return new FragmentHotTopicBinding((FrameLayout) rootView, hotTopicEmptyView,
          hotTopicRecyclerView, hotTopicRefreshLayout);
    }
    // Reached only by a break; getResourceName gives the readable form of id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
