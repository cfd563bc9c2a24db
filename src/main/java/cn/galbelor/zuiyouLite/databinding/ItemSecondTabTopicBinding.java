/*
 * Binds the item_second_tab_topic layout, a LinearLayout root holding a WebImageView and two
 * TextViews, to typed final fields. inflate produces the root view and passes it to bind. bind
 * checks the three children in the order avatar, info, name and constructs the instance only when
 * all of them exist. The resulting object holds just these references and the root.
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

import cn.galbelor.zuiyouLite.widget.image.WebImageView;

import sg.selsavik.R;

public final class ItemSecondTabTopicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebImageView topicItemAvatar;

  @NonNull
  public final TextView topicItemInfo;

  @NonNull
  public final TextView topicItemName;

  /**
   * Only bind calls this constructor, after all three lookups have returned non-null views.
   */
  private ItemSecondTabTopicBinding(@NonNull LinearLayout rootView,
      @NonNull WebImageView topicItemAvatar, @NonNull TextView topicItemInfo,
      @NonNull TextView topicItemName) {
    this.rootView = rootView;
    this.topicItemAvatar = topicItemAvatar;
    this.topicItemInfo = topicItemInfo;
    this.topicItemName = topicItemName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's layout params from the layout file are not resolved against
   * a container and nothing is attached.
   */
  @NonNull
  public static ItemSecondTabTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSecondTabTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_second_tab_topic, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSecondTabTopicBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // If topic_item_avatar and topic_item_info exist but topic_item_name does not, the block is
    // left with id set to R.id.topic_item_name, and that name appears in the exception.
    missingId: {
      id = R.id.topic_item_avatar;
      WebImageView topicItemAvatar = ViewBindings.findChildViewById(rootView, id);
      if (topicItemAvatar == null) {
        break missingId;
      }

      id = R.id.topic_item_info;
      TextView topicItemInfo = ViewBindings.findChildViewById(rootView, id);
      if (topicItemInfo == null) {
        break missingId;
      }

      id = R.id.topic_item_name;
      TextView topicItemName = ViewBindings.findChildViewById(rootView, id);
      if (topicItemName == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null views; the cast then requires a
      // LinearLayout root.
      return new ItemSecondTabTopicBinding((LinearLayout) rootView, topicItemAvatar, topicItemInfo,
          topicItemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
