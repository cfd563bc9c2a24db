/*
 * Binds the topic block item layout: a LinearLayout root holding an avatar WebImageView and two
 * TextViews. inflate builds the view tree and hands its root to bind. bind resolves each child by
 * id and only then casts the root and builds the binding, so a caller gets either a complete
 * binding or an exception.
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

public final class LayoutBlockTopicItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebImageView blockTopicItemAvatar;

  @NonNull
  public final TextView blockTopicItemClick;

  @NonNull
  public final TextView blockTopicItemName;

  private LayoutBlockTopicItemBinding(@NonNull LinearLayout rootView,
      @NonNull WebImageView blockTopicItemAvatar, @NonNull TextView blockTopicItemClick,
      @NonNull TextView blockTopicItemName) {
    this.rootView = rootView;
    this.blockTopicItemAvatar = blockTopicItemAvatar;
    this.blockTopicItemClick = blockTopicItemClick;
    this.blockTopicItemName = blockTopicItemName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBlockTopicItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBlockTopicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when attachToParent is true, so the inflater returns the layout's
    // own root for bind. Adding it to parent happens separately below.
    View root = inflater.inflate(R.layout.layout_block_topic_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBlockTopicItemBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    // Lookups run in the order avatar, click, name, and only the first missing view is reported.
    // For example, if both click and name are absent, the message names block_topic_item_click.
    missingId: {
      id = R.id.block_topic_item_avatar;
      WebImageView blockTopicItemAvatar = ViewBindings.findChildViewById(rootView, id);
      if (blockTopicItemAvatar == null) {
        break missingId;
      }

      id = R.id.block_topic_item_click;
      TextView blockTopicItemClick = ViewBindings.findChildViewById(rootView, id);
      if (blockTopicItemClick == null) {
        break missingId;
      }

      id = R.id.block_topic_item_name;
      TextView blockTopicItemName = ViewBindings.findChildViewById(rootView, id);
      if (blockTopicItemName == null) {
        break missingId;
      }

      // The LinearLayout cast comes after all lookups, so a root of the wrong type that is also
      // missing a child reports the missing child.
      return new LayoutBlockTopicItemBinding((LinearLayout) rootView, blockTopicItemAvatar,
          blockTopicItemClick, blockTopicItemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
