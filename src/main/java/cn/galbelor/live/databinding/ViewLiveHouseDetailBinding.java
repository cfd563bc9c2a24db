/*
 * Gives typed access to nine required children of the house-detail layout under a ConstraintLayout
 * root. Inflation always goes through bind, which resolves each child by ID in a fixed order and
 * builds one holder with final fields. The holder does not configure the RecyclerView, so any
 * adapter or layout manager must be set by the caller through recyclerView. Lookups fail fast: the
 * first absent ID stops binding with an exception naming it.
 */
package cn.galbelor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.live.R;
import cn.galbelor.live.ui.widgets.MediumBoldTextView;

import com.facebook.drawee.view.SimpleDraweeView;

public final class ViewLiveHouseDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageAvatar;

  @NonNull
  public final ImageView ivGender;

  @NonNull
  public final MediumBoldTextView labelUsername;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SimpleDraweeView sdvFrame;

  @NonNull
  public final AppCompatTextView tvCocoid;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvStatusTitle;

  @NonNull
  public final View vBg;

  private ViewLiveHouseDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageAvatar, @NonNull ImageView ivGender,
      @NonNull MediumBoldTextView labelUsername, @NonNull RecyclerView recyclerView,
      @NonNull SimpleDraweeView sdvFrame, @NonNull AppCompatTextView tvCocoid,
      @NonNull TextView tvFollow, @NonNull TextView tvStatusTitle, @NonNull View vBg) {
    this.rootView = rootView;
    this.imageAvatar = imageAvatar;
    this.ivGender = ivGender;
    this.labelUsername = labelUsername;
    this.recyclerView = recyclerView;
    this.sdvFrame = sdvFrame;
    this.tvCocoid = tvCocoid;
    this.tvFollow = tvFollow;
    this.tvStatusTitle = tvStatusTitle;
    this.vBg = vBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveHouseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root keeps no parent-derived layout params and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveHouseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root take layout params from the parent
    // while the returned view is still the layout root. The manual addView afterwards keeps that
    // return value, and it requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_live_house_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveHouseDetailBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its ID.
    int id;
    missingId: {
      id = R.id.image_avatar;
      ImageView imageAvatar = rootView.findViewById(id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.iv_gender;
      ImageView ivGender = rootView.findViewById(id);
      if (ivGender == null) {
        break missingId;
      }

      id = R.id.label_username;
      MediumBoldTextView labelUsername = rootView.findViewById(id);
      if (labelUsername == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sdv_frame;
      SimpleDraweeView sdvFrame = rootView.findViewById(id);
      if (sdvFrame == null) {
        break missingId;
      }

      id = R.id.tv_cocoid;
      AppCompatTextView tvCocoid = rootView.findViewById(id);
      if (tvCocoid == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView tvFollow = rootView.findViewById(id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_status_title;
      TextView tvStatusTitle = rootView.findViewById(id);
      if (tvStatusTitle == null) {
        break missingId;
      }

      // v_bg is looked up as a plain View, so any view type carrying that ID satisfies this step.
      id = R.id.v_bg;
      View vBg = rootView.findViewById(id);
      if (vBg == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout root; a different root type throws
      // ClassCastException even when every child was found.
      return new ViewLiveHouseDetailBinding((ConstraintLayout) rootView, imageAvatar, ivGender,
          labelUsername, recyclerView, sdvFrame, tvCocoid, tvFollow, tvStatusTitle, vBg);
    }
    // id holds the ID that failed. For example, when only tv_follow is missing, the first six
    // lookups pass and the message ends with the resource name of tv_follow; tv_status_title and
    // v_bg are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
