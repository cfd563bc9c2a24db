/*
 * Binds the views of one topic item layout: a root LinearLayout and eight required children,
 * including a WebImageView and a MultiDraweeInTopicView. Both inflate methods build the layout and
 * end in bind, which finds each child by id in a fixed order, checks it, and then builds the
 * object through the private constructor. The fields are final and public, so callers read the
 * views directly. Any child that is absent makes bind throw instead of returning a partly filled
 * object.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.selsavik.R;
import cn.galbelor.zuiyouLite.ui.postlist.widget.MultiDraweeInTopicView;
import cn.galbelor.zuiyouLite.widget.image.WebImageView;

public final class LayoutTabDiscoveryTopicItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout avatarContainer;

  @NonNull
  public final WebImageView hotTopicItemAvatar;

  @NonNull
  public final TextView hotTopicItemFollow;

  @NonNull
  public final TextView hotTopicItemInfo;

  @NonNull
  public final TextView hotTopicItemName;

  @NonNull
  public final TextView hotTopicMore;

  @NonNull
  public final MultiDraweeInTopicView postItemImages;

  @NonNull
  public final LinearLayout topicContainer;

  /**
   * bind is the only caller, and it calls this only once all eight lookups are non-null.
   */
  private LayoutTabDiscoveryTopicItemBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout avatarContainer, @NonNull WebImageView hotTopicItemAvatar,
      @NonNull TextView hotTopicItemFollow, @NonNull TextView hotTopicItemInfo,
      @NonNull TextView hotTopicItemName, @NonNull TextView hotTopicMore,
      @NonNull MultiDraweeInTopicView postItemImages, @NonNull LinearLayout topicContainer) {
    this.rootView = rootView;
    this.avatarContainer = avatarContainer;
    this.hotTopicItemAvatar = hotTopicItemAvatar;
    this.hotTopicItemFollow = hotTopicItemFollow;
    this.hotTopicItemInfo = hotTopicItemInfo;
    this.hotTopicItemName = hotTopicItemName;
    this.hotTopicMore = hotTopicMore;
    this.postItemImages = postItemImages;
    this.topicContainer = topicContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTabDiscoveryTopicItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent: no layout params come from a container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTabDiscoveryTopicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params. Attaching is a
    // separate addView step, which means a null parent combined with attachToParent true fails at
    // that step.
    View root = inflater.inflate(R.layout.layout_tab_discovery_topic_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTabDiscoveryTopicItemBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups decides which id is reported. For example, if hot_topic_item_follow is
    // absent, the avatar_container and hot_topic_item_avatar lookups succeed, id becomes
    // R.id.hot_topic_item_follow, the break fires, and the five later lookups never run.
    missingId: {
      id = R.id.avatar_container;
      FrameLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = R.id.hot_topic_item_avatar;
      WebImageView hotTopicItemAvatar = ViewBindings.findChildViewById(rootView, id);
      if (hotTopicItemAvatar == null) {
        break missingId;
      }

      id = R.id.hot_topic_item_follow;
      TextView hotTopicItemFollow = ViewBindings.findChildViewById(rootView, id);
      if (hotTopicItemFollow == null) {
        break missingId;
      }

      id = R.id.hot_topic_item_info;
      TextView hotTopicItemInfo = ViewBindings.findChildViewById(rootView, id);
      if (hotTopicItemInfo == null) {
        break missingId;
      }

      id = R.id.hot_topic_item_name;
      TextView hotTopicItemName = ViewBindings.findChildViewById(rootView, id);
      if (hotTopicItemName == null) {
        break missingId;
      }

      id = R.id.hot_topic_more;
      TextView hotTopicMore = ViewBindings.findChildViewById(rootView, id);
      if (hotTopicMore == null) {
        break missingId;
      }

      id = R.id.post_item_images;
      MultiDraweeInTopicView postItemImages = ViewBindings.findChildViewById(rootView, id);
      if (postItemImages == null) {
        break missingId;
      }

      id = R.id.topic_container;
      LinearLayout topicContainer = ViewBindings.findChildViewById(rootView, id);
      if (topicContainer == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; getRoot returns it with that
      // type.
      return new LayoutTabDiscoveryTopicItemBinding((LinearLayout) rootView, avatarContainer,
          hotTopicItemAvatar, hotTopicItemFollow, hotTopicItemInfo, hotTopicItemName, hotTopicMore,
          postItemImages, topicContainer);
    }
    // id still holds the failed lookup, and getResourceName resolves it to a package:id/entry name
    // for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
