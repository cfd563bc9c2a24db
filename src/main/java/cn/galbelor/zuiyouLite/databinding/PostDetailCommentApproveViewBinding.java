/*
 * Gives typed access to a like icon and like text located inside a host view. inflate adds the
 * layout's views directly into the given parent and then binds against that parent, so the
 * binding's root is the parent itself. bind needs both children and throws an exception naming
 * whichever one it finds missing first.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.selsavik.R;

public final class PostDetailCommentApproveViewBinding implements ViewBinding {
  /**
   * Holds the view bind searched, which after inflate is the caller's parent rather than a view
   * made by inflation.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView ivOperateLikeIcon;

  @NonNull
  public final AppCompatTextView tvOperateLikeText;

  private PostDetailCommentApproveViewBinding(@NonNull View rootView,
      @NonNull AppCompatImageView ivOperateLikeIcon, @NonNull AppCompatTextView tvOperateLikeText) {
    this.rootView = rootView;
    this.ivOperateLikeIcon = ivOperateLikeIcon;
    this.tvOperateLikeText = tvOperateLikeText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PostDetailCommentApproveViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front with a message naming the parameter, before the layout is
    // inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this two-argument inflate attaches the layout's views to it; the
    // returned view is not used.
    inflater.inflate(R.layout.post_detail_comment_approve_view, parent);
    return bind(parent);
  }

  @NonNull
  public static PostDetailCommentApproveViewBinding bind(@NonNull View rootView) {
    // Updated before each of the two lookups so the error path knows which one failed.
    int id;
    missingId: {
      id = R.id.iv_operate_like_icon;
      AppCompatImageView ivOperateLikeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivOperateLikeIcon == null) {
        break missingId;
      }

      id = R.id.tv_operate_like_text;
      AppCompatTextView tvOperateLikeText = ViewBindings.findChildViewById(rootView, id);
      if (tvOperateLikeText == null) {
        break missingId;
      }

      // Only reached when both the icon and the text were found under rootView.
      return new PostDetailCommentApproveViewBinding(rootView, ivOperateLikeIcon, tvOperateLikeText);
    }
    // For example, if only tv_operate_like_text is absent, the icon lookup has already passed and
    // the message ends in id/tv_operate_like_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
