/*
 * Binds the R.layout.item_my_like_comment row in the same way as ItemMyCommentBinding: inflate
 * builds the tree, and bind looks up each required id in order, throwing with the first missing
 * id's name. It has no like or dislike count and icon fields. It holds two nested bindings
 * instead: LayoutDetailHolderCommentLikeBinding for detail_holder_my_like_comment and
 * LayoutHolderMyCommentContentBinding for my_comment_content_holder. The views inside each nested
 * binding are reached through that object, not through fields here.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.ui.me.review.CommentParentView;
import cn.galbelor.zuiyouLite.widget.AvatarView;
import cn.galbelor.zuiyouLite.widget.NickView;
import cn.galbelor.zuiyouLite.widget.progress.CirclePercentProgress;

import sg.selsavik.R;

public final class ItemMyLikeCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final View bottom;

  @NonNull
  public final LayoutDetailHolderCommentLikeBinding detailHolderMyLikeComment;

  @NonNull
  public final AppCompatImageView godComment;

  @NonNull
  public final LinearLayout likeCardContainer;

  @NonNull
  public final LayoutHolderMyCommentContentBinding myCommentContentHolder;

  @NonNull
  public final CirclePercentProgress myCommentInsertProgress;

  @NonNull
  public final NickView nick;

  @NonNull
  public final CommentParentView parent;

  @NonNull
  public final AppCompatTextView time;

  @NonNull
  public final LinearLayout top;

  @NonNull
  public final TextView txtMyCommentInsert;

  /**
   * Private, so only bind creates an instance, and only after all twelve child lookups have
   * succeeded.
   */
  private ItemMyLikeCommentBinding(@NonNull LinearLayout rootView, @NonNull AvatarView avatar,
      @NonNull View bottom,
      @NonNull LayoutDetailHolderCommentLikeBinding detailHolderMyLikeComment,
      @NonNull AppCompatImageView godComment, @NonNull LinearLayout likeCardContainer,
      @NonNull LayoutHolderMyCommentContentBinding myCommentContentHolder,
      @NonNull CirclePercentProgress myCommentInsertProgress, @NonNull NickView nick,
      @NonNull CommentParentView parent, @NonNull AppCompatTextView time, @NonNull LinearLayout top,
      @NonNull TextView txtMyCommentInsert) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.bottom = bottom;
    this.detailHolderMyLikeComment = detailHolderMyLikeComment;
    this.godComment = godComment;
    this.likeCardContainer = likeCardContainer;
    this.myCommentContentHolder = myCommentContentHolder;
    this.myCommentInsertProgress = myCommentInsertProgress;
    this.nick = nick;
    this.parent = parent;
    this.time = time;
    this.top = top;
    this.txtMyCommentInsert = txtMyCommentInsert;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyLikeCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the row detached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyLikeCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, so the returned root is always the row,
    // whatever the parent.
    View root = inflater.inflate(R.layout.item_my_like_comment, parent, false);
    // Requires a non-null parent; a null parent here makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyLikeCommentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // id is reassigned before each lookup, so after a break it holds exactly the id that failed.
    // Order matters: if both nick and time are missing, only nick is reported.
    missingId: {
      id = R.id.avatar;
      // The found view is cast to the variable's type on assignment; a matching id on a view of
      // another class throws ClassCastException.
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.bottom;
      View bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.detail_holder_my_like_comment;
      View detailHolderMyLikeComment = ViewBindings.findChildViewById(rootView, id);
      if (detailHolderMyLikeComment == null) {
        break missingId;
      }
      // The nested binding is built right after its holder is found, so its own lookups run before
      // god_comment and the later ids are checked.
      LayoutDetailHolderCommentLikeBinding binding_detailHolderMyLikeComment = LayoutDetailHolderCommentLikeBinding.bind(detailHolderMyLikeComment);

      id = R.id.god_comment;
      AppCompatImageView godComment = ViewBindings.findChildViewById(rootView, id);
      if (godComment == null) {
        break missingId;
      }

      id = R.id.like_card_container;
      LinearLayout likeCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (likeCardContainer == null) {
        break missingId;
      }

      id = R.id.my_comment_content_holder;
      View myCommentContentHolder = ViewBindings.findChildViewById(rootView, id);
      if (myCommentContentHolder == null) {
        break missingId;
      }
      // The same content-holder binding type that ItemMyCommentBinding uses, resolved from a view
      // with the same id.
      LayoutHolderMyCommentContentBinding binding_myCommentContentHolder = LayoutHolderMyCommentContentBinding.bind(myCommentContentHolder);

      id = R.id.my_comment_insert_progress;
      CirclePercentProgress myCommentInsertProgress = ViewBindings.findChildViewById(rootView, id);
      if (myCommentInsertProgress == null) {
        break missingId;
      }

      id = R.id.nick;
      NickView nick = ViewBindings.findChildViewById(rootView, id);
      if (nick == null) {
        break missingId;
      }

      id = R.id.parent;
      CommentParentView parent = ViewBindings.findChildViewById(rootView, id);
      if (parent == null) {
        break missingId;
      }

      id = R.id.time;
      AppCompatTextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.top;
      LinearLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.txt_my_comment_insert;
      TextView txtMyCommentInsert = ViewBindings.findChildViewById(rootView, id);
      if (txtMyCommentInsert == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; the nested bindings are passed
      // in place of their holder views.
      return new ItemMyLikeCommentBinding((LinearLayout) rootView, avatar, bottom,
          binding_detailHolderMyLikeComment, godComment, likeCardContainer,
          binding_myCommentContentHolder, myCommentInsertProgress, nick, parent, time, top,
          txtMyCommentInsert);
    }
    // Only a break reaches here. The message carries the full resource name, for example ending in
    // id/top when top is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
