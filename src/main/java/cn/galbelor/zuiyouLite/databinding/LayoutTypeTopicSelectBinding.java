/*
 * Binds the children of layout_type_topic_select under a LinearLayout root: a WebImageView,
 * TextViews, an AppCompatImageView and an inner LinearLayout. The views match those of the
 * topic-name binding except that there is no head-info text. Either inflate overload builds the
 * tree and passes it to bind, which checks six ids in order and stops at the first absent one with
 * a NullPointerException carrying its resource name. A returned binding therefore always has all
 * six child fields set.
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

public final class LayoutTypeTopicSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebImageView topicAvatar;

  @NonNull
  public final TextView topicCountTextView;

  @NonNull
  public final AppCompatImageView topicIsRec;

  @NonNull
  public final LinearLayout topicLinearLayout;

  @NonNull
  public final TextView topicName;

  @NonNull
  public final TextView topicUserCount;

  private LayoutTypeTopicSelectBinding(@NonNull LinearLayout rootView,
      @NonNull WebImageView topicAvatar, @NonNull TextView topicCountTextView,
      @NonNull AppCompatImageView topicIsRec, @NonNull LinearLayout topicLinearLayout,
      @NonNull TextView topicName, @NonNull TextView topicUserCount) {
    this.rootView = rootView;
    this.topicAvatar = topicAvatar;
    this.topicCountTextView = topicCountTextView;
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
  public static LayoutTypeTopicSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is left unattached and its layout params are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTypeTopicSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here. Adding the root is a separate step, done below
    // when attachToParent is true, and it requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_type_topic_select, parent, false);
    if (attachToParent) {
      // Adding precedes binding, so a missing child still leaves the new root inside parent when
      // the exception is thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTypeTopicSelectBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // Worked case: if the avatar and count text exist but topic_is_rec does not, the break
      // leaves id equal to R.id.topic_is_rec. The thrown message names that id, and the later ids
      // are never checked.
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

      id = R.id.topic_is_rec;
      AppCompatImageView topicIsRec = ViewBindings.findChildViewById(rootView, id);
      if (topicIsRec == null) {
        break missingId;
      }

      // The search covers only descendants of the root, so this nested LinearLayout is never the
      // root itself.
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

      // The cast fails with ClassCastException when the given view is not a LinearLayout.
      return new LayoutTypeTopicSelectBinding((LinearLayout) rootView, topicAvatar,
          topicCountTextView, topicIsRec, topicLinearLayout, topicName, topicUserCount);
    }
    // The resource name is resolved only when a view is missing, so it costs nothing on success.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
