/*
 * Gives typed access to the top label layout, whose root ConstraintLayout is itself exposed as
 * clContainer alongside five children found by ID. bind resolves those children in a fixed order
 * and fails on the first absent one. Both inflate overloads only create the tree and then call
 * bind.
 */
package cn.galbelor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.live.R;
import cn.galbelor.live.ui.widgets.MediumBoldTextView;

public final class ViewLiveHouseTopLabelViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bnToFollow;

  /**
   * Same object as the root returned by getRoot, not a separate child.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final View ivLeft;

  @NonNull
  public final View ivRight;

  @NonNull
  public final MediumBoldTextView labelLiveHeat;

  @NonNull
  public final MediumBoldTextView labelTitle;

  private ViewLiveHouseTopLabelViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bnToFollow, @NonNull ConstraintLayout clContainer, @NonNull View ivLeft,
      @NonNull View ivRight, @NonNull MediumBoldTextView labelLiveHeat,
      @NonNull MediumBoldTextView labelTitle) {
    this.rootView = rootView;
    this.bnToFollow = bnToFollow;
    this.clContainer = clContainer;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.labelLiveHeat = labelLiveHeat;
    this.labelTitle = labelTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveHouseTopLabelViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveHouseTopLabelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root and the parent only supplies
    // layout params. Attaching happens below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.view_live_house_top_label_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveHouseTopLabelViewBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its ID.
    int id;
    missingId: {
      id = R.id.bn_to_follow;
      ImageView bnToFollow = rootView.findViewById(id);
      if (bnToFollow == null) {
        break missingId;
      }

      // clContainer needs no lookup because it is the root cast to ConstraintLayout, so it can
      // never be the missing ID. A root of another type throws ClassCastException here, after
      // bn_to_follow was found.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      id = R.id.iv_left;
      View ivLeft = rootView.findViewById(id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right;
      View ivRight = rootView.findViewById(id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.label_live_heat;
      MediumBoldTextView labelLiveHeat = rootView.findViewById(id);
      if (labelLiveHeat == null) {
        break missingId;
      }

      id = R.id.label_title;
      MediumBoldTextView labelTitle = rootView.findViewById(id);
      if (labelTitle == null) {
        break missingId;
      }

      return new ViewLiveHouseTopLabelViewBinding((ConstraintLayout) rootView, bnToFollow,
          clContainer, ivLeft, ivRight, labelLiveHeat, labelTitle);
    }
    // id is the last ID tried; if label_live_heat alone is missing, the message names it and
    // label_title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
