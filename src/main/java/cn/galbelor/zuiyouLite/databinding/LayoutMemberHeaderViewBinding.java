/*
 * Gives typed, final references to the views of the member header layout, so callers reach them as
 * fields instead of repeated id lookups. Both inflate overloads build the view tree from the
 * layout resource and pass it to bind. bind looks up each required child by id in a fixed order,
 * then either builds an instance or throws an exception that names the first id it could not find.
 * The root must be a LinearLayout. It is exposed through getRoot and, under a second name, as
 * memberHeaderRoot.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.ui.user.member.MemberMedalView;
import cn.galbelor.zuiyouLite.widget.AvatarView;
import cn.galbelor.zuiyouLite.widget.FollowButton;
import cn.galbelor.zuiyouLite.widget.NickView;
import cn.galbelor.zuiyouLite.widget.expandable.ExpandableTextView;
import cn.galbelor.zuiyouLite.widget.lottie.LottieAnimationExView;

import sg.selsavik.R;

/**
 * Every field is final and assigned once in the private constructor, so a binding keeps pointing
 * at the views of the tree it was built from for its whole life.
 */
public final class LayoutMemberHeaderViewBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind passes the same object as memberHeaderRoot, so the two fields are
   * identical.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clTopGifters;

  @NonNull
  public final ImageView copyCocoidBt;

  @NonNull
  public final TextView edit;

  @NonNull
  public final LinearLayout headerContent;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivMessage;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivTopGifters;

  @NonNull
  public final ImageView ivTrans;

  @NonNull
  public final LottieAnimationExView liveColumnAnim;

  @NonNull
  public final LinearLayout llAvatar;

  @NonNull
  public final LinearLayout llEdit;

  @NonNull
  public final LinearLayout llFollow;

  @NonNull
  public final LinearLayout llTrans;

  @NonNull
  public final TextView memberCocoId;

  @NonNull
  public final AvatarView memberHeaderAvatarView;

  @NonNull
  public final FollowButton memberHeaderFollow;

  @NonNull
  public final NickView memberHeaderName;

  /**
   * Not found by id: bind assigns the root view itself here, so this is the same LinearLayout as
   * getRoot().
   */
  @NonNull
  public final LinearLayout memberHeaderRoot;

  @NonNull
  public final ExpandableTextView memberHeaderSign;

  @NonNull
  public final MemberMedalView memberMedalView;

  @NonNull
  public final AppCompatImageView profileIncomplete;

  @NonNull
  public final RelativeLayout rlFollowOrMessage;

  /**
   * sdvTopFirst, sdvTopSecond and sdvTopThird share the type AvatarView, so only their ids tell
   * them apart; bind requires all three.
   */
  @NonNull
  public final AvatarView sdvTopFirst;

  @NonNull
  public final AvatarView sdvTopSecond;

  @NonNull
  public final AvatarView sdvTopThird;

  @NonNull
  public final AppCompatTextView tvTopGifters;

  @NonNull
  public final TextView tvTrans;

  @NonNull
  public final LinearLayout userFansClick;

  @NonNull
  public final AppCompatTextView userFansCount;

  @NonNull
  public final LinearLayout userFollowClick;

  @NonNull
  public final AppCompatTextView userFollowCount;

  @NonNull
  public final LinearLayout userLikesClick;

  @NonNull
  public final AppCompatTextView userLikesCount;

  /**
   * Declared as plain View, so callers need a cast before using any subclass method.
   */
  @NonNull
  public final View vLine;

  @NonNull
  public final LinearLayout violation;

  @NonNull
  public final TextView violationText;

  /**
   * Private, so instances come only from bind, which has already checked that each argument is
   * non-null. The constructor itself only stores them.
   */
  private LayoutMemberHeaderViewBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clTopGifters, @NonNull ImageView copyCocoidBt,
      @NonNull TextView edit, @NonNull LinearLayout headerContent, @NonNull ImageView ivEdit,
      @NonNull ImageView ivMessage, @NonNull ImageView ivMore, @NonNull ImageView ivTopGifters,
      @NonNull ImageView ivTrans, @NonNull LottieAnimationExView liveColumnAnim,
      @NonNull LinearLayout llAvatar, @NonNull LinearLayout llEdit, @NonNull LinearLayout llFollow,
      @NonNull LinearLayout llTrans, @NonNull TextView memberCocoId,
      @NonNull AvatarView memberHeaderAvatarView, @NonNull FollowButton memberHeaderFollow,
      @NonNull NickView memberHeaderName, @NonNull LinearLayout memberHeaderRoot,
      @NonNull ExpandableTextView memberHeaderSign, @NonNull MemberMedalView memberMedalView,
      @NonNull AppCompatImageView profileIncomplete, @NonNull RelativeLayout rlFollowOrMessage,
      @NonNull AvatarView sdvTopFirst, @NonNull AvatarView sdvTopSecond,
      @NonNull AvatarView sdvTopThird, @NonNull AppCompatTextView tvTopGifters,
      @NonNull TextView tvTrans, @NonNull LinearLayout userFansClick,
      @NonNull AppCompatTextView userFansCount, @NonNull LinearLayout userFollowClick,
      @NonNull AppCompatTextView userFollowCount, @NonNull LinearLayout userLikesClick,
      @NonNull AppCompatTextView userLikesCount, @NonNull View vLine,
      @NonNull LinearLayout violation, @NonNull TextView violationText) {
    this.rootView = rootView;
    this.clTopGifters = clTopGifters;
    this.copyCocoidBt = copyCocoidBt;
    this.edit = edit;
    this.headerContent = headerContent;
    this.ivEdit = ivEdit;
    this.ivMessage = ivMessage;
    this.ivMore = ivMore;
    this.ivTopGifters = ivTopGifters;
    this.ivTrans = ivTrans;
    this.liveColumnAnim = liveColumnAnim;
    this.llAvatar = llAvatar;
    this.llEdit = llEdit;
    this.llFollow = llFollow;
    this.llTrans = llTrans;
    this.memberCocoId = memberCocoId;
    this.memberHeaderAvatarView = memberHeaderAvatarView;
    this.memberHeaderFollow = memberHeaderFollow;
    this.memberHeaderName = memberHeaderName;
    this.memberHeaderRoot = memberHeaderRoot;
    this.memberHeaderSign = memberHeaderSign;
    this.memberMedalView = memberMedalView;
    this.profileIncomplete = profileIncomplete;
    this.rlFollowOrMessage = rlFollowOrMessage;
    this.sdvTopFirst = sdvTopFirst;
    this.sdvTopSecond = sdvTopSecond;
    this.sdvTopThird = sdvTopThird;
    this.tvTopGifters = tvTopGifters;
    this.tvTrans = tvTrans;
    this.userFansClick = userFansClick;
    this.userFansCount = userFansCount;
    this.userFollowClick = userFollowClick;
    this.userFollowCount = userFollowCount;
    this.userLikesClick = userLikesClick;
    this.userLikesCount = userLikesCount;
    this.vLine = vLine;
    this.violation = violation;
    this.violationText = violationText;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers get the concrete root without
   * a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent there is no container for LayoutInflater to build LayoutParams from the
   * root's layout attributes. Nothing is attached, so the caller must add getRoot() to a hierarchy
   * itself.
   */
  @NonNull
  public static LayoutMemberHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is used only to build the root's LayoutParams, because inflate is told not
   * to attach. Attaching happens afterwards through addView when attachToParent is true.
   * attachToParent true with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static LayoutMemberHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_member_header_view, parent, false);
    // Adding after inflating, rather than passing true to inflate, keeps root pointing at the
    // inflated layout. inflate with attach true returns the parent, which bind would then try to
    // cast to LinearLayout.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Preconditions: rootView must be a LinearLayout, else the memberHeaderRoot cast throws
   * ClassCastException, and its tree must contain every id looked up below. No view here is
   * optional.
   */
  @NonNull
  public static LayoutMemberHeaderViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is assigned before each search, so at a break it holds the id that failed. Because the
    // block exits at the first miss, a tree lacking several ids reports only the earliest in this
    // sequence, which follows field names alphabetically.
    missingId: {
      id = R.id.cl_top_gifters;
      // findChildViewById searches the descendants of rootView. A null result means no view with
      // this id exists in the tree, whatever its visibility.
      ConstraintLayout clTopGifters = ViewBindings.findChildViewById(rootView, id);
      if (clTopGifters == null) {
        break missingId;
      }

      id = R.id.copy_cocoid_bt;
      ImageView copyCocoidBt = ViewBindings.findChildViewById(rootView, id);
      if (copyCocoidBt == null) {
        break missingId;
      }

      id = R.id.edit;
      TextView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.header_content;
      LinearLayout headerContent = ViewBindings.findChildViewById(rootView, id);
      if (headerContent == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_message;
      ImageView ivMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivMessage == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_top_gifters;
      ImageView ivTopGifters = ViewBindings.findChildViewById(rootView, id);
      if (ivTopGifters == null) {
        break missingId;
      }

      id = R.id.iv_trans;
      ImageView ivTrans = ViewBindings.findChildViewById(rootView, id);
      if (ivTrans == null) {
        break missingId;
      }

      id = R.id.live_column_anim;
      LottieAnimationExView liveColumnAnim = ViewBindings.findChildViewById(rootView, id);
      if (liveColumnAnim == null) {
        break missingId;
      }

      id = R.id.ll_avatar;
      LinearLayout llAvatar = ViewBindings.findChildViewById(rootView, id);
      if (llAvatar == null) {
        break missingId;
      }

      id = R.id.ll_edit;
      LinearLayout llEdit = ViewBindings.findChildViewById(rootView, id);
      if (llEdit == null) {
        break missingId;
      }

      id = R.id.ll_follow;
      LinearLayout llFollow = ViewBindings.findChildViewById(rootView, id);
      if (llFollow == null) {
        break missingId;
      }

      id = R.id.ll_trans;
      LinearLayout llTrans = ViewBindings.findChildViewById(rootView, id);
      if (llTrans == null) {
        break missingId;
      }

      id = R.id.member_coco_id;
      TextView memberCocoId = ViewBindings.findChildViewById(rootView, id);
      if (memberCocoId == null) {
        break missingId;
      }

      id = R.id.member_header_avatar_view;
      AvatarView memberHeaderAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (memberHeaderAvatarView == null) {
        break missingId;
      }

      id = R.id.member_header_follow;
      FollowButton memberHeaderFollow = ViewBindings.findChildViewById(rootView, id);
      if (memberHeaderFollow == null) {
        break missingId;
      }

      id = R.id.member_header_name;
      NickView memberHeaderName = ViewBindings.findChildViewById(rootView, id);
      if (memberHeaderName == null) {
        break missingId;
      }

      // No lookup here: the root itself is used. If the root is another type, this cast throws
      // ClassCastException instead of the NullPointerException below, and it runs only after every
      // earlier id has been found.
      LinearLayout memberHeaderRoot = (LinearLayout) rootView;

      id = R.id.member_header_sign;
      ExpandableTextView memberHeaderSign = ViewBindings.findChildViewById(rootView, id);
      if (memberHeaderSign == null) {
        break missingId;
      }

      id = R.id.member_medal_view;
      MemberMedalView memberMedalView = ViewBindings.findChildViewById(rootView, id);
      if (memberMedalView == null) {
        break missingId;
      }

      id = R.id.profile_incomplete;
      AppCompatImageView profileIncomplete = ViewBindings.findChildViewById(rootView, id);
      if (profileIncomplete == null) {
        break missingId;
      }

      id = R.id.rl_follow_or_message;
      RelativeLayout rlFollowOrMessage = ViewBindings.findChildViewById(rootView, id);
      if (rlFollowOrMessage == null) {
        break missingId;
      }

      id = R.id.sdv_top_first;
      AvatarView sdvTopFirst = ViewBindings.findChildViewById(rootView, id);
      if (sdvTopFirst == null) {
        break missingId;
      }

      id = R.id.sdv_top_second;
      AvatarView sdvTopSecond = ViewBindings.findChildViewById(rootView, id);
      if (sdvTopSecond == null) {
        break missingId;
      }

      id = R.id.sdv_top_third;
      AvatarView sdvTopThird = ViewBindings.findChildViewById(rootView, id);
      if (sdvTopThird == null) {
        break missingId;
      }

      id = R.id.tv_top_gifters;
      AppCompatTextView tvTopGifters = ViewBindings.findChildViewById(rootView, id);
      if (tvTopGifters == null) {
        break missingId;
      }

      id = R.id.tv_trans;
      TextView tvTrans = ViewBindings.findChildViewById(rootView, id);
      if (tvTrans == null) {
        break missingId;
      }

      id = R.id.user_fans_click;
      LinearLayout userFansClick = ViewBindings.findChildViewById(rootView, id);
      if (userFansClick == null) {
        break missingId;
      }

      id = R.id.user_fans_count;
      AppCompatTextView userFansCount = ViewBindings.findChildViewById(rootView, id);
      if (userFansCount == null) {
        break missingId;
      }

      id = R.id.user_follow_click;
      LinearLayout userFollowClick = ViewBindings.findChildViewById(rootView, id);
      if (userFollowClick == null) {
        break missingId;
      }

      id = R.id.user_follow_count;
      AppCompatTextView userFollowCount = ViewBindings.findChildViewById(rootView, id);
      if (userFollowCount == null) {
        break missingId;
      }

      id = R.id.user_likes_click;
      LinearLayout userLikesClick = ViewBindings.findChildViewById(rootView, id);
      if (userLikesClick == null) {
        break missingId;
      }

      id = R.id.user_likes_count;
      AppCompatTextView userLikesCount = ViewBindings.findChildViewById(rootView, id);
      if (userLikesCount == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.violation;
      LinearLayout violation = ViewBindings.findChildViewById(rootView, id);
      if (violation == null) {
        break missingId;
      }

      id = R.id.violation_text;
      TextView violationText = ViewBindings.findChildViewById(rootView, id);
      if (violationText == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so each argument meets its @NonNull annotation.
      // Arguments follow the constructor's parameter order, with rootView first and the rest
      // alphabetical. Swapping two of the same type, such as the three AvatarView or the
      // AppCompatTextView counts, would still compile but bind the wrong views.
      return new LayoutMemberHeaderViewBinding((LinearLayout) rootView, clTopGifters, copyCocoidBt,
          edit, headerContent, ivEdit, ivMessage, ivMore, ivTopGifters, ivTrans, liveColumnAnim,
          llAvatar, llEdit, llFollow, llTrans, memberCocoId, memberHeaderAvatarView,
          memberHeaderFollow, memberHeaderName, memberHeaderRoot, memberHeaderSign, memberMedalView,
          profileIncomplete, rlFollowOrMessage, sdvTopFirst, sdvTopSecond, sdvTopThird,
          tvTopGifters, tvTrans, userFansClick, userFansCount, userFollowClick, userFollowCount,
          userLikesClick, userLikesCount, vLine, violation, violationText);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry. For
    // example, if violation_text is absent, the message ends with id/violation_text.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at bind time, so a layout lacking a required view is reported at once with its name,
    // instead of surfacing later as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
