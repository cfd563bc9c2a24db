/*
 * Binds fourteen views of a post's member row, among them custom avatar, nick and text-and-image
 * widgets, to typed fields. inflate requires a parent, inflates the layout into it and binds that
 * parent, so the root is the caller's container rather than a view of this layout. bind walks the
 * fourteen ids in a fixed order and gives up at the first one not found, reporting its resource
 * name through a NullPointerException.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.AvatarViewNew;
import cn.galbelor.zuiyouLite.widget.NickViewSimple;
import cn.galbelor.zuiyouLite.widget.TextAndImageView;

import sg.selsavik.R;

public final class LayoutPostMemberViewBinding implements ViewBinding {
  /**
   * Holds whatever view bind received; when built through inflate it is the parent passed in, so
   * getRoot returns that parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AvatarViewNew avatarNew;

  @NonNull
  public final TextView ct;

  @NonNull
  public final TextView ctInSearch;

  @NonNull
  public final LinearLayout ctInSearchContainer;

  @NonNull
  public final AppCompatImageView dotBetweenCtMover;

  @NonNull
  public final AppCompatImageView dotBetweenUltralCt;

  @NonNull
  public final LinearLayout iconContainer;

  @NonNull
  public final TextAndImageView medalDes;

  @NonNull
  public final AppCompatTextView memberHasFollowed;

  @NonNull
  public final AppCompatImageView more;

  @NonNull
  public final NickViewSimple nickViewSimple;

  @NonNull
  public final ImageView postViewHolderTvDot;

  @NonNull
  public final TextView postViewHolderTvFollowStatus;

  @NonNull
  public final AppCompatImageView topicTopPost;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private LayoutPostMemberViewBinding(@NonNull View rootView,
      @NonNull AvatarViewNew avatarNew, @NonNull TextView ct, @NonNull TextView ctInSearch,
      @NonNull LinearLayout ctInSearchContainer, @NonNull AppCompatImageView dotBetweenCtMover,
      @NonNull AppCompatImageView dotBetweenUltralCt, @NonNull LinearLayout iconContainer,
      @NonNull TextAndImageView medalDes, @NonNull AppCompatTextView memberHasFollowed,
      @NonNull AppCompatImageView more, @NonNull NickViewSimple nickViewSimple,
      @NonNull ImageView postViewHolderTvDot, @NonNull TextView postViewHolderTvFollowStatus,
      @NonNull AppCompatImageView topicTopPost) {
    this.rootView = rootView;
    this.avatarNew = avatarNew;
    this.ct = ct;
    this.ctInSearch = ctInSearch;
    this.ctInSearchContainer = ctInSearchContainer;
    this.dotBetweenCtMover = dotBetweenCtMover;
    this.dotBetweenUltralCt = dotBetweenUltralCt;
    this.iconContainer = iconContainer;
    this.medalDes = medalDes;
    this.memberHasFollowed = memberHasFollowed;
    this.more = more;
    this.nickViewSimple = nickViewSimple;
    this.postViewHolderTvDot = postViewHolderTvDot;
    this.postViewHolderTvFollowStatus = postViewHolderTvFollowStatus;
    this.topicTopPost = topicTopPost;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Searches below rootView for each id with ViewBindings.findChildViewById, which yields null for
   * an absent id; every null is routed to the shared error path after the block.
   */
  @NonNull
  public static LayoutPostMemberViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Breaking out skips the constructor call and leaves id set to the failed lookup for the
    // message below.
    missingId: {
      id = R.id.avatar_new;
      AvatarViewNew avatarNew = ViewBindings.findChildViewById(rootView, id);
      if (avatarNew == null) {
        break missingId;
      }

      // The order of these lookups decides which id is reported when several are missing: with
      // both ct and more absent, only ct is named.
      id = R.id.ct;
      TextView ct = ViewBindings.findChildViewById(rootView, id);
      if (ct == null) {
        break missingId;
      }

      id = R.id.ct_in_search;
      TextView ctInSearch = ViewBindings.findChildViewById(rootView, id);
      if (ctInSearch == null) {
        break missingId;
      }

      id = R.id.ct_in_search_container;
      LinearLayout ctInSearchContainer = ViewBindings.findChildViewById(rootView, id);
      if (ctInSearchContainer == null) {
        break missingId;
      }

      id = R.id.dot_between_ct_mover;
      AppCompatImageView dotBetweenCtMover = ViewBindings.findChildViewById(rootView, id);
      if (dotBetweenCtMover == null) {
        break missingId;
      }

      id = R.id.dot_between_ultral_ct;
      AppCompatImageView dotBetweenUltralCt = ViewBindings.findChildViewById(rootView, id);
      if (dotBetweenUltralCt == null) {
        break missingId;
      }

      id = R.id.icon_container;
      LinearLayout iconContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }

      id = R.id.medal_des;
      // Each typed local relies on the view found for the id being of the declared class; a
      // mismatch throws ClassCastException at the assignment rather than producing null.
      TextAndImageView medalDes = ViewBindings.findChildViewById(rootView, id);
      if (medalDes == null) {
        break missingId;
      }

      id = R.id.member_has_followed;
      AppCompatTextView memberHasFollowed = ViewBindings.findChildViewById(rootView, id);
      if (memberHasFollowed == null) {
        break missingId;
      }

      id = R.id.more;
      AppCompatImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.nick_view_simple;
      NickViewSimple nickViewSimple = ViewBindings.findChildViewById(rootView, id);
      if (nickViewSimple == null) {
        break missingId;
      }

      id = R.id.post_view_holder_tv_dot;
      ImageView postViewHolderTvDot = ViewBindings.findChildViewById(rootView, id);
      if (postViewHolderTvDot == null) {
        break missingId;
      }

      id = R.id.post_view_holder_tv_follow_status;
      TextView postViewHolderTvFollowStatus = ViewBindings.findChildViewById(rootView, id);
      if (postViewHolderTvFollowStatus == null) {
        break missingId;
      }

      id = R.id.topic_top_post;
      AppCompatImageView topicTopPost = ViewBindings.findChildViewById(rootView, id);
      if (topicTopPost == null) {
        break missingId;
      }

      return new LayoutPostMemberViewBinding(rootView, avatarNew, ct, ctInSearch,
          ctInSearchContainer, dotBetweenCtMover, dotBetweenUltralCt, iconContainer, medalDes,
          memberHasFollowed, more, nickViewSimple, postViewHolderTvDot,
          postViewHolderTvFollowStatus, topicTopPost);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutPostMemberViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected first, with its name as the message, because the layout is
    // inflated into it and parent is then bound.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout's views become children of parent, which is why bind below receives parent and
    // not a separate root view.
    inflater.inflate(R.layout.layout_post_member_view, parent);
    return bind(parent);
  }
}
