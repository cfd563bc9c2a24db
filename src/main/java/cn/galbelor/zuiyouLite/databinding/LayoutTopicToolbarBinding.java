/*
 * Holds typed references to the topic toolbar layout: a LinearLayout root with back and more
 * images, a FollowButton and a title text view. inflate builds the tree and passes it to bind.
 * bind looks up the four children in a fixed order and either returns a binding with every field
 * set or throws, naming the first id not found.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.FollowButton;

import sg.selsavik.R;
public final class LayoutTopicToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * back is typed as ImageView, while more is typed as AppCompatImageView. A plain ImageView at
   * the more id would fail the implicit cast in bind.
   */
  @NonNull
  public final ImageView back;

  @NonNull
  public final FollowButton follow;

  @NonNull
  public final AppCompatImageView more;

  @NonNull
  public final TextView title;

  /**
   * This is the same object as rootView, filled by casting the root rather than by an id lookup.
   */
  @NonNull
  public final LinearLayout topicToolbarRootView;

  private LayoutTopicToolbarBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull FollowButton follow, @NonNull AppCompatImageView more, @NonNull TextView title,
      @NonNull LinearLayout topicToolbarRootView) {
    this.rootView = rootView;
    this.back = back;
    this.follow = follow;
    this.more = more;
    this.title = title;
    this.topicToolbarRootView = topicToolbarRootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTopicToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTopicToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the toolbar root rather than parent. When attachToParent
    // is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.layout_topic_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTopicToolbarBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to the error below.
    int id;
    // The id variable is set before each search, so a break leaves it at the first missing view.
    // For example, with back and follow present but more absent, the message names R.id.more, and
    // title is never checked.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.follow;
      FollowButton follow = ViewBindings.findChildViewById(rootView, id);
      if (follow == null) {
        break missingId;
      }

      id = R.id.more;
      AppCompatImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // This cast runs after all four lookups succeed, so missing children are reported before a
      // wrong root type would throw. The constructor then receives the same object twice.
      LinearLayout topicToolbarRootView = (LinearLayout) rootView;

      return new LayoutTopicToolbarBinding((LinearLayout) rootView, back, follow, more, title,
          topicToolbarRootView);
    }
    // getResourceName converts the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
