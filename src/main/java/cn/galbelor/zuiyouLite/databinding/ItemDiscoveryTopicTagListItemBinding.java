/*
 * Wraps one inflated topic tag list row, holding typed references to its three web images, three
 * text views and inner container so callers skip repeated lookups. inflate builds the row from its
 * layout resource and hands it to bind, or bind is called directly on an existing row. bind
 * resolves each child by id and only then calls the private constructor, so a binding is never
 * created with a missing child. The root must be a LinearLayout for the cast in bind to succeed.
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

public final class ItemDiscoveryTopicTagListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebImageView addFollow;

  @NonNull
  public final WebImageView listImage;

  @NonNull
  public final WebImageView mediaType;

  @NonNull
  public final AppCompatTextView myFollowRecommendFlag;

  @NonNull
  public final AppCompatTextView postIncCnt;

  @NonNull
  public final LinearLayout topicContainer;

  @NonNull
  public final AppCompatTextView topicTitle;

  private ItemDiscoveryTopicTagListItemBinding(@NonNull LinearLayout rootView,
      @NonNull WebImageView addFollow, @NonNull WebImageView listImage,
      @NonNull WebImageView mediaType, @NonNull AppCompatTextView myFollowRecommendFlag,
      @NonNull AppCompatTextView postIncCnt, @NonNull LinearLayout topicContainer,
      @NonNull AppCompatTextView topicTitle) {
    this.rootView = rootView;
    this.addFollow = addFollow;
    this.listImage = listImage;
    this.mediaType = mediaType;
    this.myFollowRecommendFlag = myFollowRecommendFlag;
    this.postIncCnt = postIncCnt;
    this.topicContainer = topicContainer;
    this.topicTitle = topicTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscoveryTopicTagListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the row gets no layout params from a parent and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscoveryTopicTagListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching: a non-null parent still supplies layout params for the
    // root, and the separate addView keeps the returned view the row itself rather than the
    // parent.
    View root = inflater.inflate(R.layout.item_discovery_topic_tag_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscoveryTopicTagListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it names exactly the missing view; checks
      // run in this order, so the first absent one is reported.
      id = R.id.add_follow;
      WebImageView addFollow = ViewBindings.findChildViewById(rootView, id);
      if (addFollow == null) {
        break missingId;
      }

      id = R.id.list_image;
      WebImageView listImage = ViewBindings.findChildViewById(rootView, id);
      if (listImage == null) {
        break missingId;
      }

      id = R.id.media_type;
      WebImageView mediaType = ViewBindings.findChildViewById(rootView, id);
      if (mediaType == null) {
        break missingId;
      }

      id = R.id.my_follow_recommend_flag;
      AppCompatTextView myFollowRecommendFlag = ViewBindings.findChildViewById(rootView, id);
      if (myFollowRecommendFlag == null) {
        break missingId;
      }

      id = R.id.post_inc_cnt;
      AppCompatTextView postIncCnt = ViewBindings.findChildViewById(rootView, id);
      if (postIncCnt == null) {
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

      // Reached only when all seven lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ItemDiscoveryTopicTagListItemBinding((LinearLayout) rootView, addFollow,
          listImage, mediaType, myFollowRecommendFlag, postIncCnt, topicContainer, topicTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
