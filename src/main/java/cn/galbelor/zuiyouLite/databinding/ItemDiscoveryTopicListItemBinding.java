/*
 * Binds the item_discovery_topic_list_item layout: a LinearLayout root containing two
 * WebImageViews, an inner LinearLayout container and a title text view. bind resolves the four
 * children in order and stops at the first one not found. Callers therefore get either a binding
 * with every view set or an exception naming one ID.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.image.WebImageView;

import sg.selsavik.R;
public final class ItemDiscoveryTopicListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebImageView listImage;

  @NonNull
  public final WebImageView mediaType;

  /**
   * A child LinearLayout found by its own ID, separate from the root even though both have the
   * same type.
   */
  @NonNull
  public final LinearLayout topicContainer;

  @NonNull
  public final AppCompatTextView topicTitle;

  private ItemDiscoveryTopicListItemBinding(@NonNull LinearLayout rootView,
      @NonNull WebImageView listImage, @NonNull WebImageView mediaType,
      @NonNull LinearLayout topicContainer, @NonNull AppCompatTextView topicTitle) {
    this.rootView = rootView;
    this.listImage = listImage;
    this.mediaType = mediaType;
    this.topicContainer = topicContainer;
    this.topicTitle = topicTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscoveryTopicListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscoveryTopicListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the new root. With attachToParent true, the root is
    // added to parent afterward, so parent must then be non-null.
    View root = inflater.inflate(R.layout.item_discovery_topic_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscoveryTopicListItemBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the ID that was not found.
    int id;
    missingId: {
      id = R.id.list_image;
      WebImageView listImage = ViewBindings.findChildViewById(rootView, id);
      if (listImage == null) {
        break missingId;
      }

      // If list_image and media_type are both missing, the break after list_image leaves id at
      // R.id.list_image, so only that name appears in the message.
      id = R.id.media_type;
      WebImageView mediaType = ViewBindings.findChildViewById(rootView, id);
      if (mediaType == null) {
        break missingId;
      }

      id = R.id.topic_container;
      LinearLayout topicContainer = ViewBindings.findChildViewById(rootView, id);
      if (topicContainer == null) {
        break missingId;
      }

      id = R.id.topic_title;
      AppCompatTextView topicTitle = ViewBindings.findChildViewById(rootView, id);
      if (topicTitle == null) {
        break missingId;
      }

      // All four lookups succeeded here. The root is cast to LinearLayout for the private
      // constructor.
      return new ItemDiscoveryTopicListItemBinding((LinearLayout) rootView, listImage, mediaType,
          topicContainer, topicTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
