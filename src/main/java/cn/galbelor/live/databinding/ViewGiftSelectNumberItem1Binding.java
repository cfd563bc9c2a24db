/*
 * Maps the view_gift_select_number_item1 layout, rooted in a FrameLayout, to typed references for
 * its number container, countdown box and text, gift-number text and a combo count text. It
 * carries no coin icon or price view. Both inflate overloads end in bind. bind uses the root
 * itself as the outer container, then checks five children by id in order and throws, naming the
 * first absent one. Only bind calls the private constructor, and only after every check passes.
 */
package cn.galbelor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.live.R;
import cn.galbelor.live.ui.widgets.MediumBoldTextView;

public final class ViewGiftSelectNumberItem1Binding implements ViewBinding {
  /**
   * Refers to the same FrameLayout as containerGiftSelectNumberItem.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout containerGiftSelectNumberItem;

  /**
   * Typed as FrameLayout in this layout, where the other item layouts use LinearLayout under the
   * same id. Code that reads it through a common type must allow for both.
   */
  @NonNull
  public final FrameLayout containerNumberItem;

  @NonNull
  public final FrameLayout containerTvCountdown;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvGiftNumber;

  @NonNull
  public final MediumBoldTextView tvNumberCombo;

  private ViewGiftSelectNumberItem1Binding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout containerGiftSelectNumberItem, @NonNull FrameLayout containerNumberItem,
      @NonNull FrameLayout containerTvCountdown, @NonNull TextView tvCountdown,
      @NonNull TextView tvGiftNumber, @NonNull MediumBoldTextView tvNumberCombo) {
    this.rootView = rootView;
    this.containerGiftSelectNumberItem = containerGiftSelectNumberItem;
    this.containerNumberItem = containerNumberItem;
    this.containerTvCountdown = containerTvCountdown;
    this.tvCountdown = tvCountdown;
    this.tvGiftNumber = tvGiftNumber;
    this.tvNumberCombo = tvNumberCombo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGiftSelectNumberItem1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGiftSelectNumberItem1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attach false while still passing parent gives the root the parent's layout params.
    // The manual addView then needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_gift_select_number_item1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGiftSelectNumberItem1Binding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // The cast, not a lookup, supplies this container, so a non-FrameLayout root throws
      // ClassCastException here.
      FrameLayout containerGiftSelectNumberItem = (FrameLayout) rootView;

      id = R.id.container_number_item;
      FrameLayout containerNumberItem = rootView.findViewById(id);
      if (containerNumberItem == null) {
        break missingId;
      }

      id = R.id.container_tv_countdown;
      FrameLayout containerTvCountdown = rootView.findViewById(id);
      if (containerTvCountdown == null) {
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

      // Lookups run in this order, so tv_number_combo is reported only if all earlier views were
      // found.
      id = R.id.tv_number_combo;
      MediumBoldTextView tvNumberCombo = rootView.findViewById(id);
      if (tvNumberCombo == null) {
        break missingId;
      }

      return new ViewGiftSelectNumberItem1Binding((FrameLayout) rootView,
          containerGiftSelectNumberItem, containerNumberItem, containerTvCountdown, tvCountdown,
          tvGiftNumber, tvNumberCombo);
    }
    // Produces a name like package:id/tv_countdown, which ends up in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
