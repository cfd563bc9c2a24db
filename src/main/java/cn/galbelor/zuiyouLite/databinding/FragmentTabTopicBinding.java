/*
 * Binds the topic tab layout: inflates fragment_tab_topic, or takes a root that is already
 * inflated, then looks up thirteen required child views by id and keeps them in final public
 * fields. Both inflate overloads end in bind, and bind is the only way to get an instance because
 * the constructor is private. bind checks the ids in a fixed order and stops at the first one that
 * is missing, throwing a NullPointerException that names that id, so a binding is either complete
 * or never created. The follow-title hint child is wrapped in its own nested binding instead of
 * being kept as a plain view.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.CustomEmptyView;
import cn.galbelor.zuiyouLite.widget.animators.SelsavikRefreshHeader;
import cn.galbelor.zuiyouLite.widget.tag.ToggleTitleTagView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import sg.selsavik.R;
public final class FragmentTabTopicBinding implements ViewBinding {
  /**
   * Root of the inflated layout; it is private and returned through getRoot, so callers get it
   * already typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout container;

  /**
   * Holds the nested binding for the included follow-tab hint layout, not the raw view; its own
   * children are reached through this object.
   */
  @NonNull
  public final LayoutTopicFollowTabBinding followTitleHintContainer;

  @NonNull
  public final LinearLayout followTopicContainer;

  @NonNull
  public final CustomEmptyView hotTopicEmptyView;

  @NonNull
  public final RecyclerView hotTopicRecyclerSquare;

  @NonNull
  public final RecyclerView hotTopicRecyclerView;

  @NonNull
  public final SmartRefreshLayout hotTopicRefreshLayout;

  @NonNull
  public final SelsavikRefreshHeader refreshHeader;

  @NonNull
  public final NestedScrollView scrollerContainer;

  @NonNull
  public final ToggleTitleTagView toggleTitle;

  @NonNull
  public final ToggleTitleTagView toggleTopicSquareBottom;

  @NonNull
  public final LinearLayout topicCategoryContainer;

  @NonNull
  public final LinearLayout topicSquareLeadContainer;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each field is non-null for
   * the life of the binding and is never reassigned.
   */
  private FragmentTabTopicBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout container, @NonNull LayoutTopicFollowTabBinding followTitleHintContainer,
      @NonNull LinearLayout followTopicContainer, @NonNull CustomEmptyView hotTopicEmptyView,
      @NonNull RecyclerView hotTopicRecyclerSquare, @NonNull RecyclerView hotTopicRecyclerView,
      @NonNull SmartRefreshLayout hotTopicRefreshLayout,
      @NonNull SelsavikRefreshHeader refreshHeader, @NonNull NestedScrollView scrollerContainer,
      @NonNull ToggleTitleTagView toggleTitle, @NonNull ToggleTitleTagView toggleTopicSquareBottom,
      @NonNull LinearLayout topicCategoryContainer,
      @NonNull LinearLayout topicSquareLeadContainer) {
    this.rootView = rootView;
    this.container = container;
    this.followTitleHintContainer = followTitleHintContainer;
    this.followTopicContainer = followTopicContainer;
    this.hotTopicEmptyView = hotTopicEmptyView;
    this.hotTopicRecyclerSquare = hotTopicRecyclerSquare;
    this.hotTopicRecyclerView = hotTopicRecyclerView;
    this.hotTopicRefreshLayout = hotTopicRefreshLayout;
    this.refreshHeader = refreshHeader;
    this.scrollerContainer = scrollerContainer;
    this.toggleTitle = toggleTitle;
    this.toggleTopicSquareBottom = toggleTopicSquareBottom;
    this.topicCategoryContainer = topicCategoryContainer;
    this.topicSquareLeadContainer = topicSquareLeadContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tab_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabTopicBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break out of the block, it still holds the id of the
    // view that was not found.
    int id;
    // Labeled block: any break skips the constructor call and falls through to the error path
    // below, so a missing view can never produce a half-filled binding.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.follow_title_hint_container;
      View followTitleHintContainer = ViewBindings.findChildViewById(rootView, id);
      if (followTitleHintContainer == null) {
        break missingId;
      }
      // Runs right after the null check, so the included layout is bound in the same pass; only
      // this nested binding, not the raw view, goes to the constructor.
      LayoutTopicFollowTabBinding binding_followTitleHintContainer = LayoutTopicFollowTabBinding.bind(followTitleHintContainer);

      id = R.id.follow_topic_container;
      LinearLayout followTopicContainer = ViewBindings.findChildViewById(rootView, id);
      if (followTopicContainer == null) {
        break missingId;
      }

      id = R.id.hot_topic_empty_view;
      CustomEmptyView hotTopicEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (hotTopicEmptyView == null) {
        break missingId;
      }

      id = R.id.hot_topic_recycler_square;
      RecyclerView hotTopicRecyclerSquare = ViewBindings.findChildViewById(rootView, id);
      if (hotTopicRecyclerSquare == null) {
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

      id = R.id.refresh_header;
      SelsavikRefreshHeader refreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeader == null) {
        break missingId;
      }

      id = R.id.scroller_container;
      NestedScrollView scrollerContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollerContainer == null) {
        break missingId;
      }

      id = R.id.toggle_title;
      ToggleTitleTagView toggleTitle = ViewBindings.findChildViewById(rootView, id);
      if (toggleTitle == null) {
        break missingId;
      }

      id = R.id.toggle_topic_square_bottom;
      ToggleTitleTagView toggleTopicSquareBottom = ViewBindings.findChildViewById(rootView, id);
      if (toggleTopicSquareBottom == null) {
        break missingId;
      }

      id = R.id.topic_category_container;
      LinearLayout topicCategoryContainer = ViewBindings.findChildViewById(rootView, id);
      if (topicCategoryContainer == null) {
        break missingId;
      }

      id = R.id.topic_square_lead_container;
      LinearLayout topicSquareLeadContainer = ViewBindings.findChildViewById(rootView, id);
      if (topicSquareLeadContainer == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a RelativeLayout; any other root type throws
      // ClassCastException here, even after all lookups have passed.
      return new FragmentTabTopicBinding((RelativeLayout) rootView, container,
          binding_followTitleHintContainer, followTopicContainer, hotTopicEmptyView,
          hotTopicRecyclerSquare, hotTopicRecyclerView, hotTopicRefreshLayout, refreshHeader,
          scrollerContainer, toggleTitle, toggleTopicSquareBottom, topicCategoryContainer,
          topicSquareLeadContainer);
    }
    // Reached only through a break. Example: if hot_topic_recycler_view is absent, the five
    // earlier lookups succeed, id still holds R.id.hot_topic_recycler_view, and getResourceName
    // turns it into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
