/*
 * Binds the recommended-follow member row layout: a LinearLayout root with a description text,
 * follow button, avatar, nick view, an ll_trans LinearLayout, an image and a text. The inflate
 * overloads build the tree from item_second_rec_follow_member and pass it to bind. bind searches
 * the root's children for seven IDs and calls the private constructor only when each one resolves.
 * The instance then just exposes those views as final fields for callers to fill in and keeps no
 * other state.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.AvatarView;
import cn.galbelor.zuiyouLite.widget.FollowButton;
import cn.galbelor.zuiyouLite.widget.NickView;
import cn.galbelor.zuiyouLite.widget.image.WebImageView;

import sg.selsavik.R;

public final class ItemSecondRecFollowMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView descTv;

  @NonNull
  public final FollowButton followBtn;

  @NonNull
  public final AvatarView itemAvatar;

  @NonNull
  public final NickView itemName;

  @NonNull
  public final WebImageView ivTrans;

  @NonNull
  public final LinearLayout llTrans;

  @NonNull
  public final TextView tvTrans;

  /**
   * Called only from bind, after every argument has been checked non-null; the private access
   * keeps construction tied to that check.
   */
  private ItemSecondRecFollowMemberBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView descTv, @NonNull FollowButton followBtn,
      @NonNull AvatarView itemAvatar, @NonNull NickView itemName, @NonNull WebImageView ivTrans,
      @NonNull LinearLayout llTrans, @NonNull TextView tvTrans) {
    this.rootView = rootView;
    this.descTv = descTv;
    this.followBtn = followBtn;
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
  public static ItemSecondRecFollowMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSecondRecFollowMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the root pick up layout params from it.
    View root = inflater.inflate(R.layout.item_second_rec_follow_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSecondRecFollowMemberBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order desc_tv, follow_btn, item_avatar, item_name, iv_trans, ll_trans,
    // tv_trans. The first null breaks out with id still set to that view's ID, so the exception
    // reports only the earliest missing view.
    missingId: {
      id = R.id.desc_tv;
      AppCompatTextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.follow_btn;
      FollowButton followBtn = ViewBindings.findChildViewById(rootView, id);
      if (followBtn == null) {
        break missingId;
      }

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

      return new ItemSecondRecFollowMemberBinding((LinearLayout) rootView, descTv, followBtn,
          itemAvatar, itemName, ivTrans, llTrans, tvTrans);
    }
    // The labeled block can only be left by break, so reaching this line means one lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
