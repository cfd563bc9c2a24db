/*
 * Wraps the inflated topic-list item layout and exposes five children with typed fields: two
 * `LinearLayout` containers, two text views and a `BetterGesturesRecyclerView`. `inflate` builds
 * the view from its layout resource and hands it to `bind`. `bind` resolves each child by ID in a
 * fixed order and returns a binding only when all five are found, otherwise throwing with the
 * first missing ID. The root is cast to `LinearLayout` only at construction, after every lookup
 * has passed.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.BetterGesturesRecyclerView;

import sg.selsavik.R;

public final class LayoutTabDiscoveryFollowTopicListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout followTopicMoreContainer;

  /**
   * Declared as the `BetterGesturesRecyclerView` subclass. The generic lookup result is cast on
   * assignment, so a different view type under `post_item_images` throws a `ClassCastException`
   * rather than the missing-ID exception.
   */
  @NonNull
  public final BetterGesturesRecyclerView postItemImages;

  @NonNull
  public final TextView topicSquareCategoriesName;

  @NonNull
  public final LinearLayout topicSquareContainer;

  @NonNull
  public final TextView topicSquareMore;

  private LayoutTabDiscoveryFollowTopicListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout followTopicMoreContainer,
      @NonNull BetterGesturesRecyclerView postItemImages,
      @NonNull TextView topicSquareCategoriesName, @NonNull LinearLayout topicSquareContainer,
      @NonNull TextView topicSquareMore) {
    this.rootView = rootView;
    this.followTopicMoreContainer = followTopicMoreContainer;
    this.postItemImages = postItemImages;
    this.topicSquareCategoriesName = topicSquareCategoriesName;
    this.topicSquareContainer = topicSquareContainer;
    this.topicSquareMore = topicSquareMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTabDiscoveryFollowTopicListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root detached, so no container layout params are
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTabDiscoveryFollowTopicListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false in this call even when the caller asked for it; the parent only shapes
    // layout params, and a true flag leads to the `addView` below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_tab_discovery_follow_topic_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTabDiscoveryFollowTopicListItemBinding bind(@NonNull View rootView) {
    int id;
    // `id` is set before every lookup so that a break leaves it at the failing child. For example,
    // if `topic_square_container` is absent, the first three lookups succeed and the exception
    // names that container; `topic_square_more` is never searched.
    missingId: {
      id = R.id.follow_topic_more_container;
      LinearLayout followTopicMoreContainer = ViewBindings.findChildViewById(rootView, id);
      if (followTopicMoreContainer == null) {
        break missingId;
      }

      id = R.id.post_item_images;
      BetterGesturesRecyclerView postItemImages = ViewBindings.findChildViewById(rootView, id);
      if (postItemImages == null) {
        break missingId;
      }

      id = R.id.topic_square_categories_name;
      TextView topicSquareCategoriesName = ViewBindings.findChildViewById(rootView, id);
      if (topicSquareCategoriesName == null) {
        break missingId;
      }

      id = R.id.topic_square_container;
      LinearLayout topicSquareContainer = ViewBindings.findChildViewById(rootView, id);
      if (topicSquareContainer == null) {
        break missingId;
      }

      id = R.id.topic_square_more;
      TextView topicSquareMore = ViewBindings.findChildViewById(rootView, id);
      if (topicSquareMore == null) {
        break missingId;
      }

      // Runs only once all five lookups have succeeded, so no field of the returned binding is
      // null.
      return new LayoutTabDiscoveryFollowTopicListItemBinding((LinearLayout) rootView,
          followTopicMoreContainer, postItemImages, topicSquareCategoriesName,
          topicSquareContainer, topicSquareMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Built from the resource name of `id`, that is, the single first child that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
