/*
 * Binds the item_fee_bullet layout: inflate builds the tree and bind looks up eight children by
 * id, namely avatar and background images, a right-side icon, a LiveMedalViewGroup, frame and
 * level images, and name and content text, before it builds the holder. The root ConstraintLayout
 * is stored twice: in the private root field that getRoot returns and in the public rootView
 * field. Both refer to the same object. The holder cannot change once built.
 */
package cn.galbelor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.live.R;
import cn.galbelor.live.ui.widgets.LiveMedalViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;

public final class ItemFeeBulletBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView avatarBg;

  @NonNull
  public final ImageView imageAvatar;

  @NonNull
  public final SimpleDraweeView ivBarrageRightIcon;

  @NonNull
  public final LiveMedalViewGroup llMedalContainer;

  /**
   * Holds the layout root itself, not a child, so any change made through it, such as padding,
   * affects the view that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView sdvFrame;

  @NonNull
  public final SimpleDraweeView sdvUserLevel;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvName;

  private ItemFeeBulletBinding(@NonNull ConstraintLayout root, @NonNull ImageView avatarBg,
      @NonNull ImageView imageAvatar, @NonNull SimpleDraweeView ivBarrageRightIcon,
      @NonNull LiveMedalViewGroup llMedalContainer, @NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView sdvFrame, @NonNull SimpleDraweeView sdvUserLevel,
      @NonNull TextView tvContent, @NonNull TextView tvName) {
    this.root = root;
    this.avatarBg = avatarBg;
    this.imageAvatar = imageAvatar;
    this.ivBarrageRightIcon = ivBarrageRightIcon;
    this.llMedalContainer = llMedalContainer;
    this.rootView = rootView;
    this.sdvFrame = sdvFrame;
    this.sdvUserLevel = sdvUserLevel;
    this.tvContent = tvContent;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemFeeBulletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeeBulletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater; the addView below attaches the view
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_fee_bullet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeeBulletBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups go in field order and stop at the first missing id, and that id's name goes into
      // the exception; for example, a layout without ll_medal_container fails after three lookups
      // have succeeded.
      id = R.id.avatar_bg;
      ImageView avatarBg = rootView.findViewById(id);
      if (avatarBg == null) {
        break missingId;
      }

      id = R.id.image_avatar;
      ImageView imageAvatar = rootView.findViewById(id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.iv_barrage_right_icon;
      SimpleDraweeView ivBarrageRightIcon = rootView.findViewById(id);
      if (ivBarrageRightIcon == null) {
        break missingId;
      }

      id = R.id.ll_medal_container;
      // Typed as LiveMedalViewGroup, so a view with this id but another class throws
      // ClassCastException at this assignment.
      LiveMedalViewGroup llMedalContainer = rootView.findViewById(id);
      if (llMedalContainer == null) {
        break missingId;
      }

      // The layout's root itself is also exposed as the rootView field
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      // This lookup comes after the root cast, so a root that is not a ConstraintLayout fails
      // there before sdv_frame is checked.
      id = R.id.sdv_frame;
      SimpleDraweeView sdvFrame = rootView.findViewById(id);
      if (sdvFrame == null) {
        break missingId;
      }

      id = R.id.sdv_user_level;
      SimpleDraweeView sdvUserLevel = rootView.findViewById(id);
      if (sdvUserLevel == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The first argument casts the same parameter again, so root and rootView end up as one
      // object.
      return new ItemFeeBulletBinding((ConstraintLayout) rootView, avatarBg, imageAvatar,
          ivBarrageRightIcon, llMedalContainer, rootView_, sdvFrame, sdvUserLevel, tvContent,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
