/*
 * Binds the child views of layout_type_topic_name under a LinearLayout root: a WebImageView,
 * several TextViews, an AppCompatImageView and a nested LinearLayout. The inflate overloads create
 * the tree and hand it to bind. bind resolves the seven ids in a fixed order and either returns a
 * binding holding every view or throws a NullPointerException naming the first id it could not
 * find. The binding holds only final references, so callers reach each view through these fields
 * instead of repeating findViewById.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.image.WebImageView;

import sg.selsavik.R;

public final class LayoutTypeTopicNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebImageView topicAvatar;

  @NonNull
  public final TextView topicCountTextView;

  @NonNull
  public final TextView topicHeadInfo;

  @NonNull
  public final AppCompatImageView topicIsRec;

  @NonNull
  public final LinearLayout topicLinearLayout;

  @NonNull
  public final TextView topicName;

  @NonNull
  public final TextView topicUserCount;

  private LayoutTypeTopicNameBinding(@NonNull LinearLayout rootView,
      @NonNull WebImageView topicAvatar, @NonNull TextView topicCountTextView,
      @NonNull TextView topicHeadInfo, @NonNull AppCompatImageView topicIsRec,
      @NonNull LinearLayout topicLinearLayout, @NonNull TextView topicName,
      @NonNull TextView topicUserCount) {
    this.rootView = rootView;
    this.topicAvatar = topicAvatar;
    this.topicCountTextView = topicCountTextView;
    this.topicHeadInfo = topicHeadInfo;
    this.topicIsRec = topicIsRec;
    this.topicLinearLayout = topicLinearLayout;
    this.topicName = topicName;
    this.topicUserCount = topicUserCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTypeTopicNameBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTypeTopicNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is forced off here so that a parent can still supply layout params. The optional
    // addView below does the attaching, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_type_topic_name, parent, false);
    if (attachToParent) {
      // The root is added before bind runs, so if bind throws, the view stays attached to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTypeTopicNameBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // Worked case: if topic_avatar is found but topic_count_textView is not, id still holds
      // R.id.topic_count_textView at the break. The message then becomes "Missing required view
      // with ID: " followed by that id's full name in package:type/entry form.
      id = R.id.topic_avatar;
      WebImageView topicAvatar = ViewBindings.findChildViewById(rootView, id);
      if (topicAvatar == null) {
        break missingId;
      }

      id = R.id.topic_count_textView;
      TextView topicCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (topicCountTextView == null) {
        break missingId;
      }

      id = R.id.topic_head_info;
      TextView topicHeadInfo = ViewBindings.findChildViewById(rootView, id);
      if (topicHeadInfo == null) {
        break missingId;
      }

      id = R.id.topic_is_rec;
      AppCompatImageView topicIsRec = ViewBindings.findChildViewById(rootView, id);
      if (topicIsRec == null) {
        break missingId;
      }

      // The lookup searches below the root, so topicLinearLayout is a separate LinearLayout from
      // the one getRoot returns.
      id = R.id.topic_linearLayout;
      LinearLayout topicLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (topicLinearLayout == null) {
        break missingId;
      }

      id = R.id.topic_name;
      TextView topicName = ViewBindings.findChildViewById(rootView, id);
      if (topicName == null) {
        break missingId;
      }

      id = R.id.topic_user_count;
      TextView topicUserCount = ViewBindings.findChildViewById(rootView, id);
      if (topicUserCount == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even after all seven
      // children were found.
      return new LayoutTypeTopicNameBinding((LinearLayout) rootView, topicAvatar,
          topicCountTextView, topicHeadInfo, topicIsRec, topicLinearLayout, topicName,
          topicUserCount);
    }
    // The resource name is fetched only on this failure path, so a successful bind does no
    // resource lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
