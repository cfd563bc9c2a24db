/*
 * Binds one inflated layout, rooted in a RelativeLayout, to sixteen typed fields, among them the
 * widget classes AvatarView, NickView, CommentLikeView, ExpandableTextView and
 * ResizeMultiDrawViewNineGrid. inflate builds the layout and hands its root to bind. bind looks up
 * every field by id in declaration order and stops at the first missing one. The fields are final
 * and set once in the private constructor, so a binding always points at the views found when bind
 * ran.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.zuiyouLite.ui.postlist.widget.ResizeMultiDrawViewNineGrid;
import cn.galbelor.zuiyouLite.widget.AvatarView;
import cn.galbelor.zuiyouLite.widget.NickView;
import cn.galbelor.zuiyouLite.widget.expandable.ExpandableTextView;
import cn.galbelor.zuiyouLite.widget.like.CommentLikeView;

import sg.selsavik.R;

public final class LayoutImagesSubCommentsofpostItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final TextView commentTime;

  /**
   * A separate child found by id; it is not the root, which is kept privately and returned by
   * getRoot.
   */
  @NonNull
  public final RelativeLayout contentContainer;

  @NonNull
  public final TextView delete;

  @NonNull
  public final AppCompatTextView errorInfo;

  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final NickView errorNick;

  @NonNull
  public final AppCompatTextView errorTime;

  @NonNull
  public final CommentLikeView likeView;

  @NonNull
  public final AppCompatImageView moreIcon;

  @NonNull
  public final ResizeMultiDrawViewNineGrid multiImage;

  @NonNull
  public final TextView replay;

  @NonNull
  public final Space subcommentSpace;

  @NonNull
  public final ExpandableTextView userComment;

  @NonNull
  public final NickView userName;

  /**
   * Typed as plain View, so any view class under that id is accepted. Every other field's declared
   * type is enforced when findViewById's result is assigned, and a mismatch throws
   * ClassCastException.
   */
  @NonNull
  public final View vBottomLine;

  private LayoutImagesSubCommentsofpostItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AvatarView avatarView, @NonNull TextView commentTime,
      @NonNull RelativeLayout contentContainer, @NonNull TextView delete,
      @NonNull AppCompatTextView errorInfo, @NonNull LinearLayout errorLayout,
      @NonNull NickView errorNick, @NonNull AppCompatTextView errorTime,
      @NonNull CommentLikeView likeView, @NonNull AppCompatImageView moreIcon,
      @NonNull ResizeMultiDrawViewNineGrid multiImage, @NonNull TextView replay,
      @NonNull Space subcommentSpace, @NonNull ExpandableTextView userComment,
      @NonNull NickView userName, @NonNull View vBottomLine) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.commentTime = commentTime;
    this.contentContainer = contentContainer;
    this.delete = delete;
    this.errorInfo = errorInfo;
    this.errorLayout = errorLayout;
    this.errorNick = errorNick;
    this.errorTime = errorTime;
    this.likeView = likeView;
    this.moreIcon = moreIcon;
    this.multiImage = multiImage;
    this.replay = replay;
    this.subcommentSpace = subcommentSpace;
    this.userComment = userComment;
    this.userName = userName;
    this.vBottomLine = vBottomLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutImagesSubCommentsofpostItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false yields a detached root whose own layout attributes
    // are not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutImagesSubCommentsofpostItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params. The optional addView
    // attaches afterwards, which keeps root the inflated view. A null parent with attachToParent
    // true fails at addView.
    View root = inflater.inflate(R.layout.layout_images_sub_commentsofpost_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutImagesSubCommentsofpostItemBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    // Example: if the layout lacks error_nick, the first six lookups succeed and id is left at
    // R.id.error_nick. The block is then left and the exception message names that id's resource
    // entry. like_view and every view after it are never looked up.
    missingId: {
      id = R.id.avatar_view;
      AvatarView avatarView = rootView.findViewById(id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.comment_time;
      TextView commentTime = rootView.findViewById(id);
      if (commentTime == null) {
        break missingId;
      }

      id = R.id.content_container;
      RelativeLayout contentContainer = rootView.findViewById(id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.delete;
      TextView delete = rootView.findViewById(id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.error_info;
      AppCompatTextView errorInfo = rootView.findViewById(id);
      if (errorInfo == null) {
        break missingId;
      }

      id = R.id.error_layout;
      LinearLayout errorLayout = rootView.findViewById(id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.error_nick;
      NickView errorNick = rootView.findViewById(id);
      if (errorNick == null) {
        break missingId;
      }

      id = R.id.error_time;
      AppCompatTextView errorTime = rootView.findViewById(id);
      if (errorTime == null) {
        break missingId;
      }

      id = R.id.like_view;
      CommentLikeView likeView = rootView.findViewById(id);
      if (likeView == null) {
        break missingId;
      }

      id = R.id.more_icon;
      AppCompatImageView moreIcon = rootView.findViewById(id);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.multiImage;
      ResizeMultiDrawViewNineGrid multiImage = rootView.findViewById(id);
      if (multiImage == null) {
        break missingId;
      }

      id = R.id.replay;
      TextView replay = rootView.findViewById(id);
      if (replay == null) {
        break missingId;
      }

      id = R.id.subcomment_space;
      Space subcommentSpace = rootView.findViewById(id);
      if (subcommentSpace == null) {
        break missingId;
      }

      id = R.id.user_comment;
      ExpandableTextView userComment = rootView.findViewById(id);
      if (userComment == null) {
        break missingId;
      }

      id = R.id.user_name;
      NickView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.v_bottom_line;
      View vBottomLine = rootView.findViewById(id);
      if (vBottomLine == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned views; the cast to RelativeLayout throws
      // ClassCastException for any other root type.
      return new LayoutImagesSubCommentsofpostItemBinding((RelativeLayout) rootView, avatarView,
          commentTime, contentContainer, delete, errorInfo, errorLayout, errorNick, errorTime,
          likeView, moreIcon, multiImage, replay, subcommentSpace, userComment, userName,
          vBottomLine);
    }
    // getResourceName gives the full name, in the form package:type/entry, so the message
    // identifies the exact view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
