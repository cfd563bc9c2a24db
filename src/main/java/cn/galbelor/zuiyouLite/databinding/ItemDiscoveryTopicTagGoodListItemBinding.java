/*
 * Binds the item_discovery_topic_tag_good_list_item layout, a RelativeLayout root with a follow
 * view, text views and an image inside a FrameLayout. bind looks up five descendants in order and
 * also exposes the root as topicContainer, so rootView and topicContainer refer to the same
 * object. Callers get either all six views non-null or a NullPointerException naming the first ID
 * that was not found.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.image.WebImageView;

import sg.selsavik.R;
public final class ItemDiscoveryTopicTagGoodListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView followTopic;

  /**
   * Same instance as the root returned by getRoot, not a separate child.
   */
  @NonNull
  public final RelativeLayout topicContainer;

  @NonNull
  public final TextView topicDesc;

  @NonNull
  public final WebImageView topicImage;

  @NonNull
  public final FrameLayout topicImageContainer;

  @NonNull
  public final TextView topicTitle;

  private ItemDiscoveryTopicTagGoodListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView followTopic, @NonNull RelativeLayout topicContainer,
      @NonNull TextView topicDesc, @NonNull WebImageView topicImage,
      @NonNull FrameLayout topicImageContainer, @NonNull TextView topicTitle) {
    this.rootView = rootView;
    this.followTopic = followTopic;
    this.topicContainer = topicContainer;
    this.topicDesc = topicDesc;
    this.topicImage = topicImage;
    this.topicImageContainer = topicImageContainer;
    this.topicTitle = topicTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscoveryTopicTagGoodListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscoveryTopicTagGoodListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent and false returns the new root with layout params from parent. addView
    // follows only when requested, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_discovery_topic_tag_good_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscoveryTopicTagGoodListItemBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the ID that was not found.
    int id;
    missingId: {
      id = R.id.follow_topic;
      TextView followTopic = ViewBindings.findChildViewById(rootView, id);
      if (followTopic == null) {
        break missingId;
      }

      // The root layout itself is the topic container.
      RelativeLayout topicContainer = (RelativeLayout) rootView;

      // Because the container comes from the root itself, it has no lookup that could send control
      // to the error path, unlike the other five views.
      id = R.id.topic_desc;
      TextView topicDesc = ViewBindings.findChildViewById(rootView, id);
      if (topicDesc == null) {
        break missingId;
      }

      id = R.id.topic_image;
      WebImageView topicImage = ViewBindings.findChildViewById(rootView, id);
      if (topicImage == null) {
        break missingId;
      }

      // The image container is checked after the image itself. If both are missing, id stays
      // R.id.topic_image, and that is the name reported.
      id = R.id.topic_image_container;
      FrameLayout topicImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (topicImageContainer == null) {
        break missingId;
      }

      id = R.id.topic_title;
      TextView topicTitle = ViewBindings.findChildViewById(rootView, id);
      if (topicTitle == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as topicContainer, after the cast to
      // RelativeLayout.
      return new ItemDiscoveryTopicTagGoodListItemBinding((RelativeLayout) rootView, followTopic,
          topicContainer, topicDesc, topicImage, topicImageContainer, topicTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
