/*
 * Binds the layout_detail_holder_post_operate layout to typed fields: a LinearLayout root holding
 * a PostDownloadBtnProgressView plus icon and text views for like, review and share. Either
 * inflate overload builds the view tree from the layout resource and passes its root to bind,
 * which looks up each required child by id. bind returns a binding only when all seven children
 * are found; otherwise it throws naming the first missing one, so a caller holding an instance can
 * use every field without null checks.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.ui.postlist.widget.PostDownloadBtnProgressView;

import sg.selsavik.R;
public final class LayoutDetailHolderPostOperateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PostDownloadBtnProgressView detailHolderPostDownload;

  @NonNull
  public final AppCompatImageView detailHolderPostLikeIcon;

  @NonNull
  public final AppCompatTextView detailHolderPostLikeInfo;

  @NonNull
  public final AppCompatImageView detailHolderPostReviewIcon;

  @NonNull
  public final AppCompatTextView detailHolderPostReviewInfo;

  @NonNull
  public final AppCompatImageView detailHolderPostShareIcon;

  @NonNull
  public final AppCompatTextView detailHolderPostShareInfo;

  /**
   * Private, so bind is the only way to get an instance and every field arrives already checked
   * for null.
   */
  private LayoutDetailHolderPostOperateBinding(@NonNull LinearLayout rootView,
      @NonNull PostDownloadBtnProgressView detailHolderPostDownload,
      @NonNull AppCompatImageView detailHolderPostLikeIcon,
      @NonNull AppCompatTextView detailHolderPostLikeInfo,
      @NonNull AppCompatImageView detailHolderPostReviewIcon,
      @NonNull AppCompatTextView detailHolderPostReviewInfo,
      @NonNull AppCompatImageView detailHolderPostShareIcon,
      @NonNull AppCompatTextView detailHolderPostShareInfo) {
    this.rootView = rootView;
    this.detailHolderPostDownload = detailHolderPostDownload;
    this.detailHolderPostLikeIcon = detailHolderPostLikeIcon;
    this.detailHolderPostLikeInfo = detailHolderPostLikeInfo;
    this.detailHolderPostReviewIcon = detailHolderPostReviewIcon;
    this.detailHolderPostReviewInfo = detailHolderPostReviewInfo;
    this.detailHolderPostShareIcon = detailHolderPostShareIcon;
    this.detailHolderPostShareInfo = detailHolderPostShareInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDetailHolderPostOperateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build layout params from, so the root's layout_
    // attributes in the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDetailHolderPostOperateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout root rather than the parent;
    // parent is still used to create matching layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.layout_detail_holder_post_operate, parent, false);
    // A non-null parent is required when attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDetailHolderPostOperateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Children are checked in field order, and that order decides the message: if both the like
    // icon and the share text are absent, the exception names detail_holder_post_like_icon.
    missingId: {
      id = R.id.detail_holder_post_download;
      // findChildViewById searches the descendants of rootView, not rootView itself, and yields
      // null when the id is absent.
      PostDownloadBtnProgressView detailHolderPostDownload = ViewBindings.findChildViewById(rootView, id);
      if (detailHolderPostDownload == null) {
        break missingId;
      }

      id = R.id.detail_holder_post_like_icon;
      AppCompatImageView detailHolderPostLikeIcon = ViewBindings.findChildViewById(rootView, id);
      if (detailHolderPostLikeIcon == null) {
        break missingId;
      }

      id = R.id.detail_holder_post_like_info;
      AppCompatTextView detailHolderPostLikeInfo = ViewBindings.findChildViewById(rootView, id);
      if (detailHolderPostLikeInfo == null) {
        break missingId;
      }

      id = R.id.detail_holder_post_review_icon;
      AppCompatImageView detailHolderPostReviewIcon = ViewBindings.findChildViewById(rootView, id);
      if (detailHolderPostReviewIcon == null) {
        break missingId;
      }

      id = R.id.detail_holder_post_review_info;
      AppCompatTextView detailHolderPostReviewInfo = ViewBindings.findChildViewById(rootView, id);
      if (detailHolderPostReviewInfo == null) {
        break missingId;
      }

      id = R.id.detail_holder_post_share_icon;
      AppCompatImageView detailHolderPostShareIcon = ViewBindings.findChildViewById(rootView, id);
      if (detailHolderPostShareIcon == null) {
        break missingId;
      }

      id = R.id.detail_holder_post_share_info;
      AppCompatTextView detailHolderPostShareInfo = ViewBindings.findChildViewById(rootView, id);
      if (detailHolderPostShareInfo == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException after every lookup
      // has passed.
      return new LayoutDetailHolderPostOperateBinding((LinearLayout) rootView,
          detailHolderPostDownload, detailHolderPostLikeIcon, detailHolderPostLikeInfo,
          detailHolderPostReviewIcon, detailHolderPostReviewInfo, detailHolderPostShareIcon,
          detailHolderPostShareInfo);
    }
    // getResourceName turns the numeric id into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
