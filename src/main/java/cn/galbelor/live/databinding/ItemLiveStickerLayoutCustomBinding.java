/*
 * Binds the item_live_sticker_layout_custom layout, exposing its root FrameLayout, an image view
 * and a selection-flag image as fields. The inflate overloads inflate the layout and pass its root
 * to bind, which requires both child views to be present.
 */
package cn.galbelor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.live.R;

import com.facebook.drawee.view.SimpleDraweeView;

public final class ItemLiveStickerLayoutCustomBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SimpleDraweeView image;

  @NonNull
  public final ImageView selectedFlag;

  private ItemLiveStickerLayoutCustomBinding(@NonNull FrameLayout rootView,
      @NonNull SimpleDraweeView image, @NonNull ImageView selectedFlag) {
    this.rootView = rootView;
    this.image = image;
    this.selectedFlag = selectedFlag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveStickerLayoutCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveStickerLayoutCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the root keeps parent-derived layout parameters;
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_live_sticker_layout_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveStickerLayoutCustomBinding bind(@NonNull View rootView) {
    // Breaks out to report the first missing view ID.
    int id;
    missingId: {
      // image is checked before selectedFlag, so when both are missing the exception reports
      // image.
      id = R.id.image;
      SimpleDraweeView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.selectedFlag;
      ImageView selectedFlag = rootView.findViewById(id);
      if (selectedFlag == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so the layout's top element must be a FrameLayout or this
      // throws ClassCastException.
      return new ItemLiveStickerLayoutCustomBinding((FrameLayout) rootView, image, selectedFlag);
    }
    // id holds whichever lookup failed last, and the exception message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
