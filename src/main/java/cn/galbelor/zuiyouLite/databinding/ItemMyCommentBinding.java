/*
 * Wraps the views of the R.layout.item_my_comment row so callers reach them as typed fields
 * instead of repeating lookups. Both inflate overloads build the view tree and pass it to bind.
 * bind resolves every required child by id in a fixed order and fails on the first one that is
 * absent, naming it by its resource name. The content holder is kept as a nested
 * LayoutHolderMyCommentContentBinding, so its inner views are reached through that object. The
 * constructor is private, so bind creates every instance, and no field changes after construction.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.ui.me.review.CommentParentView;
import cn.galbelor.zuiyouLite.ui.postlist.widget.LikeImageView;
import cn.galbelor.zuiyouLite.widget.AvatarView;
import cn.galbelor.zuiyouLite.widget.NickView;
import cn.galbelor.zuiyouLite.widget.progress.CirclePercentProgress;

import sg.selsavik.R;

public final class ItemMyCommentBinding implements ViewBinding {
  /**
   * Private and returned by getRoot, which narrows the ViewBinding return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final View bottom;

  @NonNull
  public final AppCompatTextView dislikeCount;

  @NonNull
  public final LikeImageView dislikeIcon;

  @NonNull
  public final AppCompatImageView godComment;

  @NonNull
  public final LinearLayout likeCardContainer;

  @NonNull
  public final LinearLayout likeContainer;

  @NonNull
  public final AppCompatTextView likeCount;

  @NonNull
  public final LikeImageView likeIcon;

  /**
   * Holds a binding, not a view: its root is the view with id my_comment_content_holder, and that
   * class binds the views beneath it.
   */
  @NonNull
  public final LayoutHolderMyCommentContentBinding myCommentContentHolder;

  @NonNull
  public final CirclePercentProgress myCommentInsertProgress;

  @NonNull
  public final ImageView myCommentInsertcard;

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
   * Called only from bind, after every view has been found, so no field is ever null. Fields are
   * stored in parameter order and never reassigned.
   */
  private ItemMyCommentBinding(@NonNull LinearLayout rootView, @NonNull AvatarView avatar,
      @NonNull View bottom, @NonNull AppCompatTextView dislikeCount,
      @NonNull LikeImageView dislikeIcon, @NonNull AppCompatImageView godComment,
      @NonNull LinearLayout likeCardContainer, @NonNull LinearLayout likeContainer,
      @NonNull AppCompatTextView likeCount, @NonNull LikeImageView likeIcon,
      @NonNull LayoutHolderMyCommentContentBinding myCommentContentHolder,
      @NonNull CirclePercentProgress myCommentInsertProgress,
      @NonNull ImageView myCommentInsertcard, @NonNull NickView nick, @NonNull CommentParentView parent,
      @NonNull AppCompatTextView time, @NonNull LinearLayout top, @NonNull TextView txtMyCommentInsert) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.bottom = bottom;
    this.dislikeCount = dislikeCount;
    this.dislikeIcon = dislikeIcon;
    this.godComment = godComment;
    this.likeCardContainer = likeCardContainer;
    this.likeContainer = likeContainer;
    this.likeCount = likeCount;
    this.likeIcon = likeIcon;
    this.myCommentContentHolder = myCommentContentHolder;
    this.myCommentInsertProgress = myCommentInsertProgress;
    this.myCommentInsertcard = myCommentInsertcard;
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
  public static ItemMyCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the row gets no layout params from a parent and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout params here,
    // and the returned root is the row itself rather than the parent.
    View root = inflater.inflate(R.layout.item_my_comment, parent, false);
    // Attaching needs a non-null parent; with attachToParent true and a null parent, addView is
    // invoked on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a view is missing the row is already in the parent when the
    // exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ItemMyCommentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // Each step stores its id before searching, so a break leaves id holding the first id not
    // found. For example, if avatar and nick are both absent, the error names avatar, because
    // avatar is checked first.
    missingId: {
      id = R.id.avatar;
      // findChildViewById searches the views under rootView. The result is cast to the declared
      // type on assignment, so a view with the right id but the wrong class throws
      // ClassCastException instead of the missing-view error.
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.bottom;
      View bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.dislike_count;
      AppCompatTextView dislikeCount = ViewBindings.findChildViewById(rootView, id);
      if (dislikeCount == null) {
        break missingId;
      }

      id = R.id.dislike_icon;
      LikeImageView dislikeIcon = ViewBindings.findChildViewById(rootView, id);
      if (dislikeIcon == null) {
        break missingId;
      }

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

      id = R.id.like_container;
      LinearLayout likeContainer = ViewBindings.findChildViewById(rootView, id);
      if (likeContainer == null) {
        break missingId;
      }

      id = R.id.like_count;
      AppCompatTextView likeCount = ViewBindings.findChildViewById(rootView, id);
      if (likeCount == null) {
        break missingId;
      }

      id = R.id.like_icon;
      LikeImageView likeIcon = ViewBindings.findChildViewById(rootView, id);
      if (likeIcon == null) {
        break missingId;
      }

      id = R.id.my_comment_content_holder;
      View myCommentContentHolder = ViewBindings.findChildViewById(rootView, id);
      if (myCommentContentHolder == null) {
        break missingId;
      }
      // Built as soon as the holder view is found, before the later ids are checked.
      LayoutHolderMyCommentContentBinding binding_myCommentContentHolder = LayoutHolderMyCommentContentBinding.bind(myCommentContentHolder);

      id = R.id.my_comment_insert_progress;
      CirclePercentProgress myCommentInsertProgress = ViewBindings.findChildViewById(rootView, id);
      if (myCommentInsertProgress == null) {
        break missingId;
      }

      id = R.id.my_comment_insertcard;
      ImageView myCommentInsertcard = ViewBindings.findChildViewById(rootView, id);
      if (myCommentInsertcard == null) {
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

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ItemMyCommentBinding((LinearLayout) rootView, avatar, bottom, dislikeCount,
          dislikeIcon, godComment, likeCardContainer, likeContainer, likeCount, likeIcon,
          binding_myCommentContentHolder, myCommentInsertProgress, myCommentInsertcard, nick,
          parent, time, top, txtMyCommentInsert);
    }
    // Reached only through a break. getResourceName turns the int id into its full
    // package:id/entry name, so a missing avatar gives a message ending in id/avatar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
