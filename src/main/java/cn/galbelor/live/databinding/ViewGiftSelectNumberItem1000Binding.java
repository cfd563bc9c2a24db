/*
 * Maps the view_gift_select_number_item1000 layout, rooted in a FrameLayout, to typed references
 * for its number row, countdown box and text, coin icon, gift-number text and price text. Either
 * inflate path ends in bind. bind treats the root itself as the outer container, then looks up six
 * children by id in declaration order and throws, naming the first that is absent. Fields are
 * final and set once by the private constructor, which only bind calls after every lookup
 * succeeds, so an instance holds every view.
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

public final class ViewGiftSelectNumberItem1000Binding implements ViewBinding {
  /**
   * Holds the same object as containerGiftSelectNumberItem, since bind passes the root for both.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Taken from the root cast rather than a lookup, so this one can never be reported missing.
   */
  @NonNull
  public final FrameLayout containerGiftSelectNumberItem;

  /**
   * Typed as LinearLayout; a different view class under container_number_item makes bind fail with
   * ClassCastException, not with the missing-view error.
   */
  @NonNull
  public final LinearLayout containerNumberItem;

  @NonNull
  public final FrameLayout containerTvCountdown;

  @NonNull
  public final ImageView ivCoinType;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvGiftNumber;

  @NonNull
  public final MediumBoldTextView tvItemPrice;

  private ViewGiftSelectNumberItem1000Binding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout containerGiftSelectNumberItem,
      @NonNull LinearLayout containerNumberItem, @NonNull FrameLayout containerTvCountdown,
      @NonNull ImageView ivCoinType, @NonNull TextView tvCountdown, @NonNull TextView tvGiftNumber,
      @NonNull MediumBoldTextView tvItemPrice) {
    this.rootView = rootView;
    this.containerGiftSelectNumberItem = containerGiftSelectNumberItem;
    this.containerNumberItem = containerNumberItem;
    this.containerTvCountdown = containerTvCountdown;
    this.ivCoinType = ivCoinType;
    this.tvCountdown = tvCountdown;
    this.tvGiftNumber = tvGiftNumber;
    this.tvItemPrice = tvItemPrice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGiftSelectNumberItem1000Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGiftSelectNumberItem1000Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params to the inflater here; attachToParent true requires a
    // non-null parent, because addView is then called on it.
    View root = inflater.inflate(R.layout.view_gift_select_number_item1000, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGiftSelectNumberItem1000Binding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // The root needs no id or null check; this cast throws ClassCastException if the layout's
      // root is not a FrameLayout.
      FrameLayout containerGiftSelectNumberItem = (FrameLayout) rootView;

      id = R.id.container_number_item;
      LinearLayout containerNumberItem = rootView.findViewById(id);
      if (containerNumberItem == null) {
        break missingId;
      }

      id = R.id.container_tv_countdown;
      FrameLayout containerTvCountdown = rootView.findViewById(id);
      if (containerTvCountdown == null) {
        break missingId;
      }

      id = R.id.iv_coin_type;
      ImageView ivCoinType = rootView.findViewById(id);
      if (ivCoinType == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      TextView tvCountdown = rootView.findViewById(id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tv_gift_number;
      TextView tvGiftNumber = rootView.findViewById(id);
      if (tvGiftNumber == null) {
        break missingId;
      }

      id = R.id.tv_item_price;
      MediumBoldTextView tvItemPrice = rootView.findViewById(id);
      if (tvItemPrice == null) {
        break missingId;
      }

      // Reached only when all six lookups return non-null.
      return new ViewGiftSelectNumberItem1000Binding((FrameLayout) rootView,
          containerGiftSelectNumberItem, containerNumberItem, containerTvCountdown, ivCoinType,
          tvCountdown, tvGiftNumber, tvItemPrice);
    }
    // For example, if iv_coin_type is absent, the lookups stop there and the message ends in
    // :id/iv_coin_type, even if later views are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
