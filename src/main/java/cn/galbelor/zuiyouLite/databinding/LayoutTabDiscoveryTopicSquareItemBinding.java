/*
 * Holds references to the two required children of the topic square item layout, a TextView and a
 * WebImageView, plus its LinearLayout root. The inflate methods produce the layout and pass it to
 * bind, which finds both children by id or throws naming the first one missing.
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
import cn.galbelor.zuiyouLite.widget.image.WebImageView;

public final class LayoutTabDiscoveryTopicSquareItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView topicCategory;

  @NonNull
  public final WebImageView topicImage;

  private LayoutTabDiscoveryTopicSquareItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView topicCategory, @NonNull WebImageView topicImage) {
    this.rootView = rootView;
    this.topicCategory = topicCategory;
    this.topicImage = topicImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTabDiscoveryTopicSquareItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: no parent, no container layout params, no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTabDiscoveryTopicSquareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView keeps attaching optional; it
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_tab_discovery_topic_square_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTabDiscoveryTopicSquareItemBinding bind(@NonNull View rootView) {
    int id;
    // For example, if topic_category is found but topic_image is not, id ends as R.id.topic_image
    // and the break skips construction.
    missingId: {
      id = R.id.topic_category;
      TextView topicCategory = ViewBindings.findChildViewById(rootView, id);
      if (topicCategory == null) {
        break missingId;
      }

      id = R.id.topic_image;
      WebImageView topicImage = ViewBindings.findChildViewById(rootView, id);
      if (topicImage == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout, since the cast throws otherwise.
      return new LayoutTabDiscoveryTopicSquareItemBinding((LinearLayout) rootView, topicCategory,
          topicImage);
    }
    // Builds the error text from the resource name of whichever id failed last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
