/*
 * Binds the layout_detail_toolbar layout, a LinearLayout root holding back, more and delete icons,
 * an AvatarView, a NickView, and follow and info text views. inflate creates the tree from the
 * layout resource and passes its root to bind, which fetches each of the seven children by id in
 * field order. A binding exists only when all seven are present; otherwise bind throws with the
 * resource name of the first absent id, so callers never see a null field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.AvatarView;
import cn.galbelor.zuiyouLite.widget.NickView;

import sg.selsavik.R;
public final class LayoutDetailToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView deleteMyPost;

  @NonNull
  public final AvatarView detailBarAvatar;

  @NonNull
  public final AppCompatImageView detailBarBack;

  @NonNull
  public final TextView detailBarFollow;

  @NonNull
  public final TextView detailBarInfo;

  @NonNull
  public final AppCompatImageView detailBarMore;

  @NonNull
  public final NickView detailBarName;

  /**
   * Reachable only from bind, which has already rejected any null child.
   */
  private LayoutDetailToolbarBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView deleteMyPost, @NonNull AvatarView detailBarAvatar,
      @NonNull AppCompatImageView detailBarBack, @NonNull TextView detailBarFollow,
      @NonNull TextView detailBarInfo, @NonNull AppCompatImageView detailBarMore,
      @NonNull NickView detailBarName) {
    this.rootView = rootView;
    this.deleteMyPost = deleteMyPost;
    this.detailBarAvatar = detailBarAvatar;
    this.detailBarBack = detailBarBack;
    this.detailBarFollow = detailBarFollow;
    this.detailBarInfo = detailBarInfo;
    this.detailBarMore = detailBarMore;
    this.detailBarName = detailBarName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDetailToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes cannot become layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDetailToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns the toolbar root instead of parent; parent
    // still shapes the layout params.
    View root = inflater.inflate(R.layout.layout_detail_toolbar, parent, false);
    // Needs a non-null parent when attachToParent is true, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDetailToolbarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Lookup order sets which id is reported: with detail_bar_back and detail_bar_name both
    // absent, only detail_bar_back appears in the message.
    missingId: {
      id = R.id.delete_my_post;
      // Searches below rootView only; a view with this id outside the inflated tree is not found.
      AppCompatImageView deleteMyPost = ViewBindings.findChildViewById(rootView, id);
      if (deleteMyPost == null) {
        break missingId;
      }

      id = R.id.detail_bar_avatar;
      AvatarView detailBarAvatar = ViewBindings.findChildViewById(rootView, id);
      if (detailBarAvatar == null) {
        break missingId;
      }

      id = R.id.detail_bar_back;
      AppCompatImageView detailBarBack = ViewBindings.findChildViewById(rootView, id);
      if (detailBarBack == null) {
        break missingId;
      }

      id = R.id.detail_bar_follow;
      TextView detailBarFollow = ViewBindings.findChildViewById(rootView, id);
      if (detailBarFollow == null) {
        break missingId;
      }

      id = R.id.detail_bar_info;
      TextView detailBarInfo = ViewBindings.findChildViewById(rootView, id);
      if (detailBarInfo == null) {
        break missingId;
      }

      id = R.id.detail_bar_more;
      AppCompatImageView detailBarMore = ViewBindings.findChildViewById(rootView, id);
      if (detailBarMore == null) {
        break missingId;
      }

      id = R.id.detail_bar_name;
      NickView detailBarName = ViewBindings.findChildViewById(rootView, id);
      if (detailBarName == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even though every
      // child was found.
      return new LayoutDetailToolbarBinding((LinearLayout) rootView, deleteMyPost, detailBarAvatar,
          detailBarBack, detailBarFollow, detailBarInfo, detailBarMore, detailBarName);
    }
    // Converts the failing numeric id into its package:id/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
