/*
 * Binds view_list_profile_operation: a ConstraintLayout root with two TextViews, two ImageViews
 * and a ListProfileItemView. inflate produces the view tree and hands it to bind. bind resolves
 * the five children by id in a fixed order and passes them, with the root, to the private
 * constructor. A layout lacking any of the ids yields no binding: the first absent id in lookup
 * order is named in a NullPointerException.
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
import cn.galbelor.live.room.widget.ListProfileItemView;

public final class ViewListProfileOperationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnGreen;

  @NonNull
  public final TextView btnWhite;

  @NonNull
  public final ImageView ivBtnOne;

  @NonNull
  public final ImageView ivBtnTwo;

  @NonNull
  public final ListProfileItemView vProfile;

  private ViewListProfileOperationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnGreen, @NonNull TextView btnWhite, @NonNull ImageView ivBtnOne,
      @NonNull ImageView ivBtnTwo, @NonNull ListProfileItemView vProfile) {
    this.rootView = rootView;
    this.btnGreen = btnGreen;
    this.btnWhite = btnWhite;
    this.ivBtnOne = ivBtnOne;
    this.ivBtnTwo = ivBtnTwo;
    this.vProfile = vProfile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewListProfileOperationBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached form: no parent supplies layout params and nothing is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewListProfileOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params here, and addView below does the attaching;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_list_profile_operation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewListProfileOperationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btn_green;
      // findViewById takes its type from the assignment, so a view with this id of another type
      // throws ClassCastException instead of taking the missing-id path.
      TextView btnGreen = rootView.findViewById(id);
      if (btnGreen == null) {
        break missingId;
      }

      id = R.id.btn_white;
      TextView btnWhite = rootView.findViewById(id);
      if (btnWhite == null) {
        break missingId;
      }

      id = R.id.iv_btn_one;
      ImageView ivBtnOne = rootView.findViewById(id);
      if (ivBtnOne == null) {
        break missingId;
      }

      id = R.id.iv_btn_two;
      ImageView ivBtnTwo = rootView.findViewById(id);
      if (ivBtnTwo == null) {
        break missingId;
      }

      id = R.id.v_profile;
      ListProfileItemView vProfile = rootView.findViewById(id);
      if (vProfile == null) {
        break missingId;
      }

      // The root cast runs only after all five lookups succeed, so a missing child is always
      // reported before a wrong root type.
      return new ViewListProfileOperationBinding((ConstraintLayout) rootView, btnGreen, btnWhite,
          ivBtnOne, ivBtnTwo, vProfile);
    }
    // Example: if btn_green and btn_white exist but iv_btn_one does not, id is R.id.iv_btn_one
    // here and the message names that resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
