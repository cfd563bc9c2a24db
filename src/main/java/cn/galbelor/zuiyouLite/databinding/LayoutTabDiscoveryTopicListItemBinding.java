/*
 * Wraps one topic list item layout, whose root LinearLayout holds a BetterGesturesRecyclerView,
 * two TextViews and an inner LinearLayout. The inflate overloads create the layout and delegate to
 * bind. bind resolves the four children by id and constructs the holder only when all four are
 * found; otherwise it throws with the missing id's name.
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

import sg.selsavik.R;
import cn.galbelor.zuiyouLite.widget.BetterGesturesRecyclerView;

public final class LayoutTabDiscoveryTopicListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BetterGesturesRecyclerView postItemImages;

  @NonNull
  public final TextView topicSquareCategoriesName;

  @NonNull
  public final LinearLayout topicSquareContainer;

  @NonNull
  public final TextView topicSquareMore;

  /**
   * Private so that instances come only from bind, where each view has already been checked for
   * null.
   */
  private LayoutTabDiscoveryTopicListItemBinding(@NonNull LinearLayout rootView,
      @NonNull BetterGesturesRecyclerView postItemImages,
      @NonNull TextView topicSquareCategoriesName, @NonNull LinearLayout topicSquareContainer,
      @NonNull TextView topicSquareMore) {
    this.rootView = rootView;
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
  public static LayoutTabDiscoveryTopicListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to take layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTabDiscoveryTopicListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can create matching layout params. The view is
    // added afterwards, and only if attachToParent is true, in which case parent must be non-null.
    View root = inflater.inflate(R.layout.layout_tab_discovery_topic_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTabDiscoveryTopicListItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. The first null result breaks out with id still set to that
    // view's id, and the remaining lookups are skipped.
    missingId: {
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

      // The cast relies on the layout's root being a LinearLayout; otherwise it throws
      // ClassCastException.
      return new LayoutTabDiscoveryTopicListItemBinding((LinearLayout) rootView, postItemImages,
          topicSquareCategoriesName, topicSquareContainer, topicSquareMore);
    }
    // Only a break reaches this point. The message carries the resource name of the first id not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
