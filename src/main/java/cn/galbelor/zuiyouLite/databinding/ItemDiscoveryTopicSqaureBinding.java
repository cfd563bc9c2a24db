/*
 * Binds the item_discovery_topic_sqaure layout, whose LinearLayout root holds a RecyclerView list
 * and a title text view. The inflate overloads create the tree and call bind, which finds both
 * children, list first. It throws a NullPointerException with the resource name of whichever child
 * is absent first.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.selsavik.R;
public final class ItemDiscoveryTopicSqaureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Non-null for the binding's whole life, because bind does not construct a binding without this
   * list.
   */
  @NonNull
  public final RecyclerView discoveryTopicSquareList;

  @NonNull
  public final AppCompatTextView title;

  private ItemDiscoveryTopicSqaureBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView discoveryTopicSquareList, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.discoveryTopicSquareList = discoveryTopicSquareList;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscoveryTopicSqaureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscoveryTopicSqaureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent and false lets the root take the parent's layout params while the
    // returned value is still the root. The parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.item_discovery_topic_sqaure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscoveryTopicSqaureBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the ID that was not found.
    int id;
    missingId: {
      id = R.id.discovery_topic_square_list;
      RecyclerView discoveryTopicSquareList = ViewBindings.findChildViewById(rootView, id);
      if (discoveryTopicSquareList == null) {
        break missingId;
      }

      // Reached only after the list was found, so a missing title reports R.id.title.
      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemDiscoveryTopicSqaureBinding((LinearLayout) rootView,
          discoveryTopicSquareList, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
