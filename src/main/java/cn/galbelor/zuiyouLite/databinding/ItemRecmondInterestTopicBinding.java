/*
 * Holds typed references to the views of the item_recmond_interest_topic layout: a RelativeLayout
 * root with a select ImageView, a WebImageView avatar, a name TextView and a plain View. Both
 * inflate overloads end in bind. bind looks up each child by id in a fixed order and builds the
 * binding only when all four are found; otherwise it throws, naming the first missing id. Every
 * field is final and set once in the private constructor, so a binding keeps pointing at the view
 * tree it was made from.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.image.WebImageView;

import sg.selsavik.R;

public final class ItemRecmondInterestTopicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView selectImg;

  @NonNull
  public final WebImageView topicItemAvatar;

  @NonNull
  public final TextView topicItemName;

  @NonNull
  public final View whiteWrap;

  private ItemRecmondInterestTopicBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView selectImg, @NonNull WebImageView topicItemAvatar,
      @NonNull TextView topicItemName, @NonNull View whiteWrap) {
    this.rootView = rootView;
    this.selectImg = selectImg;
    this.topicItemAvatar = topicItemAvatar;
    this.topicItemName = topicItemName;
    this.whiteWrap = whiteWrap;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ItemRecmondInterestTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets false, so it returns this layout's root rather than the parent, and
   * bind can run on it. The parent still supplies layout params. A true attachToParent needs a
   * non-null parent, because addView is called on it.
   */
  @NonNull
  public static ItemRecmondInterestTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recmond_interest_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecmondInterestTopicBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still naming the view that was not
    // found. For example, a missing topic_item_avatar leaves id at R.id.topic_item_avatar, and
    // topic_item_name and white_wrap are never looked up.
    missingId: {
      id = R.id.select_img;
      ImageView selectImg = ViewBindings.findChildViewById(rootView, id);
      if (selectImg == null) {
        break missingId;
      }

      id = R.id.topic_item_avatar;
      WebImageView topicItemAvatar = ViewBindings.findChildViewById(rootView, id);
      if (topicItemAvatar == null) {
        break missingId;
      }

      id = R.id.topic_item_name;
      TextView topicItemName = ViewBindings.findChildViewById(rootView, id);
      if (topicItemName == null) {
        break missingId;
      }

      id = R.id.white_wrap;
      View whiteWrap = ViewBindings.findChildViewById(rootView, id);
      if (whiteWrap == null) {
        break missingId;
      }

      return new ItemRecmondInterestTopicBinding((RelativeLayout) rootView, selectImg,
          topicItemAvatar, topicItemName, whiteWrap);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
