/*
 * Holds typed references to twenty-five descendants of the topic header layout, whose root is a
 * LinearLayout. Among them are the activity, administrator and deep-topic panels, three AvatarView
 * slots, a cover image, three divider views, and title and description views. inflate builds the
 * tree and passes it to bind. bind looks up each id in the order the fields are listed and either
 * returns a binding with every field set or throws, naming the first id not found. All fields
 * point into one view tree, so a binding stays tied to the tree it was built from.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.ui.postlist.widget.PostContentView;
import cn.galbelor.zuiyouLite.widget.AvatarView;
import cn.galbelor.zuiyouLite.widget.expandable.ExpandableTextView;
import cn.galbelor.zuiyouLite.widget.image.WebImageView;

import sg.selsavik.R;
public final class LayoutTopicHeaderViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout activityContainer;

  @NonNull
  public final TextView activityDesc;

  @NonNull
  public final ImageView activityGoIcon;

  @NonNull
  public final ImageView activityIcon;

  /**
   * admin1st, admin2nd and admin3rd are looked up separately. If any one is missing, bind fails,
   * so the layout must contain all three.
   */
  @NonNull
  public final AvatarView admin1st;

  @NonNull
  public final AvatarView admin2nd;

  @NonNull
  public final AvatarView admin3rd;

  @NonNull
  public final TextView administratorDesc;

  @NonNull
  public final ImageView administratorIcon;

  @NonNull
  public final RelativeLayout administratorReview;

  /**
   * bottomLine, grayLine and topLine are typed as plain View, so their lookups accept a view of
   * any class at those ids.
   */
  @NonNull
  public final View bottomLine;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final TextView count;

  @NonNull
  public final WebImageView cover;

  @NonNull
  public final RelativeLayout deepContainer;

  @NonNull
  public final TextView deepDesc;

  @NonNull
  public final ImageView deepIcon;

  @NonNull
  public final AppCompatTextView deepTips;

  @NonNull
  public final RelativeLayout deepTopicPanel;

  /**
   * desc and topicTitle share the PostContentView type but come from the distinct ids desc and
   * topic_title.
   */
  @NonNull
  public final PostContentView desc;

  @NonNull
  public final View grayLine;

  @NonNull
  public final View topLine;

  @NonNull
  public final LinearLayout topicAdmin;

  @NonNull
  public final ExpandableTextView topicDesc;

  @NonNull
  public final PostContentView topicTitle;

  /**
   * Private. Every argument reaches here only after bind has found it non-null.
   */
  private LayoutTopicHeaderViewBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout activityContainer, @NonNull TextView activityDesc,
      @NonNull ImageView activityGoIcon, @NonNull ImageView activityIcon,
      @NonNull AvatarView admin1st, @NonNull AvatarView admin2nd, @NonNull AvatarView admin3rd,
      @NonNull TextView administratorDesc, @NonNull ImageView administratorIcon,
      @NonNull RelativeLayout administratorReview, @NonNull View bottomLine,
      @NonNull RelativeLayout content, @NonNull TextView count, @NonNull WebImageView cover,
      @NonNull RelativeLayout deepContainer, @NonNull TextView deepDesc,
      @NonNull ImageView deepIcon, @NonNull AppCompatTextView deepTips,
      @NonNull RelativeLayout deepTopicPanel, @NonNull PostContentView desc,
      @NonNull View grayLine, @NonNull View topLine, @NonNull LinearLayout topicAdmin,
      @NonNull ExpandableTextView topicDesc, @NonNull PostContentView topicTitle) {
    this.rootView = rootView;
    this.activityContainer = activityContainer;
    this.activityDesc = activityDesc;
    this.activityGoIcon = activityGoIcon;
    this.activityIcon = activityIcon;
    this.admin1st = admin1st;
    this.admin2nd = admin2nd;
    this.admin3rd = admin3rd;
    this.administratorDesc = administratorDesc;
    this.administratorIcon = administratorIcon;
    this.administratorReview = administratorReview;
    this.bottomLine = bottomLine;
    this.content = content;
    this.count = count;
    this.cover = cover;
    this.deepContainer = deepContainer;
    this.deepDesc = deepDesc;
    this.deepIcon = deepIcon;
    this.deepTips = deepTips;
    this.deepTopicPanel = deepTopicPanel;
    this.desc = desc;
    this.grayLine = grayLine;
    this.topLine = topLine;
    this.topicAdmin = topicAdmin;
    this.topicDesc = topicDesc;
    this.topicTitle = topicTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTopicHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attaching, so the root comes back detached and without
    // parent-built LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTopicHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than parent, which bind needs.
    // When attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.layout_topic_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTopicHeaderViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to the error below.
    int id;
    // The id variable is set before each search, so a break leaves it at the first missing view.
    // For example, if every view through deep_desc is found but deep_icon is absent, the message
    // carries the resource name of R.id.deep_icon, and the later ids are never checked. A view of
    // the wrong class at an id fails the implicit generic cast with ClassCastException.
    missingId: {
      id = R.id.activity_container;
      RelativeLayout activityContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityContainer == null) {
        break missingId;
      }

      id = R.id.activity_desc;
      TextView activityDesc = ViewBindings.findChildViewById(rootView, id);
      if (activityDesc == null) {
        break missingId;
      }

      id = R.id.activity_go_icon;
      ImageView activityGoIcon = ViewBindings.findChildViewById(rootView, id);
      if (activityGoIcon == null) {
        break missingId;
      }

      id = R.id.activity_icon;
      ImageView activityIcon = ViewBindings.findChildViewById(rootView, id);
      if (activityIcon == null) {
        break missingId;
      }

      id = R.id.admin_1st;
      AvatarView admin1st = ViewBindings.findChildViewById(rootView, id);
      if (admin1st == null) {
        break missingId;
      }

      id = R.id.admin_2nd;
      AvatarView admin2nd = ViewBindings.findChildViewById(rootView, id);
      if (admin2nd == null) {
        break missingId;
      }

      id = R.id.admin_3rd;
      AvatarView admin3rd = ViewBindings.findChildViewById(rootView, id);
      if (admin3rd == null) {
        break missingId;
      }

      id = R.id.administrator_desc;
      TextView administratorDesc = ViewBindings.findChildViewById(rootView, id);
      if (administratorDesc == null) {
        break missingId;
      }

      id = R.id.administrator_icon;
      ImageView administratorIcon = ViewBindings.findChildViewById(rootView, id);
      if (administratorIcon == null) {
        break missingId;
      }

      id = R.id.administrator_review;
      RelativeLayout administratorReview = ViewBindings.findChildViewById(rootView, id);
      if (administratorReview == null) {
        break missingId;
      }

      // The declared type here is View, so no cast can fail for this lookup.
      id = R.id.bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.cover;
      WebImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.deep_container;
      RelativeLayout deepContainer = ViewBindings.findChildViewById(rootView, id);
      if (deepContainer == null) {
        break missingId;
      }

      id = R.id.deep_desc;
      TextView deepDesc = ViewBindings.findChildViewById(rootView, id);
      if (deepDesc == null) {
        break missingId;
      }

      id = R.id.deep_icon;
      ImageView deepIcon = ViewBindings.findChildViewById(rootView, id);
      if (deepIcon == null) {
        break missingId;
      }

      id = R.id.deep_tips;
      AppCompatTextView deepTips = ViewBindings.findChildViewById(rootView, id);
      if (deepTips == null) {
        break missingId;
      }

      id = R.id.deep_topic_panel;
      RelativeLayout deepTopicPanel = ViewBindings.findChildViewById(rootView, id);
      if (deepTopicPanel == null) {
        break missingId;
      }

      id = R.id.desc;
      PostContentView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.gray_line;
      View grayLine = ViewBindings.findChildViewById(rootView, id);
      if (grayLine == null) {
        break missingId;
      }

      id = R.id.top_line;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.topic_admin;
      LinearLayout topicAdmin = ViewBindings.findChildViewById(rootView, id);
      if (topicAdmin == null) {
        break missingId;
      }

      id = R.id.topic_desc;
      ExpandableTextView topicDesc = ViewBindings.findChildViewById(rootView, id);
      if (topicDesc == null) {
        break missingId;
      }

      // This is the last lookup. Getting past it means all twenty-five ids were found.
      id = R.id.topic_title;
      PostContentView topicTitle = ViewBindings.findChildViewById(rootView, id);
      if (topicTitle == null) {
        break missingId;
      }

      // The root is cast only after every child is found. A missing child is therefore reported as
      // a missing id before a wrong root type could raise ClassCastException.
      return new LayoutTopicHeaderViewBinding((LinearLayout) rootView, activityContainer,
          activityDesc, activityGoIcon, activityIcon, admin1st, admin2nd, admin3rd,
          administratorDesc, administratorIcon, administratorReview, bottomLine, content, count,
          cover, deepContainer, deepDesc, deepIcon, deepTips, deepTopicPanel, desc, grayLine,
          topLine, topicAdmin, topicDesc, topicTitle);
    }
    // getResourceName converts the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
