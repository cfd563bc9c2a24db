/*
 * Turns the comment VIP banner layout into a typed holder for its views. Each inflate overload
 * loads the layout resource, adds it to a parent only when asked to, and passes the root to bind.
 * bind looks up seven required child views by ID and stores them, together with the root, in final
 * fields. Callers reach the root through getRoot and the children through the public fields. If
 * the layout lacks any of the seven IDs, bind throws a NullPointerException that names the first
 * missing one, so a renamed or removed view fails as soon as the layout is bound.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.selsavik.R;

public final class LayoutCommentVipBannerBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed through getRoot; its type is
   * RelativeLayout because bind casts the root to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView commentVipBanner;

  @NonNull
  public final View commentVipBannerBottom;

  @NonNull
  public final LinearLayout commentVipBannerTitle;

  @NonNull
  public final LinearLayout commentVipJumpContainer;

  @NonNull
  public final View commentVipJumpContainerBottom;

  @NonNull
  public final AppCompatImageView commentVipQuestion;

  @NonNull
  public final AppCompatTextView followButtonFollow;

  private LayoutCommentVipBannerBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView commentVipBanner, @NonNull View commentVipBannerBottom,
      @NonNull LinearLayout commentVipBannerTitle, @NonNull LinearLayout commentVipJumpContainer,
      @NonNull View commentVipJumpContainerBottom, @NonNull AppCompatImageView commentVipQuestion,
      @NonNull AppCompatTextView followButtonFollow) {
    this.rootView = rootView;
    this.commentVipBanner = commentVipBanner;
    this.commentVipBannerBottom = commentVipBannerBottom;
    this.commentVipBannerTitle = commentVipBannerTitle;
    this.commentVipJumpContainer = commentVipJumpContainer;
    this.commentVipJumpContainerBottom = commentVipJumpContainerBottom;
    this.commentVipQuestion = commentVipQuestion;
    this.followButtonFollow = followButtonFollow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommentVipBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false returns a detached root that has no layout params from any
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommentVipBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // params. The view is then added by hand, which makes root the inflated view itself and not
    // the parent that LayoutInflater returns when it attaches.
    View root = inflater.inflate(R.layout.layout_comment_vip_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommentVipBannerBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup failed, which the error message needs.
    int id;
    missingId: {
      id = R.id.comment_vip_banner;
      // findChildViewById searches the root's children and their descendants. The lookups run in
      // this fixed order and stop at the first miss.
      RecyclerView commentVipBanner = ViewBindings.findChildViewById(rootView, id);
      if (commentVipBanner == null) {
        break missingId;
      }

      id = R.id.comment_vip_banner_bottom;
      View commentVipBannerBottom = ViewBindings.findChildViewById(rootView, id);
      if (commentVipBannerBottom == null) {
        break missingId;
      }

      id = R.id.comment_vip_banner_title;
      LinearLayout commentVipBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (commentVipBannerTitle == null) {
        break missingId;
      }

      id = R.id.comment_vip_jump_container;
      LinearLayout commentVipJumpContainer = ViewBindings.findChildViewById(rootView, id);
      if (commentVipJumpContainer == null) {
        break missingId;
      }

      id = R.id.comment_vip_jump_container_bottom;
      View commentVipJumpContainerBottom = ViewBindings.findChildViewById(rootView, id);
      if (commentVipJumpContainerBottom == null) {
        break missingId;
      }

      id = R.id.comment_vip_question;
      AppCompatImageView commentVipQuestion = ViewBindings.findChildViewById(rootView, id);
      if (commentVipQuestion == null) {
        break missingId;
      }

      id = R.id.follow_button_follow;
      AppCompatTextView followButtonFollow = ViewBindings.findChildViewById(rootView, id);
      if (followButtonFollow == null) {
        break missingId;
      }

      // Throws ClassCastException if the view given to bind is not a RelativeLayout, for example
      // the root of some other layout.
      return new LayoutCommentVipBannerBinding((RelativeLayout) rootView, commentVipBanner,
          commentVipBannerBottom, commentVipBannerTitle, commentVipJumpContainer,
          commentVipJumpContainerBottom, commentVipQuestion, followButtonFollow);
    }
    // Reached only through a break. For example, if the RecyclerView is found but
    // comment_vip_banner_bottom is not, id still equals R.id.comment_vip_banner_bottom, and the
    // message names that resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
