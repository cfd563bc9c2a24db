/*
 * Wraps the view tree of R.layout.layout_commentsofpost_item, whose root must be a RelativeLayout,
 * and exposes its id-bearing descendants as typed final fields. Both inflate overloads build the
 * tree and pass its root to bind, and bind can also be called directly on a tree inflated
 * elsewhere. bind looks up the ids one at a time in a fixed order. It either hands all the views
 * to the private constructor or throws, naming the first id it could not find. The fields are
 * assigned once in the constructor and never change, so a binding stays tied to the tree it was
 * built from.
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
import androidx.viewbinding.ViewBinding;

import cn.galbelor.zuiyouLite.ui.commentlistofpost.widget.CommentListSwitch;
import cn.galbelor.zuiyouLite.ui.commentlistofpost.widget.CommentSubReview;
import cn.galbelor.zuiyouLite.widget.AspectRatioFrameLayout;
import cn.galbelor.zuiyouLite.widget.AvatarView;
import cn.galbelor.zuiyouLite.widget.NickView;
import cn.galbelor.zuiyouLite.widget.expandable.ExpandableTextView;
import cn.galbelor.zuiyouLite.widget.image.WebImageView;
import cn.galbelor.zuiyouLite.widget.like.CommentLikeView;

import sg.selsavik.R;

/**
 * Implementing ViewBinding lets generic code get the root through getRoot without knowing the
 * concrete layout.
 */
public final class LayoutCommentsofpostItemBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts the view it receives to
   * RelativeLayout before storing it here.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public view field is non-null by construction, because bind calls the constructor only
   * after each findViewById result has passed its null check.
   */
  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final RelativeLayout avatarViewContainer;

  @NonNull
  public final View commentDetailParentDivide;

  @NonNull
  public final CommentSubReview commentSubReview;

  @NonNull
  public final TextView commentTime;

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
  public final AppCompatImageView godCommentIcon;

  @NonNull
  public final AppCompatImageView godIcon;

  @NonNull
  public final AspectRatioFrameLayout imageContainer;

  @NonNull
  public final RelativeLayout imageContainerWrap;

  @NonNull
  public final CommentLikeView likeView;

  @NonNull
  public final View line;

  @NonNull
  public final View lineTran;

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

  @NonNull
  public final RelativeLayout titleLabel;

  @NonNull
  public final View titleLabelSortDivide;

  @NonNull
  public final CommentListSwitch titleLabelSortSwitch;

  @NonNull
  public final AppCompatTextView titleLabelText;

  @NonNull
  public final ExpandableTextView userComment;

  @NonNull
  public final NickView userName;

  @NonNull
  public final View vBottomLine;

  @NonNull
  public final AppCompatTextView videoDuration;

  /**
   * Private, so bind is the only way to create an instance; the parameters arrive in the same
   * order bind looks the views up, and each is stored unchanged.
   */
  private LayoutCommentsofpostItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AvatarView avatarView, @NonNull RelativeLayout avatarViewContainer,
      @NonNull View commentDetailParentDivide, @NonNull CommentSubReview commentSubReview,
      @NonNull TextView commentTime, @NonNull RelativeLayout contentContainer,
      @NonNull TextView delete, @NonNull AppCompatTextView errorInfo,
      @NonNull LinearLayout errorLayout, @NonNull NickView errorNick,
      @NonNull AppCompatTextView errorTime, @NonNull AppCompatImageView godCommentIcon,
      @NonNull AppCompatImageView godIcon, @NonNull AspectRatioFrameLayout imageContainer,
      @NonNull RelativeLayout imageContainerWrap, @NonNull CommentLikeView likeView,
      @NonNull View line, @NonNull View lineTran, @NonNull ImageView longpicIcon,
      @NonNull AppCompatImageView moreIcon, @NonNull WebImageView oneImage,
      @NonNull AppCompatImageView pictureItemIsVideo, @NonNull TextView replay,
      @NonNull RelativeLayout titleLabel, @NonNull View titleLabelSortDivide,
      @NonNull CommentListSwitch titleLabelSortSwitch, @NonNull AppCompatTextView titleLabelText,
      @NonNull ExpandableTextView userComment, @NonNull NickView userName,
      @NonNull View vBottomLine, @NonNull AppCompatTextView videoDuration) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.avatarViewContainer = avatarViewContainer;
    this.commentDetailParentDivide = commentDetailParentDivide;
    this.commentSubReview = commentSubReview;
    this.commentTime = commentTime;
    this.contentContainer = contentContainer;
    this.delete = delete;
    this.errorInfo = errorInfo;
    this.errorLayout = errorLayout;
    this.errorNick = errorNick;
    this.errorTime = errorTime;
    this.godCommentIcon = godCommentIcon;
    this.godIcon = godIcon;
    this.imageContainer = imageContainer;
    this.imageContainerWrap = imageContainerWrap;
    this.likeView = likeView;
    this.line = line;
    this.lineTran = lineTran;
    this.longpicIcon = longpicIcon;
    this.moreIcon = moreIcon;
    this.oneImage = oneImage;
    this.pictureItemIsVideo = pictureItemIsVideo;
    this.replay = replay;
    this.titleLabel = titleLabel;
    this.titleLabelSortDivide = titleLabelSortDivide;
    this.titleLabelSortSwitch = titleLabelSortSwitch;
    this.titleLabelText = titleLabelText;
    this.userComment = userComment;
    this.userName = userName;
    this.vBottomLine = vBottomLine;
    this.videoDuration = videoDuration;
  }

  /**
   * Narrows the ViewBinding return type from View to RelativeLayout, matching the cast performed
   * in bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams generated from a container; a
   * container it is later added to supplies its own defaults.
   */
  @NonNull
  public static LayoutCommentsofpostItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommentsofpostItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout root rather than
    // parent; parent still lets the inflater build LayoutParams of the right type for the root.
    View root = inflater.inflate(R.layout.layout_commentsofpost_item, parent, false);
    // Attaching is done by hand after inflation, so attachToParent set to true requires a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if an id is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Resolves every required view under rootView and builds the binding, or throws
   * NullPointerException for the first id that cannot be found; once one id is missing, the later
   * ids are not checked.
   */
  @NonNull
  public static LayoutCommentsofpostItemBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed.
    int id;
    // A break from this block skips the constructor call and lands on the error path below; the
    // String declared there with the same name does not clash, since Java keeps labels and
    // variables apart.
    missingId: {
      // The id is assigned before each lookup, and that order is what makes the reported id
      // correct. For example, if comment_time is absent, the first four lookups pass and the fifth
      // breaks with id equal to R.id.comment_time. The message then ends in a resource name of the
      // form package:id/comment_time.
      id = R.id.avatar_view;
      // findViewById checks rootView itself and then its descendants, returning the first match;
      // if the match is not an AvatarView, the assignment throws ClassCastException instead of the
      // missing-id error.
      AvatarView avatarView = rootView.findViewById(id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.avatar_view_container;
      RelativeLayout avatarViewContainer = rootView.findViewById(id);
      if (avatarViewContainer == null) {
        break missingId;
      }

      id = R.id.comment_detail_parent_divide;
      View commentDetailParentDivide = rootView.findViewById(id);
      if (commentDetailParentDivide == null) {
        break missingId;
      }

      id = R.id.comment_sub_review;
      CommentSubReview commentSubReview = rootView.findViewById(id);
      if (commentSubReview == null) {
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

      id = R.id.god_comment_icon;
      AppCompatImageView godCommentIcon = rootView.findViewById(id);
      if (godCommentIcon == null) {
        break missingId;
      }

      id = R.id.god_icon;
      AppCompatImageView godIcon = rootView.findViewById(id);
      if (godIcon == null) {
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

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line_tran;
      View lineTran = rootView.findViewById(id);
      if (lineTran == null) {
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

      id = R.id.title_label;
      RelativeLayout titleLabel = rootView.findViewById(id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.title_label_sort_divide;
      View titleLabelSortDivide = rootView.findViewById(id);
      if (titleLabelSortDivide == null) {
        break missingId;
      }

      id = R.id.title_label_sort_switch;
      CommentListSwitch titleLabelSortSwitch = rootView.findViewById(id);
      if (titleLabelSortSwitch == null) {
        break missingId;
      }

      id = R.id.title_label_text;
      AppCompatTextView titleLabelText = rootView.findViewById(id);
      if (titleLabelText == null) {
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

      id = R.id.video_duration;
      AppCompatTextView videoDuration = rootView.findViewById(id);
      if (videoDuration == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the cast throws ClassCastException if the
      // layout's root is not a RelativeLayout, after all the child lookups have already run.
      return new LayoutCommentsofpostItemBinding((RelativeLayout) rootView, avatarView,
          avatarViewContainer, commentDetailParentDivide, commentSubReview, commentTime,
          contentContainer, delete, errorInfo, errorLayout, errorNick, errorTime, godCommentIcon,
          godIcon, imageContainer, imageContainerWrap, likeView, line, lineTran, longpicIcon,
          moreIcon, oneImage, pictureItemIsVideo, replay, titleLabel, titleLabelSortDivide,
          titleLabelSortSwitch, titleLabelText, userComment, userName, vBottomLine, videoDuration);
    }
    // getResourceName turns the numeric id into its full package:type/entry name; it throws
    // Resources.NotFoundException instead of returning if rootView's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
