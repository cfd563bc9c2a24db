/*
 * Binds a comment list item layout whose root is a RelativeLayout and exposes twenty-six of its
 * child views as typed final fields. Both inflate overloads inflate the layout without attaching
 * it, optionally add it to the parent afterwards, and pass the new root to bind. bind resolves
 * every id under that root and throws on the first one it cannot find. Otherwise it builds the
 * binding through the private constructor, so no field of a returned instance is null.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import cn.galbelor.zuiyouLite.ui.postlist.widget.ResizeMultiDrawViewNineGrid;
import cn.galbelor.zuiyouLite.widget.AvatarView;
import cn.galbelor.zuiyouLite.widget.NickView;
import cn.galbelor.zuiyouLite.widget.expandable.ExpandableTextView;
import cn.galbelor.zuiyouLite.widget.like.CommentLikeView;

import sg.selsavik.R;

public final class LayoutCommentsofpostImagesItemBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout so getRoot can give callers that type without a cast; bind establishes
   * the type by casting the view it receives.
   */
  @NonNull
  private final RelativeLayout rootView;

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
  public final CommentLikeView likeView;

  @NonNull
  public final View line;

  @NonNull
  public final View lineTran;

  @NonNull
  public final AppCompatImageView moreIcon;

  @NonNull
  public final ResizeMultiDrawViewNineGrid multiImage;

  @NonNull
  public final TextView replay;

  @NonNull
  public final View tabLine;

  @NonNull
  public final RelativeLayout titleLabel;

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

  /**
   * Private so that instances come only from bind, after every lookup has been checked; it assigns
   * each argument as given.
   */
  private LayoutCommentsofpostImagesItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AvatarView avatarView, @NonNull RelativeLayout avatarViewContainer,
      @NonNull View commentDetailParentDivide, @NonNull CommentSubReview commentSubReview,
      @NonNull TextView commentTime, @NonNull RelativeLayout contentContainer,
      @NonNull TextView delete, @NonNull AppCompatTextView errorInfo,
      @NonNull LinearLayout errorLayout, @NonNull NickView errorNick,
      @NonNull AppCompatTextView errorTime, @NonNull AppCompatImageView godCommentIcon,
      @NonNull AppCompatImageView godIcon, @NonNull CommentLikeView likeView, @NonNull View line,
      @NonNull View lineTran, @NonNull AppCompatImageView moreIcon,
      @NonNull ResizeMultiDrawViewNineGrid multiImage, @NonNull TextView replay,
      @NonNull View tabLine, @NonNull RelativeLayout titleLabel,
      @NonNull CommentListSwitch titleLabelSortSwitch, @NonNull AppCompatTextView titleLabelText,
      @NonNull ExpandableTextView userComment, @NonNull NickView userName,
      @NonNull View vBottomLine) {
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
    this.likeView = likeView;
    this.line = line;
    this.lineTran = lineTran;
    this.moreIcon = moreIcon;
    this.multiImage = multiImage;
    this.replay = replay;
    this.tabLine = tabLine;
    this.titleLabel = titleLabel;
    this.titleLabelSortSwitch = titleLabelSortSwitch;
    this.titleLabelText = titleLabelText;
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
  public static LayoutCommentsofpostImagesItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to take layout parameters from, so the
    // root's layout attributes are not applied until it is added to a parent. Attaching is
    // impossible without a parent, hence false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommentsofpostImagesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot always false lets parent supply layout parameters for the root
    // while leaving attachment to the explicit addView below. As a result, root is the new item
    // view rather than parent.
    View root = inflater.inflate(R.layout.layout_commentsofpost_images_item, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; parent must then be non-null, since a null parent
      // combined with true fails here with NullPointerException.
      parent.addView(root);
    }
    // bind receives the item root in both cases, so the binding never points at parent.
    return bind(root);
  }

  /**
   * Requires rootView to be a RelativeLayout, because the final step casts it. The lookups
   * themselves accept any view, so a wrong root type shows up only after all twenty-six ids
   * resolve, as a ClassCastException.
   */
  @NonNull
  public static LayoutCommentsofpostImagesItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id kept for the error message.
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

      id = R.id.comment_detail_parent_divide;
      // Fields declared as plain View, like this divider and the line views below, accept any view
      // class, so their lookups can fail only because the id is absent.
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

      // The id like_view is also used by the comment bottom bar layout, where it is bound as
      // PostLikeView. Here the generic findViewById assigns it to CommentLikeView, so the view in
      // this layout must be of that type or the assignment throws ClassCastException.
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

      id = R.id.tab_line;
      View tabLine = rootView.findViewById(id);
      if (tabLine == null) {
        break missingId;
      }

      id = R.id.title_label;
      RelativeLayout titleLabel = rootView.findViewById(id);
      if (titleLabel == null) {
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

      // Reached only when all twenty-six lookups succeeded; the cast to RelativeLayout is the one
      // check the missing-id error does not cover.
      return new LayoutCommentsofpostImagesItemBinding((RelativeLayout) rootView, avatarView,
          avatarViewContainer, commentDetailParentDivide, commentSubReview, commentTime,
          contentContainer, delete, errorInfo, errorLayout, errorNick, errorTime, godCommentIcon,
          godIcon, likeView, line, lineTran, moreIcon, multiImage, replay, tabLine, titleLabel,
          titleLabelSortSwitch, titleLabelText, userComment, userName, vBottomLine);
    }
    // For example, if neither avatar_view nor user_name exists, avatar_view is reported because it
    // is checked first. getResourceName gives that id in its readable package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
