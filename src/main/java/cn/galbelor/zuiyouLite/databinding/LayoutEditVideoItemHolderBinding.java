/*
 * Gives typed access to the five views of layout_edit_video_item_holder under its LinearLayout
 * root: a cover View, a Fresco SimpleDraweeView image, and index, info and time TextViews. inflate
 * builds the view tree and then calls bind; bind may also be called directly on a view inflated
 * elsewhere. Lookups run cover, image, index, info, time, and the first one that returns null
 * aborts construction with a NullPointerException naming that id.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import sg.selsavik.R;

public final class LayoutEditVideoItemHolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View editVideoItemCover;

  @NonNull
  public final SimpleDraweeView editVideoItemImage;

  @NonNull
  public final TextView editVideoItemIndex;

  @NonNull
  public final TextView editVideoItemInfo;

  @NonNull
  public final TextView editVideoItemTime;

  private LayoutEditVideoItemHolderBinding(@NonNull LinearLayout rootView,
      @NonNull View editVideoItemCover, @NonNull SimpleDraweeView editVideoItemImage,
      @NonNull TextView editVideoItemIndex, @NonNull TextView editVideoItemInfo,
      @NonNull TextView editVideoItemTime) {
    this.rootView = rootView;
    this.editVideoItemCover = editVideoItemCover;
    this.editVideoItemImage = editVideoItemImage;
    this.editVideoItemIndex = editVideoItemIndex;
    this.editVideoItemInfo = editVideoItemInfo;
    this.editVideoItemTime = editVideoItemTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEditVideoItemHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving layout params to whoever adds the
    // root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEditVideoItemHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_edit_video_item_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEditVideoItemHolderBinding bind(@NonNull View rootView) {
    int id;
    // Because id is reassigned before each lookup, a failed image lookup, for instance, leaves id
    // equal to R.id.edit_video_item_image when control drops to the message below.
    missingId: {
      id = R.id.edit_video_item_cover;
      View editVideoItemCover = ViewBindings.findChildViewById(rootView, id);
      if (editVideoItemCover == null) {
        break missingId;
      }

      id = R.id.edit_video_item_image;
      // findChildViewById is generic, so a view under this id that is not a SimpleDraweeView fails
      // with ClassCastException at this assignment rather than with the missing-id message.
      SimpleDraweeView editVideoItemImage = ViewBindings.findChildViewById(rootView, id);
      if (editVideoItemImage == null) {
        break missingId;
      }

      id = R.id.edit_video_item_index;
      TextView editVideoItemIndex = ViewBindings.findChildViewById(rootView, id);
      if (editVideoItemIndex == null) {
        break missingId;
      }

      id = R.id.edit_video_item_info;
      TextView editVideoItemInfo = ViewBindings.findChildViewById(rootView, id);
      if (editVideoItemInfo == null) {
        break missingId;
      }

      id = R.id.edit_video_item_time;
      TextView editVideoItemTime = ViewBindings.findChildViewById(rootView, id);
      if (editVideoItemTime == null) {
        break missingId;
      }

      // The root cast expects the layout's top element to be a LinearLayout; any other root type
      // throws ClassCastException.
      return new LayoutEditVideoItemHolderBinding((LinearLayout) rootView, editVideoItemCover,
          editVideoItemImage, editVideoItemIndex, editVideoItemInfo, editVideoItemTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
