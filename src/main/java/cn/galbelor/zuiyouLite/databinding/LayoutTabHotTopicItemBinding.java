/*
 * Wraps the hot-topic list item layout in an object with one typed field per child view. Either
 * inflate overload builds the view tree from layout_tab_hot_topic_item and hands it to bind. bind
 * finds all five children by ID and stores them in final fields, so a bind that returns has found
 * every one. getRoot then gives back the LinearLayout at the top of the tree.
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

import cn.galbelor.zuiyouLite.widget.image.WebImageView;

import sg.selsavik.R;

public final class LayoutTabHotTopicItemBinding implements ViewBinding {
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

  private LayoutTabHotTopicItemBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout avatarContainer, @NonNull WebImageView hotTopicItemAvatar,
      @NonNull TextView hotTopicItemFollow, @NonNull TextView hotTopicItemInfo,
      @NonNull TextView hotTopicItemName) {
    this.rootView = rootView;
    this.avatarContainer = avatarContainer;
    this.hotTopicItemAvatar = hotTopicItemAvatar;
    this.hotTopicItemFollow = hotTopicItemFollow;
    this.hotTopicItemInfo = hotTopicItemInfo;
    this.hotTopicItemName = hotTopicItemName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTabHotTopicItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the new root detached and without layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTabHotTopicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This always passes false: with true the inflater would return the parent instead of the
    // item, and bind would search the wrong view. The parent still supplies the root's layout
    // params, and it must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_tab_hot_topic_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTabHotTopicItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Lookups stop at the first miss, and the break leaves id at that view. If
    // hot_topic_item_follow and hot_topic_item_name are both absent, only the follow ID is
    // reported.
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

      // The root is cast only after all lookups pass, so a root that is not a LinearLayout throws
      // ClassCastException here.
      return new LayoutTabHotTopicItemBinding((LinearLayout) rootView, avatarContainer,
          hotTopicItemAvatar, hotTopicItemFollow, hotTopicItemInfo, hotTopicItemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
