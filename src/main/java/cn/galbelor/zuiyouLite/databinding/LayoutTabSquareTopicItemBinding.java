/*
 * Binds the square-topic list item layout to typed fields, one per child view, seven in all. The
 * inflate overloads create the tree from layout_tab_square_topic_item and pass its root to bind.
 * bind looks up each child by ID, fails on the first one that is absent, and otherwise builds the
 * holder through the private constructor. Fields are final and set once, so a binding stays tied
 * to the views it was made from.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.image.WebImageView;

import sg.selsavik.R;

public final class LayoutTabSquareTopicItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout avatarContainer;

  @NonNull
  public final WebImageView hotTopicItemAvatar;

  @NonNull
  public final TextView hotTopicItemFollow;

  @NonNull
  public final FrameLayout hotTopicItemFollowContainer;

  @NonNull
  public final TextView hotTopicItemInfo;

  @NonNull
  public final TextView hotTopicItemName;

  @NonNull
  public final AppCompatTextView postIncCnt;

  /**
   * Reached only from bind, after every argument has been found non-null.
   */
  private LayoutTabSquareTopicItemBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout avatarContainer, @NonNull WebImageView hotTopicItemAvatar,
      @NonNull TextView hotTopicItemFollow, @NonNull FrameLayout hotTopicItemFollowContainer,
      @NonNull TextView hotTopicItemInfo, @NonNull TextView hotTopicItemName,
      @NonNull AppCompatTextView postIncCnt) {
    this.rootView = rootView;
    this.avatarContainer = avatarContainer;
    this.hotTopicItemAvatar = hotTopicItemAvatar;
    this.hotTopicItemFollow = hotTopicItemFollow;
    this.hotTopicItemFollowContainer = hotTopicItemFollowContainer;
    this.hotTopicItemInfo = hotTopicItemInfo;
    this.hotTopicItemName = hotTopicItemName;
    this.postIncCnt = postIncCnt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTabSquareTopicItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the item is inflated standalone and not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTabSquareTopicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the item root, which bind needs.
    // Attaching is done afterwards by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_tab_square_topic_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTabSquareTopicItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // The order of lookups decides which ID is named. When hot_topic_item_follow_container and
    // post_inc_cnt are both absent, the message names the follow container, since it is checked
    // first.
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

      id = R.id.hot_topic_item_follow_container;
      FrameLayout hotTopicItemFollowContainer = ViewBindings.findChildViewById(rootView, id);
      if (hotTopicItemFollowContainer == null) {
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

      id = R.id.post_inc_cnt;
      // findChildViewById is generic, so the result gets its AppCompatTextView type only from the
      // assignment. A view of another class under this ID would fail with ClassCastException
      // rather than the missing-view error.
      AppCompatTextView postIncCnt = ViewBindings.findChildViewById(rootView, id);
      if (postIncCnt == null) {
        break missingId;
      }

      return new LayoutTabSquareTopicItemBinding((LinearLayout) rootView, avatarContainer,
          hotTopicItemAvatar, hotTopicItemFollow, hotTopicItemFollowContainer, hotTopicItemInfo,
          hotTopicItemName, postIncCnt);
    }
    // Reached only by a break. id then holds the ID of the lookup that returned null, and
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
