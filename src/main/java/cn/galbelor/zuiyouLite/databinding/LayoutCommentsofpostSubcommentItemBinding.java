/*
 * Binds the subcomment row layout to typed references for twenty-one named child views, with a
 * RelativeLayout root kept private behind getRoot. The inflate overloads turn the layout resource
 * into a view tree and delegate to bind; bind also works on any tree whose root is a
 * RelativeLayout. bind resolves the children one by one in a fixed order, stops at the first id it
 * cannot find and throws, and otherwise passes all references to the private constructor in one
 * call. After that, the public fields never change and none is null.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.zuiyouLite.widget.AspectRatioFrameLayout;
import cn.galbelor.zuiyouLite.widget.AvatarView;
import cn.galbelor.zuiyouLite.widget.NickView;
import cn.galbelor.zuiyouLite.widget.expandable.ExpandableTextView;
import cn.galbelor.zuiyouLite.widget.image.WebImageView;
import cn.galbelor.zuiyouLite.widget.like.CommentLikeView;

import sg.selsavik.R;

public final class LayoutCommentsofpostSubcommentItemBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; the field is final, so the root stays the one that bind
   * received.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final TextView commentTime;

  @NonNull
  public final RelativeLayout contentContainer;

  @NonNull
  public final TextView delete;

  /**
   * Several fields use AppCompat view classes, so the views under these ids must be those classes
   * or subclasses of them.
   */
  @NonNull
  public final AppCompatTextView errorInfo;

  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final NickView errorNick;

  @NonNull
  public final AppCompatTextView errorTime;

  @NonNull
  public final AspectRatioFrameLayout imageContainer;

  @NonNull
  public final RelativeLayout imageContainerWrap;

  @NonNull
  public final CommentLikeView likeView;

  @NonNull
  public final ImageView longpicIcon;

  @NonNull
  public final AppCompatImageView moreIcon;

  @NonNull
  public final WebImageView oneImage;

  @NonNull
  public final AppCompatImageView pictureItemIsVideo;

  @NonNull
  public final TextView replay;

  /**
   * Typed as Space, so the view under this id must be a Space or a subclass.
   */
  @NonNull
  public final Space subcommentSpace;

  @NonNull
  public final ExpandableTextView userComment;

  @NonNull
  public final NickView userName;

  /**
   * Held as a plain View, so the view under this id may be of any class.
   */
  @NonNull
  public final View vBottomLine;

  @NonNull
  public final AppCompatTextView videoDuration;

  /**
   * Private so that bind stays the single entry point and each argument has been null-checked
   * before it is stored.
   */
  private LayoutCommentsofpostSubcommentItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AvatarView avatarView, @NonNull TextView commentTime,
      @NonNull RelativeLayout contentContainer, @NonNull TextView delete,
      @NonNull AppCompatTextView errorInfo, @NonNull LinearLayout errorLayout,
      @NonNull NickView errorNick, @NonNull AppCompatTextView errorTime,
      @NonNull AspectRatioFrameLayout imageContainer, @NonNull RelativeLayout imageContainerWrap,
      @NonNull CommentLikeView likeView, @NonNull ImageView longpicIcon,
      @NonNull AppCompatImageView moreIcon, @NonNull WebImageView oneImage,
      @NonNull AppCompatImageView pictureItemIsVideo, @NonNull TextView replay,
      @NonNull Space subcommentSpace, @NonNull ExpandableTextView userComment,
      @NonNull NickView userName, @NonNull View vBottomLine,
      @NonNull AppCompatTextView videoDuration) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.commentTime = commentTime;
    this.contentContainer = contentContainer;
    this.delete = delete;
    this.errorInfo = errorInfo;
    this.errorLayout = errorLayout;
    this.errorNick = errorNick;
    this.errorTime = errorTime;
    this.imageContainer = imageContainer;
    this.imageContainerWrap = imageContainerWrap;
    this.likeView = likeView;
    this.longpicIcon = longpicIcon;
    this.moreIcon = moreIcon;
    this.oneImage = oneImage;
    this.pictureItemIsVideo = pictureItemIsVideo;
    this.replay = replay;
    this.subcommentSpace = subcommentSpace;
    this.userComment = userComment;
    this.userName = userName;
    this.vBottomLine = vBottomLine;
    this.videoDuration = videoDuration;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attach set to false, so the caller gets a detached root with
   * no layout params taken from a container.
   */
  @NonNull
  public static LayoutCommentsofpostSubcommentItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommentsofpostSubcommentItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the new root itself; with true it
    // would return the parent, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.layout_commentsofpost_subcomment_item, parent, false);
    // parent may be null only when attachToParent is false; with true, addView is called on it and
    // a null parent fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The target type of each local sets the cast that findViewById performs. A view with the right
   * id but an incompatible class therefore raises ClassCastException at that line, instead of
   * being reported as missing.
   */
  @NonNull
  public static LayoutCommentsofpostSubcommentItemBinding bind(@NonNull View rootView) {
    // Every child is required; the first missing one leaves the block with its id.
    int id;
    // The check order decides which id the error names. For example, if both error_info and
    // video_duration are absent, the break happens at error_info, and that is the one reported.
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

      id = R.id.like_view;
      CommentLikeView likeView = rootView.findViewById(id);
      if (likeView == null) {
        break missingId;
      }

      id = R.id.longpic_icon;
      ImageView longpicIcon = rootView.findViewById(id);
      if (longpicIcon == null) {
        break missingId;
      }

      id = R.id.more_icon;
      AppCompatImageView moreIcon = rootView.findViewById(id);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.one_image;
      WebImageView oneImage = rootView.findViewById(id);
      if (oneImage == null) {
        break missingId;
      }

      id = R.id.picture_item_is_video;
      AppCompatImageView pictureItemIsVideo = rootView.findViewById(id);
      if (pictureItemIsVideo == null) {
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
      // Because vBottomLine is typed as View, this lookup can fail only by the id being absent,
      // never by a class mismatch.
      View vBottomLine = rootView.findViewById(id);
      if (vBottomLine == null) {
        break missingId;
      }

      id = R.id.video_duration;
      AppCompatTextView videoDuration = rootView.findViewById(id);
      if (videoDuration == null) {
        break missingId;
      }

      // The root cast is the last check; a tree with every id present but a root that is not a
      // RelativeLayout still fails here.
      return new LayoutCommentsofpostSubcommentItemBinding((RelativeLayout) rootView, avatarView,
          commentTime, contentContainer, delete, errorInfo, errorLayout, errorNick, errorTime,
          imageContainer, imageContainerWrap, likeView, longpicIcon, moreIcon, oneImage,
          pictureItemIsVideo, replay, subcommentSpace, userComment, userName, vBottomLine,
          videoDuration);
    }
    // The only way to reach this point is a break, so id names exactly the lookup that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
