/*
 * Binds the seven child views of R.layout.layout_detail_holder_comment_like, whose root is a
 * ConstraintLayout. inflate creates the layout and hands the root to bind, which resolves each id
 * in declaration order. A missing id stops bind with a NullPointerException naming it; otherwise
 * bind builds the binding through the private constructor.
 * LayoutDetailHolderCommentContentBinding.bind reaches this class last, for its
 * detail_holder_comment_like child.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.ui.postlist.widget.LikeImageView;

import com.facebook.drawee.view.SimpleDraweeView;

import sg.selsavik.R;
public final class LayoutDetailHolderCommentLikeBinding implements ViewBinding {
  /**
   * The ConstraintLayout given to bind. It is not looked up by id and is separate from
   * sendGodCommentLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LikeImageView detailHolderCommentDislikeIcon;

  @NonNull
  public final AppCompatTextView detailHolderCommentDislikeText;

  @NonNull
  public final LikeImageView detailHolderCommentLikeIcon;

  @NonNull
  public final AppCompatTextView detailHolderCommentLikeText;

  /**
   * A Fresco SimpleDraweeView. The binding only holds the reference; loading anything into it is
   * left to callers.
   */
  @NonNull
  public final SimpleDraweeView loadingAnim;

  @NonNull
  public final AppCompatTextView sendGodComment;

  /**
   * A ConstraintLayout found by id below the root, not the root itself. sendGodComment is looked
   * up from rootView rather than from this layout, so bind does not require it to sit inside this
   * layout.
   */
  @NonNull
  public final ConstraintLayout sendGodCommentLayout;

  /**
   * Private so only bind, after its null checks, can create an instance; it just stores the
   * references.
   */
  private LayoutDetailHolderCommentLikeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LikeImageView detailHolderCommentDislikeIcon,
      @NonNull AppCompatTextView detailHolderCommentDislikeText,
      @NonNull LikeImageView detailHolderCommentLikeIcon,
      @NonNull AppCompatTextView detailHolderCommentLikeText,
      @NonNull SimpleDraweeView loadingAnim, @NonNull AppCompatTextView sendGodComment,
      @NonNull ConstraintLayout sendGodCommentLayout) {
    this.rootView = rootView;
    this.detailHolderCommentDislikeIcon = detailHolderCommentDislikeIcon;
    this.detailHolderCommentDislikeText = detailHolderCommentDislikeText;
    this.detailHolderCommentLikeIcon = detailHolderCommentLikeIcon;
    this.detailHolderCommentLikeText = detailHolderCommentLikeText;
    this.loadingAnim = loadingAnim;
    this.sendGodComment = sendGodComment;
    this.sendGodCommentLayout = sendGodCommentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the returned root is detached and has no container LayoutParams.
   */
  @NonNull
  public static LayoutDetailHolderCommentLikeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDetailHolderCommentLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies LayoutParams only. A true attachToParent with a null parent
    // fails at addView before bind runs.
    View root = inflater.inflate(R.layout.layout_detail_holder_comment_like, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDetailHolderCommentLikeBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves this block for the throw below. The only other exit is the return, so bind
    // never yields a partly filled binding.
    missingId: {
      // id is set before each lookup, so on a break it still holds the id that failed. Example: if
      // only loading_anim is absent, the four icon and text lookups pass and the message names
      // loading_anim.
      id = R.id.detail_holder_comment_dislike_icon;
      LikeImageView detailHolderCommentDislikeIcon = ViewBindings.findChildViewById(rootView, id);
      if (detailHolderCommentDislikeIcon == null) {
        break missingId;
      }

      id = R.id.detail_holder_comment_dislike_text;
      AppCompatTextView detailHolderCommentDislikeText = ViewBindings.findChildViewById(rootView, id);
      if (detailHolderCommentDislikeText == null) {
        break missingId;
      }

      id = R.id.detail_holder_comment_like_icon;
      LikeImageView detailHolderCommentLikeIcon = ViewBindings.findChildViewById(rootView, id);
      if (detailHolderCommentLikeIcon == null) {
        break missingId;
      }

      id = R.id.detail_holder_comment_like_text;
      AppCompatTextView detailHolderCommentLikeText = ViewBindings.findChildViewById(rootView, id);
      if (detailHolderCommentLikeText == null) {
        break missingId;
      }

      id = R.id.loading_anim;
      SimpleDraweeView loadingAnim = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnim == null) {
        break missingId;
      }

      id = R.id.send_god_comment;
      AppCompatTextView sendGodComment = ViewBindings.findChildViewById(rootView, id);
      if (sendGodComment == null) {
        break missingId;
      }

      id = R.id.send_god_comment_layout;
      ConstraintLayout sendGodCommentLayout = ViewBindings.findChildViewById(rootView, id);
      if (sendGodCommentLayout == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root given to bind is not a
      // ConstraintLayout, even when all seven children were found.
      return new LayoutDetailHolderCommentLikeBinding((ConstraintLayout) rootView,
          detailHolderCommentDislikeIcon, detailHolderCommentDislikeText,
          detailHolderCommentLikeIcon, detailHolderCommentLikeText, loadingAnim, sendGodComment,
          sendGodCommentLayout);
    }
    // Converts the failing id to its resource name so the message identifies the view in the
    // layout rather than an opaque integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
