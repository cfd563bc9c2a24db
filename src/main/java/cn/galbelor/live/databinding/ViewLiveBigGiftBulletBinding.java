/*
 * Binds view_live_big_gift_bullet: a ConstraintLayout root holding two SimpleDraweeViews and two
 * TextViews. bind looks up the children by id in order and fails on the first absent one. The
 * layout's root is exposed twice, as the private rootView_ returned by getRoot and as the public
 * rootView field; both refer to the same object.
 */
package cn.galbelor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.live.R;

import com.facebook.drawee.view.SimpleDraweeView;

public final class ViewLiveBigGiftBulletBinding implements ViewBinding {
  /**
   * Holds the root for getRoot; the trailing underscore keeps it apart from the public rootView
   * field, which refers to the same view.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final SimpleDraweeView avatarImage;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView sdvEffect;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvName;

  private ViewLiveBigGiftBulletBinding(@NonNull ConstraintLayout rootView_,
      @NonNull SimpleDraweeView avatarImage, @NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView sdvEffect, @NonNull TextView tvContent, @NonNull TextView tvName) {
    this.rootView_ = rootView_;
    this.avatarImage = avatarImage;
    this.rootView = rootView;
    this.sdvEffect = sdvEffect;
    this.tvContent = tvContent;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ViewLiveBigGiftBulletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveBigGiftBulletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_live_big_gift_bullet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveBigGiftBulletBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.avatar_image;
      SimpleDraweeView avatarImage = rootView.findViewById(id);
      if (avatarImage == null) {
        break missingId;
      }

      // The root is bound by a cast, not a lookup, so it cannot take the missing-id path; a root
      // of another type throws ClassCastException here, after avatar_image was found.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.sdv_effect;
      SimpleDraweeView sdvEffect = rootView.findViewById(id);
      if (sdvEffect == null) {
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

      // The first argument fills rootView_ and the local rootView_ fills the public rootView
      // field; both are the root passed in.
      return new ViewLiveBigGiftBulletBinding((ConstraintLayout) rootView, avatarImage, rootView_,
          sdvEffect, tvContent, tvName);
    }
    // id holds the last id assigned before the break; for example, a layout missing tv_content
    // reports tv_content even if tv_name is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
