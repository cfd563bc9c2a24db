/*
 * Wraps the view_gift_select_number_rb layout, a ConstraintLayout root holding four GiftHubbleView
 * widgets and a close ImageView, in a holder of final typed references. Each inflate overload
 * inflates the layout and passes the root to bind. bind looks the five children up by id, one
 * after another. It constructs the holder only if none is missing, and otherwise throws with the
 * name of the first missing id.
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
import cn.galbelor.live.ui.widgets.GiftHubbleView1;
import cn.galbelor.live.ui.widgets.GiftHubbleView1000;
import cn.galbelor.live.ui.widgets.GiftHubbleView500;
import cn.galbelor.live.ui.widgets.GiftHubbleView99;

public final class ViewGiftSelectNumberRbBinding implements ViewBinding {
  /**
   * Private root returned by getRoot typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GiftHubbleView1 giftHubbleView1;

  @NonNull
  public final GiftHubbleView1000 giftHubbleView1000;

  @NonNull
  public final GiftHubbleView500 giftHubbleView500;

  @NonNull
  public final GiftHubbleView99 giftHubbleView99;

  @NonNull
  public final ImageView ivClose;

  private ViewGiftSelectNumberRbBinding(@NonNull ConstraintLayout rootView,
      @NonNull GiftHubbleView1 giftHubbleView1, @NonNull GiftHubbleView1000 giftHubbleView1000,
      @NonNull GiftHubbleView500 giftHubbleView500, @NonNull GiftHubbleView99 giftHubbleView99,
      @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.giftHubbleView1 = giftHubbleView1;
    this.giftHubbleView1000 = giftHubbleView1000;
    this.giftHubbleView500 = giftHubbleView500;
    this.giftHubbleView99 = giftHubbleView99;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGiftSelectNumberRbBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout params from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGiftSelectNumberRbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so the parent, if any, lends only layout params; adding to it is done
    // separately below.
    View root = inflater.inflate(R.layout.view_gift_select_number_rb, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null parent throws
      // NullPointerException on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be a ConstraintLayout whose subtree contains all five ids; lookups
   * stop at the first miss.
   */
  @NonNull
  public static ViewGiftSelectNumberRbBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.giftHubbleView1;
      GiftHubbleView1 giftHubbleView1 = rootView.findViewById(id);
      if (giftHubbleView1 == null) {
        break missingId;
      }

      id = R.id.giftHubbleView1000;
      GiftHubbleView1000 giftHubbleView1000 = rootView.findViewById(id);
      if (giftHubbleView1000 == null) {
        break missingId;
      }

      id = R.id.giftHubbleView500;
      GiftHubbleView500 giftHubbleView500 = rootView.findViewById(id);
      if (giftHubbleView500 == null) {
        break missingId;
      }

      id = R.id.giftHubbleView99;
      GiftHubbleView99 giftHubbleView99 = rootView.findViewById(id);
      if (giftHubbleView99 == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after all five lookups pass, so a root of another
      // type raises ClassCastException here.
      return new ViewGiftSelectNumberRbBinding((ConstraintLayout) rootView, giftHubbleView1,
          giftHubbleView1000, giftHubbleView500, giftHubbleView99, ivClose);
    }
    // Entered only through a break, so id is the failed lookup; e.g. with ivClose absent, all four
    // GiftHubbleView lookups succeeded and the message names the iv_close id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
