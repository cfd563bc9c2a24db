/*
 * Binds the comment-sending row layout to typed references for its twelve named child views, with
 * the RelativeLayout root held privately and returned by getRoot. Either inflate overload builds
 * the view tree from the layout resource and passes its root to bind; bind can also be called
 * directly on an existing tree. bind looks up each child by id in a fixed order and builds the
 * object only when all are found, so every public field is assigned once, in the constructor, with
 * a non-null view.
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
import androidx.viewbinding.ViewBinding;

import cn.galbelor.zuiyouLite.ui.postlist.widget.ResizeMultiDrawViewNineGrid;
import cn.galbelor.zuiyouLite.widget.AspectRatioFrameLayout;
import cn.galbelor.zuiyouLite.widget.AvatarView;
import cn.galbelor.zuiyouLite.widget.NickView;
import cn.galbelor.zuiyouLite.widget.expandable.ExpandableTextView;
import cn.galbelor.zuiyouLite.widget.image.WebImageView;

import sg.selsavik.R;

public final class LayoutCommentsofpostSendingItemBinding implements ViewBinding {
  /**
   * Private and final; outside code reaches the root only through getRoot, which returns this same
   * instance on every call.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final RelativeLayout avatarViewContainer;

  @NonNull
  public final TextView commentTime;

  @NonNull
  public final AspectRatioFrameLayout imageContainer;

  @NonNull
  public final RelativeLayout imageContainerWrap;

  @NonNull
  public final ImageView likeComment;

  @NonNull
  public final LinearLayout likeCommentContainer;

  @NonNull
  public final ImageView longpicIcon;

  @NonNull
  public final ResizeMultiDrawViewNineGrid multiImage;

  @NonNull
  public final WebImageView oneImage;

  @NonNull
  public final ExpandableTextView userComment;

  @NonNull
  public final NickView userName;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private LayoutCommentsofpostSendingItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AvatarView avatarView, @NonNull RelativeLayout avatarViewContainer,
      @NonNull TextView commentTime, @NonNull AspectRatioFrameLayout imageContainer,
      @NonNull RelativeLayout imageContainerWrap, @NonNull ImageView likeComment,
      @NonNull LinearLayout likeCommentContainer, @NonNull ImageView longpicIcon,
      @NonNull ResizeMultiDrawViewNineGrid multiImage, @NonNull WebImageView oneImage,
      @NonNull ExpandableTextView userComment, @NonNull NickView userName) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.avatarViewContainer = avatarViewContainer;
    this.commentTime = commentTime;
    this.imageContainer = imageContainer;
    this.imageContainerWrap = imageContainerWrap;
    this.likeComment = likeComment;
    this.likeCommentContainer = likeCommentContainer;
    this.longpicIcon = longpicIcon;
    this.multiImage = multiImage;
    this.oneImage = oneImage;
    this.userComment = userComment;
    this.userName = userName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with a null parent and no attaching, so the root gets no
   * layout params from a container and is returned detached.
   */
  @NonNull
  public static LayoutCommentsofpostSendingItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommentsofpostSendingItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root from it, but
    // attach stays false so the call returns the inflated root rather than the parent; attaching
    // is done below instead.
    View root = inflater.inflate(R.layout.layout_commentsofpost_sending_item, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order written, so when several ids are absent the exception names the
   * earliest. For example, with both like_comment and user_name missing, id still holds
   * like_comment at the break, and that name is reported.
   */
  @NonNull
  public static LayoutCommentsofpostSendingItemBinding bind(@NonNull View rootView) {
    // Every child is required; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.avatar_view;
      AvatarView avatarView = rootView.findViewById(id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.avatar_view_container;
      RelativeLayout avatarViewContainer = rootView.findViewById(id);
      if (avatarViewContainer == null) {
        break missingId;
      }

      id = R.id.comment_time;
      TextView commentTime = rootView.findViewById(id);
      if (commentTime == null) {
        break missingId;
      }

      id = R.id.image_container;
      AspectRatioFrameLayout imageContainer = rootView.findViewById(id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.image_container_wrap;
      RelativeLayout imageContainerWrap = rootView.findViewById(id);
      if (imageContainerWrap == null) {
        break missingId;
      }

      id = R.id.like_comment;
      ImageView likeComment = rootView.findViewById(id);
      if (likeComment == null) {
        break missingId;
      }

      id = R.id.like_comment_container;
      LinearLayout likeCommentContainer = rootView.findViewById(id);
      if (likeCommentContainer == null) {
        break missingId;
      }

      id = R.id.longpic_icon;
      ImageView longpicIcon = rootView.findViewById(id);
      if (longpicIcon == null) {
        break missingId;
      }

      id = R.id.multiImage;
      ResizeMultiDrawViewNineGrid multiImage = rootView.findViewById(id);
      if (multiImage == null) {
        break missingId;
      }

      id = R.id.one_image;
      WebImageView oneImage = rootView.findViewById(id);
      if (oneImage == null) {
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

      // The cast requires the given view to be a RelativeLayout; any other root class fails here
      // with a ClassCastException even after every child was found.
      return new LayoutCommentsofpostSendingItemBinding((RelativeLayout) rootView, avatarView,
          avatarViewContainer, commentTime, imageContainer, imageContainerWrap, likeComment,
          likeCommentContainer, longpicIcon, multiImage, oneImage, userComment, userName);
    }
    // Reached only through a break, so id holds the single failed lookup; getResourceName turns it
    // into the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
