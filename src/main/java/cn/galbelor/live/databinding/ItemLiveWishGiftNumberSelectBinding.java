/*
 * Binds the item_live_wish_gift_number_select layout, exposing its FrameLayout root both as the
 * root and as flRoot, plus one text view. Only that text view is looked up by ID, and both inflate
 * overloads end in bind.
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

public final class ItemLiveWishGiftNumberSelectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same object as rootView, because bind fills both from the root view.
   */
  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final TextView tvWishGiftNumber;

  private ItemLiveWishGiftNumberSelectBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flRoot, @NonNull TextView tvWishGiftNumber) {
    this.rootView = rootView;
    this.flRoot = flRoot;
    this.tvWishGiftNumber = tvWishGiftNumber;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveWishGiftNumberSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveWishGiftNumberSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand below; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_live_wish_gift_number_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveWishGiftNumberSelectBinding bind(@NonNull View rootView) {
    // Breaks out to report the first missing view ID.
    int id;
    missingId: {
      // Taken from the root itself, so it needs no lookup and cannot be reported missing; a
      // non-FrameLayout root throws ClassCastException here.
      FrameLayout flRoot = (FrameLayout) rootView;

      id = R.id.tv_wish_gift_number;
      TextView tvWishGiftNumber = rootView.findViewById(id);
      if (tvWishGiftNumber == null) {
        break missingId;
      }

      // flRoot and the cast rootView are the same view.
      return new ItemLiveWishGiftNumberSelectBinding((FrameLayout) rootView, flRoot,
          tvWishGiftNumber);
    }
    // Only tv_wish_gift_number can reach this point, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
