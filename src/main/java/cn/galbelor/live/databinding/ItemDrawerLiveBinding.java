/*
 * Binds the item_drawer_live layout and exposes nine child views as public final fields beside the
 * ConstraintLayout root: a frame image, a rounded cover image, two corner images, four text views
 * and a bottom shadow view. inflate builds the tree and forwards it to bind, which checks all nine
 * ids in order before it builds the holder. The holder keeps no other state.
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

import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemDrawerLiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFrame;

  @NonNull
  public final RoundedImageView sdvCover;

  @NonNull
  public final ImageView sdvLeftCorner;

  @NonNull
  public final ImageView sdvRightCorner;

  @NonNull
  public final TextView tvHeat;

  @NonNull
  public final TextView tvMask;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vBottomShadow;

  /**
   * Takes the views in the same order in which bind finds them; private, so instances come only
   * from bind.
   */
  private ItemDrawerLiveBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivFrame,
      @NonNull RoundedImageView sdvCover, @NonNull ImageView sdvLeftCorner,
      @NonNull ImageView sdvRightCorner, @NonNull TextView tvHeat, @NonNull TextView tvMask,
      @NonNull TextView tvName, @NonNull TextView tvTitle, @NonNull View vBottomShadow) {
    this.rootView = rootView;
    this.ivFrame = ivFrame;
    this.sdvCover = sdvCover;
    this.sdvLeftCorner = sdvLeftCorner;
    this.sdvRightCorner = sdvRightCorner;
    this.tvHeat = tvHeat;
    this.tvMask = tvMask;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
    this.vBottomShadow = vBottomShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDrawerLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDrawerLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params without attaching; the
    // addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_drawer_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDrawerLiveBinding bind(@NonNull View rootView) {
    // If, for example, tv_heat is absent, the first four lookups succeed, the break leaves id at
    // R.id.tv_heat, and the exception reports that name; later ids are never tried.
    int id;
    missingId: {
      id = R.id.iv_frame;
      ImageView ivFrame = rootView.findViewById(id);
      if (ivFrame == null) {
        break missingId;
      }

      id = R.id.sdv_cover;
      // The result is assigned to RoundedImageView, so an sdv_cover view of a plain ImageView
      // class throws ClassCastException at this assignment.
      RoundedImageView sdvCover = rootView.findViewById(id);
      if (sdvCover == null) {
        break missingId;
      }

      id = R.id.sdv_left_corner;
      ImageView sdvLeftCorner = rootView.findViewById(id);
      if (sdvLeftCorner == null) {
        break missingId;
      }

      id = R.id.sdv_right_corner;
      ImageView sdvRightCorner = rootView.findViewById(id);
      if (sdvRightCorner == null) {
        break missingId;
      }

      id = R.id.tv_heat;
      TextView tvHeat = rootView.findViewById(id);
      if (tvHeat == null) {
        break missingId;
      }

      id = R.id.tv_mask;
      TextView tvMask = rootView.findViewById(id);
      if (tvMask == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_bottom_shadow;
      // Typed only as View, so any view class with this id passes the lookup.
      View vBottomShadow = rootView.findViewById(id);
      if (vBottomShadow == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens after all lookups, so a wrongly typed root shows up
      // only once every child is present.
      return new ItemDrawerLiveBinding((ConstraintLayout) rootView, ivFrame, sdvCover, sdvLeftCorner,
          sdvRightCorner, tvHeat, tvMask, tvName, tvTitle, vBottomShadow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
