/*
 * Binds the mover member row layout, which has a follow button, an avatar and a nick view under a
 * LinearLayout root. Both inflate overloads route through the three-argument version. That version
 * inflates item_second_mover_member, optionally attaches the root to the parent, and then runs
 * bind. bind resolves follow_btn, item_avatar and item_name in that order and builds the binding
 * only once all three are found.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.AvatarView;
import cn.galbelor.zuiyouLite.widget.FollowButton;
import cn.galbelor.zuiyouLite.widget.NickView;

import sg.selsavik.R;

public final class ItemSecondMoverMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FollowButton followBtn;

  @NonNull
  public final AvatarView itemAvatar;

  @NonNull
  public final NickView itemName;

  private ItemSecondMoverMemberBinding(@NonNull LinearLayout rootView,
      @NonNull FollowButton followBtn, @NonNull AvatarView itemAvatar, @NonNull NickView itemName) {
    this.rootView = rootView;
    this.followBtn = followBtn;
    this.itemAvatar = itemAvatar;
    this.itemName = itemName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSecondMoverMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSecondMoverMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. Passing false there and calling addView
    // below means the parent is used only for layout params unless attachment is requested, and
    // parent must be non-null in that case.
    View root = inflater.inflate(R.layout.item_second_mover_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSecondMoverMemberBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      return new ItemSecondMoverMemberBinding((LinearLayout) rootView, followBtn, itemAvatar,
          itemName);
    }
    // getResourceName turns the stored int ID into its full resource name for the message, so the
    // exception names the view instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
