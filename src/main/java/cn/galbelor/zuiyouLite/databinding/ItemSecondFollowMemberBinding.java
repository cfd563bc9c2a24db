/*
 * Binds the followed-member row layout item_second_follow_member: an avatar, a nick view, and a
 * LinearLayout ll_trans alongside a WebImageView and a TextView. inflate creates the tree, using
 * the parent only for layout params, attaches it when asked, and always ends in bind. bind looks
 * up the five children by ID and stores them in public final fields next to the private
 * LinearLayout root. Every field is set once in the private constructor, so an instance can only
 * come from bind.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.AvatarView;
import cn.galbelor.zuiyouLite.widget.NickView;
import cn.galbelor.zuiyouLite.widget.image.WebImageView;

import sg.selsavik.R;

public final class ItemSecondFollowMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView itemAvatar;

  @NonNull
  public final NickView itemName;

  @NonNull
  public final WebImageView ivTrans;

  /**
   * ll_trans is bound separately from iv_trans and tv_trans, so callers can reach the container
   * and those two views independently.
   */
  @NonNull
  public final LinearLayout llTrans;

  @NonNull
  public final TextView tvTrans;

  private ItemSecondFollowMemberBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarView itemAvatar, @NonNull NickView itemName, @NonNull WebImageView ivTrans,
      @NonNull LinearLayout llTrans, @NonNull TextView tvTrans) {
    this.rootView = rootView;
    this.itemAvatar = itemAvatar;
    this.itemName = itemName;
    this.ivTrans = ivTrans;
    this.llTrans = llTrans;
    this.tvTrans = tvTrans;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSecondFollowMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSecondFollowMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_second_follow_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSecondFollowMemberBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is left by break on the first null lookup. Because id is reassigned right
    // before each search, it still holds that view's ID when the exception message is built below.
    // For example, a layout lacking iv_trans reports iv_trans even if tv_trans is also absent.
    missingId: {
      id = R.id.item_avatar;
      AvatarView itemAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemAvatar == null) {
        break missingId;
      }

      id = R.id.item_name;
      NickView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.iv_trans;
      WebImageView ivTrans = ViewBindings.findChildViewById(rootView, id);
      if (ivTrans == null) {
        break missingId;
      }

      id = R.id.ll_trans;
      LinearLayout llTrans = ViewBindings.findChildViewById(rootView, id);
      if (llTrans == null) {
        break missingId;
      }

      id = R.id.tv_trans;
      TextView tvTrans = ViewBindings.findChildViewById(rootView, id);
      if (tvTrans == null) {
        break missingId;
      }

      return new ItemSecondFollowMemberBinding((LinearLayout) rootView, itemAvatar, itemName,
          ivTrans, llTrans, tvTrans);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
