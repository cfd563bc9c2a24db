/*
 * Binds the item_search_topic layout: a LinearLayout root with a WebImageView cover and
 * AppCompatTextViews for fans count, follow button, name and posts count. Both inflate overloads
 * hand the new root to bind, which checks the five children in the order cover, fans_count,
 * follow_btn, name, posts_count. Construction succeeds only when all five are found. The first
 * absent one is reported by resource name in a NullPointerException.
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

public final class ItemSearchTopicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebImageView cover;

  @NonNull
  public final AppCompatTextView fansCount;

  @NonNull
  public final AppCompatTextView followBtn;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView postsCount;

  private ItemSearchTopicBinding(@NonNull LinearLayout rootView, @NonNull WebImageView cover,
      @NonNull AppCompatTextView fansCount, @NonNull AppCompatTextView followBtn,
      @NonNull AppCompatTextView name, @NonNull AppCompatTextView postsCount) {
    this.rootView = rootView;
    this.cover = cover;
    this.fansCount = fansCount;
    this.followBtn = followBtn;
    this.name = name;
    this.postsCount = postsCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so no layout params come from a container and the root is not attached.
   */
  @NonNull
  public static ItemSearchTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchTopicBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides the message. With follow_btn and posts_count both absent, the block
    // breaks at follow_btn, so only that id is named and the lookups for name and posts_count
    // never run.
    missingId: {
      id = R.id.cover;
      WebImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.fans_count;
      AppCompatTextView fansCount = ViewBindings.findChildViewById(rootView, id);
      if (fansCount == null) {
        break missingId;
      }

      id = R.id.follow_btn;
      AppCompatTextView followBtn = ViewBindings.findChildViewById(rootView, id);
      if (followBtn == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.posts_count;
      AppCompatTextView postsCount = ViewBindings.findChildViewById(rootView, id);
      if (postsCount == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the inflated root has another type.
      return new ItemSearchTopicBinding((LinearLayout) rootView, cover, fansCount, followBtn, name,
          postsCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
