/*
 * Binds the view_item_notify layout to eighteen typed child views under a RelativeLayout root:
 * text views, image views, WebImageViews, frame and linear layouts and one plain View. Callers
 * either inflate through one of the two inflate overloads or pass an existing root to bind, and
 * both paths end in bind. bind resolves the ids one after another in field order and calls the
 * private constructor only after all eighteen are found. A missing id ends bind with a
 * NullPointerException naming it, so a half-filled binding is never returned.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.image.WebImageView;

import sg.selsavik.R;

public final class ViewItemNotifyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WebImageView avatar;

  @NonNull
  public final TextView brief;

  @NonNull
  public final ImageView briefType;

  @NonNull
  public final TextView danmaku;

  /**
   * Typed plain View, so any kind of view under R.id.divider satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout flMain;

  @NonNull
  public final TextView hug;

  @NonNull
  public final LinearLayout iconGroup;

  @NonNull
  public final FrameLayout layoutRight;

  @NonNull
  public final TextView likes;

  /**
   * Unlike the other text fields, this one is an AppCompatTextView, so the view under R.id.main
   * must be one or bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView main;

  @NonNull
  public final ImageView more;

  @NonNull
  public final TextView review;

  @NonNull
  public final TextView share;

  @NonNull
  public final WebImageView thumbnail;

  @NonNull
  public final TextView ugc;

  @NonNull
  public final WebImageView ugcTag;

  @NonNull
  public final TextView vote;

  /**
   * The nineteen parameters include eight TextView and three WebImageView parameters, so arguments
   * in the wrong order would still compile, and bind's call must follow this order.
   */
  private ViewItemNotifyBinding(@NonNull RelativeLayout rootView, @NonNull WebImageView avatar,
      @NonNull TextView brief, @NonNull ImageView briefType, @NonNull TextView danmaku,
      @NonNull View divider, @NonNull FrameLayout flMain, @NonNull TextView hug,
      @NonNull LinearLayout iconGroup, @NonNull FrameLayout layoutRight, @NonNull TextView likes,
      @NonNull AppCompatTextView main, @NonNull ImageView more, @NonNull TextView review,
      @NonNull TextView share, @NonNull WebImageView thumbnail, @NonNull TextView ugc,
      @NonNull WebImageView ugcTag, @NonNull TextView vote) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.brief = brief;
    this.briefType = briefType;
    this.danmaku = danmaku;
    this.divider = divider;
    this.flMain = flMain;
    this.hug = hug;
    this.iconGroup = iconGroup;
    this.layoutRight = layoutRight;
    this.likes = likes;
    this.main = main;
    this.more = more;
    this.review = review;
    this.share = share;
    this.thumbnail = thumbnail;
    this.ugc = ugc;
    this.ugcTag = ugcTag;
    this.vote = vote;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, returning a binding whose root is not yet in
    // any view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is kept away from the inflater so that it always returns the layout root
    // itself, which bind needs; attaching, when asked, is done next.
    View root = inflater.inflate(R.layout.view_item_notify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemNotifyBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below as soon as a required view is missing.
    int id;
    // The eighteen lookups run in sequence. A failure at thumbnail, the fifteenth, means the
    // fourteen before it were found and only thumbnail is reported.
    missingId: {
      id = R.id.avatar;
      WebImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.brief;
      TextView brief = ViewBindings.findChildViewById(rootView, id);
      if (brief == null) {
        break missingId;
      }

      id = R.id.brief_type;
      ImageView briefType = ViewBindings.findChildViewById(rootView, id);
      if (briefType == null) {
        break missingId;
      }

      id = R.id.danmaku;
      TextView danmaku = ViewBindings.findChildViewById(rootView, id);
      if (danmaku == null) {
        break missingId;
      }

      id = R.id.divider;
      // A lookup of a generic View never fails on type, only on absence.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.fl_main;
      FrameLayout flMain = ViewBindings.findChildViewById(rootView, id);
      if (flMain == null) {
        break missingId;
      }

      id = R.id.hug;
      TextView hug = ViewBindings.findChildViewById(rootView, id);
      if (hug == null) {
        break missingId;
      }

      id = R.id.icon_group;
      LinearLayout iconGroup = ViewBindings.findChildViewById(rootView, id);
      if (iconGroup == null) {
        break missingId;
      }

      id = R.id.layout_right;
      FrameLayout layoutRight = ViewBindings.findChildViewById(rootView, id);
      if (layoutRight == null) {
        break missingId;
      }

      id = R.id.likes;
      TextView likes = ViewBindings.findChildViewById(rootView, id);
      if (likes == null) {
        break missingId;
      }

      id = R.id.main;
      AppCompatTextView main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.more;
      ImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.review;
      TextView review = ViewBindings.findChildViewById(rootView, id);
      if (review == null) {
        break missingId;
      }

      id = R.id.share;
      TextView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      WebImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.ugc;
      TextView ugc = ViewBindings.findChildViewById(rootView, id);
      if (ugc == null) {
        break missingId;
      }

      id = R.id.ugc_tag;
      WebImageView ugcTag = ViewBindings.findChildViewById(rootView, id);
      if (ugcTag == null) {
        break missingId;
      }

      id = R.id.vote;
      TextView vote = ViewBindings.findChildViewById(rootView, id);
      if (vote == null) {
        break missingId;
      }

      // The rootView cast fails with ClassCastException if the root is not a RelativeLayout, even
      // when every child was found.
      return new ViewItemNotifyBinding((RelativeLayout) rootView, avatar, brief, briefType, danmaku,
          divider, flMain, hug, iconGroup, layoutRight, likes, main, more, review, share, thumbnail,
          ugc, ugcTag, vote);
    }
    // getResourceName turns the failing id into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
