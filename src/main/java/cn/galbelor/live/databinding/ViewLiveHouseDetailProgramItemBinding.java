/*
 * Gives typed access to the nine required children of a program item layout whose root is a
 * LinearLayout. The inflate overloads only create the view tree and then delegate to bind, which
 * looks up each child once and stores the references in final fields. The holder can therefore be
 * kept beside its view and reused without further searches. Any missing child aborts binding with
 * an exception naming its ID, so a returned binding always has all nine fields set.
 */
package cn.galbelor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.live.R;
import cn.galbelor.live.ui.widgets.MediumBoldTextView;

import com.facebook.drawee.view.SimpleDraweeView;

public final class ViewLiveHouseDetailProgramItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bnToFollow;

  @NonNull
  public final View fakeDivide;

  /**
   * Typed only as View, unlike flCurrentOutsideState, which is a FrameLayout; code using it gets
   * View methods unless it casts.
   */
  @NonNull
  public final View flCurrentCenterState;

  @NonNull
  public final FrameLayout flCurrentOutsideState;

  @NonNull
  public final LinearLayout llTopContainer;

  @NonNull
  public final SimpleDraweeView sdvUserAvatar;

  @NonNull
  public final TextView tvSign;

  @NonNull
  public final TextView tvStartEndTime;

  @NonNull
  public final MediumBoldTextView tvTitle;

  private ViewLiveHouseDetailProgramItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bnToFollow, @NonNull View fakeDivide, @NonNull View flCurrentCenterState,
      @NonNull FrameLayout flCurrentOutsideState, @NonNull LinearLayout llTopContainer,
      @NonNull SimpleDraweeView sdvUserAvatar, @NonNull TextView tvSign,
      @NonNull TextView tvStartEndTime, @NonNull MediumBoldTextView tvTitle) {
    this.rootView = rootView;
    this.bnToFollow = bnToFollow;
    this.fakeDivide = fakeDivide;
    this.flCurrentCenterState = flCurrentCenterState;
    this.flCurrentOutsideState = flCurrentOutsideState;
    this.llTopContainer = llTopContainer;
    this.sdvUserAvatar = sdvUserAvatar;
    this.tvSign = tvSign;
    this.tvStartEndTime = tvStartEndTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveHouseDetailProgramItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent: the root gets no parent-derived layout params and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveHouseDetailProgramItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params because attachToRoot is false, so root
    // is the item's LinearLayout. addView afterwards attaches it and needs a non-null parent if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_live_house_detail_program_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveHouseDetailProgramItemBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its ID.
    int id;
    missingId: {
      id = R.id.bn_to_follow;
      ImageView bnToFollow = rootView.findViewById(id);
      if (bnToFollow == null) {
        break missingId;
      }

      id = R.id.fake_divide;
      View fakeDivide = rootView.findViewById(id);
      if (fakeDivide == null) {
        break missingId;
      }

      id = R.id.fl_current_center_state;
      View flCurrentCenterState = rootView.findViewById(id);
      if (flCurrentCenterState == null) {
        break missingId;
      }

      id = R.id.fl_current_outside_state;
      FrameLayout flCurrentOutsideState = rootView.findViewById(id);
      if (flCurrentOutsideState == null) {
        break missingId;
      }

      id = R.id.ll_top_container;
      LinearLayout llTopContainer = rootView.findViewById(id);
      if (llTopContainer == null) {
        break missingId;
      }

      id = R.id.sdv_user_avatar;
      SimpleDraweeView sdvUserAvatar = rootView.findViewById(id);
      if (sdvUserAvatar == null) {
        break missingId;
      }

      id = R.id.tv_sign;
      TextView tvSign = rootView.findViewById(id);
      if (tvSign == null) {
        break missingId;
      }

      id = R.id.tv_start_end_time;
      TextView tvStartEndTime = rootView.findViewById(id);
      if (tvStartEndTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MediumBoldTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root throws
      // ClassCastException after all nine lookups succeed.
      return new ViewLiveHouseDetailProgramItemBinding((LinearLayout) rootView, bnToFollow,
          fakeDivide, flCurrentCenterState, flCurrentOutsideState, llTopContainer, sdvUserAvatar,
          tvSign, tvStartEndTime, tvTitle);
    }
    // Only a break reaches here, so id is the ID that failed. If ll_top_container is missing,
    // bn_to_follow through fl_current_outside_state were found, the message names
    // ll_top_container, and the last four lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
