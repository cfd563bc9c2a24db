/*
 * Binds one item of the layout_my_follow_topic_list_item layout: an avatar image, a badge counter
 * and a name text under a LinearLayout root. inflate produces the tree, bind finds the three
 * children in a fixed order and stops at the first absent one, and the private constructor only
 * stores what bind verified.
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

import cn.galbelor.zuiyouLite.widget.BadgeTextView;
import cn.galbelor.zuiyouLite.widget.image.WebImageView;

import sg.selsavik.R;

public final class LayoutMyFollowTopicListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebImageView myTopicItemAvatar;

  @NonNull
  public final BadgeTextView myTopicItemCount;

  @NonNull
  public final TextView myTopicItemName;

  private LayoutMyFollowTopicListItemBinding(@NonNull LinearLayout rootView,
      @NonNull WebImageView myTopicItemAvatar, @NonNull BadgeTextView myTopicItemCount,
      @NonNull TextView myTopicItemName) {
    this.rootView = rootView;
    this.myTopicItemAvatar = myTopicItemAvatar;
    this.myTopicItemCount = myTopicItemCount;
    this.myTopicItemName = myTopicItemName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMyFollowTopicListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout parameters from a container; use the
    // three-argument form when the row goes into a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMyFollowTopicListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_my_follow_topic_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMyFollowTopicListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run avatar, then count, then name; the first null leaves its id in place for the
      // error message, so a row missing both count and name reports my_topic_item_count.
      id = R.id.my_topic_item_avatar;
      WebImageView myTopicItemAvatar = ViewBindings.findChildViewById(rootView, id);
      if (myTopicItemAvatar == null) {
        break missingId;
      }

      id = R.id.my_topic_item_count;
      BadgeTextView myTopicItemCount = ViewBindings.findChildViewById(rootView, id);
      if (myTopicItemCount == null) {
        break missingId;
      }

      id = R.id.my_topic_item_name;
      TextView myTopicItemName = ViewBindings.findChildViewById(rootView, id);
      if (myTopicItemName == null) {
        break missingId;
      }

      // The cast happens only after all children are found, so a wrong root type shows up as
      // ClassCastException rather than as a missing-view message.
      return new LayoutMyFollowTopicListItemBinding((LinearLayout) rootView, myTopicItemAvatar,
          myTopicItemCount, myTopicItemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
