/*
 * Wraps the topic square list item layout, which has the same four child ids and view types as the
 * topic list item but its own layout resource. inflate creates the view tree and passes it to
 * bind. bind resolves each child by id and returns a holder only when all are present; the first
 * absent one ends binding with an exception naming it.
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

public final class LayoutTabDiscoveryTopicSqaureListItemBinding implements ViewBinding {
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

  private LayoutTabDiscoveryTopicSqaureListItemBinding(@NonNull LinearLayout rootView,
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
  public static LayoutTabDiscoveryTopicSqaureListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is used, so the root stays unattached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTabDiscoveryTopicSqaureListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, shapes the layout params but is not joined here; addView does that next.
    // attachToParent true with a null parent fails at that call.
    View root = inflater.inflate(R.layout.layout_tab_discovery_topic_sqaure_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTabDiscoveryTopicSqaureListItemBinding bind(@NonNull View rootView) {
    int id;
    // Because id is updated before each search, a break leaves it pointing at the view that was
    // not found; findChildViewById looks only below rootView.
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

      // This is reached only with four non-null views. The root itself must be a LinearLayout for
      // the cast.
      return new LayoutTabDiscoveryTopicSqaureListItemBinding((LinearLayout) rootView,
          postItemImages, topicSquareCategoriesName, topicSquareContainer, topicSquareMore);
    }
    // getResourceName gives the package:id/entry form of the failing id, which is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
