/*
 * Binds the view_gift_select_number_cb layout, whose root is a ConstraintLayout, to typed
 * references for four gift bubble widgets and a close image. Both inflate overloads end in bind.
 * bind looks up each child by id in a fixed order and either builds an instance holding all five
 * or throws, naming the first one that is absent. Only bind calls the private constructor, and the
 * fields are final, so a built instance never changes its views.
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

public final class ViewGiftSelectNumberCbBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to ConstraintLayout, so a layout with another
   * root class fails there with ClassCastException.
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

  private ViewGiftSelectNumberCbBinding(@NonNull ConstraintLayout rootView,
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
  public static ViewGiftSelectNumberCbBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGiftSelectNumberCbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from the
    // parent. Attaching then happens by hand, so parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.view_gift_select_number_cb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGiftSelectNumberCbBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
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

      // Reached only after all five lookups return non-null. A view found under one of these ids
      // but of another class fails with ClassCastException at its assignment instead.
      return new ViewGiftSelectNumberCbBinding((ConstraintLayout) rootView, giftHubbleView1,
          giftHubbleView1000, giftHubbleView500, giftHubbleView99, ivClose);
    }
    // The result has the form package:id/entry; for example, if only iv_close is absent, the
    // message ends in :id/iv_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
