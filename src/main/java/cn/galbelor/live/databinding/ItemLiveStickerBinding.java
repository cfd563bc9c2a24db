/*
 * Holds typed references to the five views of the item_live_sticker layout: a close icon, a
 * gesture-handling content frame, the sticker image, an editable sticker text and a focus view.
 * Both inflate overloads funnel into bind, which looks each view up by ID under the root and
 * builds the binding only when all five are found. The instance keeps no other state, and its
 * fields are fixed at construction.
 */
package cn.galbelor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.live.R;
import cn.galbelor.live.sticker.views.GestureDetectorFrameLayout;
import cn.galbelor.live.sticker.views.WrapContentDraweeView;

public final class ItemLiveStickerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final GestureDetectorFrameLayout contentLayout;

  @NonNull
  public final WrapContentDraweeView stickerImage;

  @NonNull
  public final EditText stickerText;

  @NonNull
  public final View viewFocus;

  private ItemLiveStickerBinding(@NonNull FrameLayout rootView, @NonNull ImageView close,
      @NonNull GestureDetectorFrameLayout contentLayout,
      @NonNull WrapContentDraweeView stickerImage, @NonNull EditText stickerText,
      @NonNull View viewFocus) {
    this.rootView = rootView;
    this.close = close;
    this.contentLayout = contentLayout;
    this.stickerImage = stickerImage;
    this.stickerText = stickerText;
    this.viewFocus = viewFocus;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveStickerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root receives no layout parameters from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView below so that bind always receives the layout's own root
    // rather than the parent; with attachToParent true the parent must not be null.
    View root = inflater.inflate(R.layout.item_live_sticker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveStickerBinding bind(@NonNull View rootView) {
    // Breaks out to report the first missing view ID.
    int id;
    missingId: {
      // Lookups run in field order, so if both close and stickerImage are missing the exception
      // names close, the first failure.
      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      GestureDetectorFrameLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.stickerImage;
      WrapContentDraweeView stickerImage = rootView.findViewById(id);
      if (stickerImage == null) {
        break missingId;
      }

      id = R.id.stickerText;
      EditText stickerText = rootView.findViewById(id);
      if (stickerText == null) {
        break missingId;
      }

      id = R.id.view_focus;
      View viewFocus = rootView.findViewById(id);
      if (viewFocus == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast requires the root view to be a
      // FrameLayout.
      return new ItemLiveStickerBinding((FrameLayout) rootView, close, contentLayout, stickerImage,
          stickerText, viewFocus);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message shows
    // a readable ID when the layout and these fields no longer match.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
