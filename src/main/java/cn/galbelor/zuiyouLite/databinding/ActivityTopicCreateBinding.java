/*
 * Turns the topic-creation layout into an object that holds typed, final view references, so
 * callers need no lookups or casts of their own. Either inflate overload builds the view tree and
 * passes its root to bind. bind can also be called on its own, on a tree already inflated from
 * this layout. It looks up nine children by ID in a fixed order and stops at the first one that is
 * absent. Otherwise it hands them, with the LinearLayout root, to the private constructor, and the
 * result stays tied to that tree.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.image.WebImageView;

import sg.selsavik.R;

public final class ActivityTopicCreateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView changeCover;

  @NonNull
  public final AppCompatTextView create;

  @NonNull
  public final WebImageView topicCover;

  @NonNull
  public final AppCompatEditText topicDesc;

  @NonNull
  public final AppCompatTextView topicDescLength;

  @NonNull
  public final AppCompatEditText topicFollowerName;

  @NonNull
  public final AppCompatTextView topicFollowerNameLength;

  @NonNull
  public final AppCompatEditText topicName;

  @NonNull
  public final AppCompatTextView topicNameLength;

  /**
   * Private, so every instance comes from bind, and each argument has already passed its null
   * check there.
   */
  private ActivityTopicCreateBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView changeCover, @NonNull AppCompatTextView create,
      @NonNull WebImageView topicCover, @NonNull AppCompatEditText topicDesc,
      @NonNull AppCompatTextView topicDescLength, @NonNull AppCompatEditText topicFollowerName,
      @NonNull AppCompatTextView topicFollowerNameLength, @NonNull AppCompatEditText topicName,
      @NonNull AppCompatTextView topicNameLength) {
    this.rootView = rootView;
    this.changeCover = changeCover;
    this.create = create;
    this.topicCover = topicCover;
    this.topicDesc = topicDesc;
    this.topicDescLength = topicDescLength;
    this.topicFollowerName = topicFollowerName;
    this.topicFollowerNameLength = topicFollowerNameLength;
    this.topicName = topicName;
    this.topicNameLength = topicNameLength;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTopicCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to resolve against. The caller
    // attaches the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopicCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because passing true would make LayoutInflater return
    // the parent instead of the layout root. Here parent only supplies layout params, and the
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_topic_create, parent, false);
    // A true flag needs a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTopicCreateBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // A break from this labeled block skips the constructor call and falls through to the error
    // path, with id still holding the ID whose lookup failed.
    missingId: {
      id = R.id.change_cover;
      // findChildViewById searches the subtrees of the root's children, not the root itself. The
      // result is cast to AppCompatImageView on assignment, so a view of another type under
      // change_cover throws ClassCastException instead of being reported as missing.
      AppCompatImageView changeCover = ViewBindings.findChildViewById(rootView, id);
      if (changeCover == null) {
        break missingId;
      }

      id = R.id.create;
      AppCompatTextView create = ViewBindings.findChildViewById(rootView, id);
      if (create == null) {
        break missingId;
      }

      id = R.id.topic_cover;
      WebImageView topicCover = ViewBindings.findChildViewById(rootView, id);
      if (topicCover == null) {
        break missingId;
      }

      id = R.id.topic_desc;
      AppCompatEditText topicDesc = ViewBindings.findChildViewById(rootView, id);
      if (topicDesc == null) {
        break missingId;
      }

      id = R.id.topic_desc_length;
      AppCompatTextView topicDescLength = ViewBindings.findChildViewById(rootView, id);
      if (topicDescLength == null) {
        break missingId;
      }

      id = R.id.topic_follower_name;
      AppCompatEditText topicFollowerName = ViewBindings.findChildViewById(rootView, id);
      if (topicFollowerName == null) {
        break missingId;
      }

      id = R.id.topic_follower_name_length;
      AppCompatTextView topicFollowerNameLength = ViewBindings.findChildViewById(rootView, id);
      if (topicFollowerNameLength == null) {
        break missingId;
      }

      id = R.id.topic_name;
      AppCompatEditText topicName = ViewBindings.findChildViewById(rootView, id);
      if (topicName == null) {
        break missingId;
      }

      id = R.id.topic_name_length;
      AppCompatTextView topicNameLength = ViewBindings.findChildViewById(rootView, id);
      if (topicNameLength == null) {
        break missingId;
      }

      // The root must be a LinearLayout, and this cast runs only after all nine lookups have
      // succeeded.
      return new ActivityTopicCreateBinding((LinearLayout) rootView, changeCover, create,
          topicCover, topicDesc, topicDescLength, topicFollowerName, topicFollowerNameLength,
          topicName, topicNameLength);
    }
    // For example, if topic_desc is absent, id is R.id.topic_desc here and the message ends with
    // its full name in package:id/topic_desc form. This String shares its name with the block
    // label, which Java keeps in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
