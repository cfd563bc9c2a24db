/*
 * Binds the item_ranking_member layout, one ranking row on a LinearLayout root, to typed fields:
 * avatar, follow button, index label, nickname view, post count and spark image. inflate builds
 * the row and passes it to bind, which finds the six children by id in field-name order. bind then
 * returns the binding, or throws a NullPointerException naming the first id not found.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.AvatarView;
import cn.galbelor.zuiyouLite.widget.FollowButton;
import cn.galbelor.zuiyouLite.widget.NickView;

import sg.selsavik.R;
public final class ItemRankingMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView avatar;

  /**
   * follow and name use the custom FollowButton and NickView classes, so the views under those ids
   * must have these classes for bind to succeed.
   */
  @NonNull
  public final FollowButton follow;

  @NonNull
  public final AppCompatTextView index;

  @NonNull
  public final NickView name;

  @NonNull
  public final AppCompatTextView postCount;

  @NonNull
  public final AppCompatImageView spark;

  private ItemRankingMemberBinding(@NonNull LinearLayout rootView, @NonNull AvatarView avatar,
      @NonNull FollowButton follow, @NonNull AppCompatTextView index, @NonNull NickView name,
      @NonNull AppCompatTextView postCount, @NonNull AppCompatImageView spark) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.follow = follow;
    this.index = index;
    this.name = name;
    this.postCount = postCount;
    this.spark = spark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRankingMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRankingMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent while attachment waits for the next step, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_ranking_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRankingMemberBinding bind(@NonNull View rootView) {
    // Keeps the id being resolved; if follow and spark are both missing, the break at follow
    // leaves id on R.id.follow and the message names it.
    int id;
    missingId: {
      id = R.id.avatar;
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.follow;
      FollowButton follow = ViewBindings.findChildViewById(rootView, id);
      if (follow == null) {
        break missingId;
      }

      id = R.id.index;
      AppCompatTextView index = ViewBindings.findChildViewById(rootView, id);
      if (index == null) {
        break missingId;
      }

      id = R.id.name;
      // The generic lookup casts to NickView at this assignment, so a view of another class under
      // R.id.name throws ClassCastException before the null check runs.
      NickView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.post_count;
      AppCompatTextView postCount = ViewBindings.findChildViewById(rootView, id);
      if (postCount == null) {
        break missingId;
      }

      id = R.id.spark;
      AppCompatImageView spark = ViewBindings.findChildViewById(rootView, id);
      if (spark == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed; a root that is not a LinearLayout
      // fails here.
      return new ItemRankingMemberBinding((LinearLayout) rootView, avatar, follow, index, name,
          postCount, spark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
