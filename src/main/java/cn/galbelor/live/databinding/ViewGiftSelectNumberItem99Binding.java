/*
 * Maps the view_gift_select_number_item99 layout, rooted in a FrameLayout, to typed references for
 * a number row, countdown box and text, coin icon, gift-number text and price text. Each inflate
 * overload passes its root to bind. bind uses the root itself as the outer container, then finds
 * six children by id in a set order and throws, naming the first one missing. Instances exist only
 * through bind, and their final fields stay fixed.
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

public final class ViewGiftSelectNumberItem99Binding implements ViewBinding {
  /**
   * Points at the same FrameLayout as containerGiftSelectNumberItem.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Filled from the root cast instead of a lookup, so it is never reported as missing.
   */
  @NonNull
  public final FrameLayout containerGiftSelectNumberItem;

  /**
   * A LinearLayout here; a view of another class under container_number_item makes bind throw
   * ClassCastException rather than the missing-view error.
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

  private ViewGiftSelectNumberItem99Binding(@NonNull FrameLayout rootView,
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
  public static ViewGiftSelectNumberItem99Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGiftSelectNumberItem99Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends only layout params during inflation; attachToParent true calls addView on
    // it, so a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.view_gift_select_number_item99, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGiftSelectNumberItem99Binding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // No id check is needed for the root; the cast fails with ClassCastException if it is not a
      // FrameLayout.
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

      // Only reached once all six lookups have returned non-null views.
      return new ViewGiftSelectNumberItem99Binding((FrameLayout) rootView,
          containerGiftSelectNumberItem, containerNumberItem, containerTvCountdown, ivCoinType,
          tvCountdown, tvGiftNumber, tvItemPrice);
    }
    // For example, with tv_item_price absent and all other views present, the message ends in
    // :id/tv_item_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
