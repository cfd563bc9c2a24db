/*
 * Binds the view_gift_select_number_ct layout, rooted in a ConstraintLayout, to typed references
 * for four gift bubble widgets and a close image. Each inflate overload hands its inflated root to
 * bind. bind checks the five children by id in a fixed order and either wraps them in a new
 * instance or throws, naming the first missing one. Instances come only from bind, and their final
 * fields keep the same views for their whole life.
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

public final class ViewGiftSelectNumberCtBinding implements ViewBinding {
  /**
   * getRoot hands this back; the cast in bind throws ClassCastException if the layout's root is
   * not a ConstraintLayout.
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

  private ViewGiftSelectNumberCtBinding(@NonNull ConstraintLayout rootView,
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
  public static ViewGiftSelectNumberCtBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGiftSelectNumberCtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the layout params here. addView below does the attaching,
    // so a null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.view_gift_select_number_ct, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGiftSelectNumberCtBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    // findViewById searches rootView and its descendants, so each of these views may sit at any
    // depth in the layout.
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

      // All five views are known non-null here, which keeps the @NonNull fields honest.
      return new ViewGiftSelectNumberCtBinding((ConstraintLayout) rootView, giftHubbleView1,
          giftHubbleView1000, giftHubbleView500, giftHubbleView99, ivClose);
    }
    // Because lookups run in the order above, if giftHubbleView500 and iv_close are both absent,
    // only the name ending in :id/giftHubbleView500 is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
