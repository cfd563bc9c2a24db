/*
 * Holds typed references to the views of the view_live_lucky_big_gift_bullet layout: a
 * ConstraintLayout root with three SimpleDraweeView images, a TextView and a MarqueeRichTextView.
 * Both inflate overloads create the layout and pass its root to bind. bind looks up each child by
 * id and builds the instance through the private constructor, so every public field is set once
 * and is non-null afterwards.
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
import cn.galbelor.live.ui.widgets.MarqueeRichTextView;

import com.facebook.drawee.view.SimpleDraweeView;

public final class ViewLiveLuckyBigGiftBulletBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final SimpleDraweeView avatarImage;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView sdvBg;

  @NonNull
  public final SimpleDraweeView sdvIcon;

  @NonNull
  public final TextView tvBigLuckyPrize;

  @NonNull
  public final MarqueeRichTextView tvContent;

  private ViewLiveLuckyBigGiftBulletBinding(@NonNull ConstraintLayout rootView_,
      @NonNull SimpleDraweeView avatarImage, @NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView sdvBg, @NonNull SimpleDraweeView sdvIcon,
      @NonNull TextView tvBigLuckyPrize, @NonNull MarqueeRichTextView tvContent) {
    this.rootView_ = rootView_;
    this.avatarImage = avatarImage;
    this.rootView = rootView;
    this.sdvBg = sdvBg;
    this.sdvIcon = sdvIcon;
    this.tvBigLuckyPrize = tvBigLuckyPrize;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ViewLiveLuckyBigGiftBulletBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveLuckyBigGiftBulletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is always false lets the parent generate the root's layout
    // params without attaching it. Attaching is done separately below, and it requires a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_live_lucky_big_gift_bullet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveLuckyBigGiftBulletBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.avatar_image;
      SimpleDraweeView avatarImage = rootView.findViewById(id);
      if (avatarImage == null) {
        break missingId;
      }

      // The cast runs after the avatar lookup and before the remaining lookups. A root that is not
      // a ConstraintLayout therefore fails with ClassCastException rather than a missing-view
      // message.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.sdv_bg;
      SimpleDraweeView sdvBg = rootView.findViewById(id);
      if (sdvBg == null) {
        break missingId;
      }

      id = R.id.sdv_icon;
      SimpleDraweeView sdvIcon = rootView.findViewById(id);
      if (sdvIcon == null) {
        break missingId;
      }

      id = R.id.tv_big_lucky_prize;
      TextView tvBigLuckyPrize = rootView.findViewById(id);
      if (tvBigLuckyPrize == null) {
        break missingId;
      }

      id = R.id.tv_content;
      MarqueeRichTextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      return new ViewLiveLuckyBigGiftBulletBinding(rootView_, avatarImage,
          rootView_, sdvBg, sdvIcon, tvBigLuckyPrize, tvContent);
    }
    // Reached only through a break. At that point, id holds the first lookup that returned null,
    // and it is turned into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
