/*
 * Gives typed access to the view_item_giftpanel_foldableview layout. Its root is a
 * HorizontalScrollView containing five TextViews and one SimpleDraweeView. Both inflate overloads
 * inflate the layout and hand the root to bind. bind looks up the six children by id in a fixed
 * order and throws naming the first missing one. The scrollView field is not found by a lookup; it
 * is the root itself, so rootView and scrollView reference one object.
 */
package cn.galbelor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.live.R;

import com.facebook.drawee.view.SimpleDraweeView;

public final class ViewItemGiftpanelFoldableviewBinding implements ViewBinding {
  /**
   * Private root returned by getRoot as a HorizontalScrollView, the same object the public
   * scrollView field holds.
   */
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final TextView giftCount1314;

  @NonNull
  public final TextView giftCount520;

  @NonNull
  public final TextView giftCount66;

  @NonNull
  public final TextView giftCount9999;

  @NonNull
  public final TextView giftCountSelected;

  @NonNull
  public final SimpleDraweeView imageGiftCountSelector;

  /**
   * Set from the root cast, not from a lookup, so this field can never cause the missing-view
   * error.
   */
  @NonNull
  public final HorizontalScrollView scrollView;

  private ViewItemGiftpanelFoldableviewBinding(@NonNull HorizontalScrollView rootView,
      @NonNull TextView giftCount1314, @NonNull TextView giftCount520,
      @NonNull TextView giftCount66, @NonNull TextView giftCount9999,
      @NonNull TextView giftCountSelected, @NonNull SimpleDraweeView imageGiftCountSelector,
      @NonNull HorizontalScrollView scrollView) {
    this.rootView = rootView;
    this.giftCount1314 = giftCount1314;
    this.giftCount520 = giftCount520;
    this.giftCount66 = giftCount66;
    this.giftCount9999 = giftCount9999;
    this.giftCountSelected = giftCountSelected;
    this.imageGiftCountSelector = imageGiftCountSelector;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemGiftpanelFoldableviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and remains detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemGiftpanelFoldableviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false; a given parent lends only layout params, and the view is added by
    // hand below when asked.
    View root = inflater.inflate(R.layout.view_item_giftpanel_foldableview, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be a HorizontalScrollView whose tree holds all six child ids; the
   * scroll view is taken from the root itself.
   */
  @NonNull
  public static ViewItemGiftpanelFoldableviewBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.gift_count_1314;
      TextView giftCount1314 = rootView.findViewById(id);
      if (giftCount1314 == null) {
        break missingId;
      }

      id = R.id.gift_count_520;
      TextView giftCount520 = rootView.findViewById(id);
      if (giftCount520 == null) {
        break missingId;
      }

      id = R.id.gift_count_66;
      TextView giftCount66 = rootView.findViewById(id);
      if (giftCount66 == null) {
        break missingId;
      }

      id = R.id.gift_count_9999;
      TextView giftCount9999 = rootView.findViewById(id);
      if (giftCount9999 == null) {
        break missingId;
      }

      id = R.id.gift_count_selected;
      TextView giftCountSelected = rootView.findViewById(id);
      if (giftCountSelected == null) {
        break missingId;
      }

      id = R.id.image_gift_count_selector;
      SimpleDraweeView imageGiftCountSelector = rootView.findViewById(id);
      if (imageGiftCountSelector == null) {
        break missingId;
      }

      // The root doubles as the scrollView field, so no id is checked for it and a
      // non-HorizontalScrollView root throws ClassCastException here.
      HorizontalScrollView scrollView = (HorizontalScrollView) rootView;

      // rootView and scrollView are passed as the same object, so getRoot() and scrollView always
      // return one view.
      return new ViewItemGiftpanelFoldableviewBinding((HorizontalScrollView) rootView, giftCount1314,
          giftCount520, giftCount66, giftCount9999, giftCountSelected, imageGiftCountSelector,
          scrollView);
    }
    // Only a break reaches here, with id holding the failed lookup; e.g. a missing gift_count_9999
    // is reported after the three earlier counts resolved, and the two later ids are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
