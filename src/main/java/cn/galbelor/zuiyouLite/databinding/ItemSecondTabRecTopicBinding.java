/*
 * Binds the views of the item_second_tab_rec_topic layout to typed final fields: a LinearLayout
 * root and seven required children. Callers either call an inflate overload, which inflates the
 * layout and hands the root to bind, or call bind directly on a view that is already inflated.
 * bind resolves every child by id and only then builds the instance through the private
 * constructor. The built object keeps no other state and only returns the views it was given.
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

public final class ItemSecondTabRecTopicBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the root typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout avatarContainer;

  @NonNull
  public final AppCompatTextView descTv;

  @NonNull
  public final TextView hotTopicItemFollow;

  @NonNull
  public final FrameLayout hotTopicItemFollowContainer;

  @NonNull
  public final TextView hotTopicItemInfo;

  @NonNull
  public final TextView hotTopicItemName;

  @NonNull
  public final WebImageView itemAvatar;

  /**
   * Private, so every instance comes from bind, which has already checked that none of the child
   * views is null.
   */
  private ItemSecondTabRecTopicBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout avatarContainer, @NonNull AppCompatTextView descTv,
      @NonNull TextView hotTopicItemFollow, @NonNull FrameLayout hotTopicItemFollowContainer,
      @NonNull TextView hotTopicItemInfo, @NonNull TextView hotTopicItemName,
      @NonNull WebImageView itemAvatar) {
    this.rootView = rootView;
    this.avatarContainer = avatarContainer;
    this.descTv = descTv;
    this.hotTopicItemFollow = hotTopicItemFollow;
    this.hotTopicItemFollowContainer = hotTopicItemFollowContainer;
    this.hotTopicItemInfo = hotTopicItemInfo;
    this.hotTopicItemName = hotTopicItemName;
    this.itemAvatar = itemAvatar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params are not resolved against a container and
   * nothing is attached; the caller must place the returned root itself.
   */
  @NonNull
  public static ItemSecondTabRecTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSecondTabRecTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets LayoutInflater build layout params for the root from it.
    // attachToRoot is always false, so inflate returns the inflated root and not the parent, and
    // any attaching is done separately by addView.
    View root = inflater.inflate(R.layout.item_second_tab_rec_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so when attachToParent is true and a child is missing,
    // the exception is thrown with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ItemSecondTabRecTopicBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Each failed lookup breaks out of this block and skips the return, and id still holds the id
    // just tried. For example, if avatar_container is found but desc_tv is not, the block is left
    // with id equal to R.id.desc_tv, and that name goes into the message.
    missingId: {
      id = R.id.avatar_container;
      // findChildViewById searches beneath rootView, so the root's own id is never matched by
      // these lookups.
      FrameLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = R.id.desc_tv;
      AppCompatTextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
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

      id = R.id.item_avatar;
      WebImageView itemAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemAvatar == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups succeed, so a root that is not a
      // LinearLayout throws ClassCastException here rather than the missing-view error.
      return new ItemSecondTabRecTopicBinding((LinearLayout) rootView, avatarContainer, descTv,
          hotTopicItemFollow, hotTopicItemFollowContainer, hotTopicItemInfo, hotTopicItemName,
          itemAvatar);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
