/*
 * Binds the layout_status_holder_top layout, rooted at a FrameLayout, to seven typed child views.
 * Callers inflate it through either inflate overload or pass an existing root to bind. All paths
 * end in bind, which looks each id up in a fixed order and builds the object only when all seven
 * are found. holderTopRoot is a LinearLayout looked up by id, so unlike holderMediaRoot in the
 * media binding it is a different view from the FrameLayout that getRoot returns.
 */
package cn.galbelor.zuiyouLite.databinding;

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
import androidx.viewbinding.ViewBindings;

import sg.selsavik.R;

public final class LayoutStatusHolderTopBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is a different view from holderTopRoot, since one is a FrameLayout and
   * the other a LinearLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView holderTopImageIcon;

  @NonNull
  public final LinearLayout holderTopImageOperate;

  @NonNull
  public final TextView holderTopImageText;

  @NonNull
  public final LinearLayout holderTopRoot;

  @NonNull
  public final ImageView holderTopVideoIcon;

  @NonNull
  public final LinearLayout holderTopVideoOperate;

  @NonNull
  public final TextView holderTopVideoText;

  /**
   * Reached only from bind, once all seven lookups have returned non-null views.
   */
  private LayoutStatusHolderTopBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView holderTopImageIcon, @NonNull LinearLayout holderTopImageOperate,
      @NonNull TextView holderTopImageText, @NonNull LinearLayout holderTopRoot,
      @NonNull ImageView holderTopVideoIcon, @NonNull LinearLayout holderTopVideoOperate,
      @NonNull TextView holderTopVideoText) {
    this.rootView = rootView;
    this.holderTopImageIcon = holderTopImageIcon;
    this.holderTopImageOperate = holderTopImageOperate;
    this.holderTopImageText = holderTopImageText;
    this.holderTopRoot = holderTopRoot;
    this.holderTopVideoIcon = holderTopVideoIcon;
    this.holderTopVideoOperate = holderTopVideoOperate;
    this.holderTopVideoText = holderTopVideoText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the root unattached, with no layout parameters taken from a container.
   */
  @NonNull
  public static LayoutStatusHolderTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null. The root is added only after inflation, so
   * bind receives the layout root rather than the parent.
   */
  @NonNull
  public static LayoutStatusHolderTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_status_holder_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order matters only for the error: if holder_top_root and holder_top_video_text are both
   * absent, the exception names holder_top_root because it is checked first.
   */
  @NonNull
  public static LayoutStatusHolderTopBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.holder_top_image_icon;
      ImageView holderTopImageIcon = ViewBindings.findChildViewById(rootView, id);
      if (holderTopImageIcon == null) {
        break missingId;
      }

      id = R.id.holder_top_image_operate;
      LinearLayout holderTopImageOperate = ViewBindings.findChildViewById(rootView, id);
      if (holderTopImageOperate == null) {
        break missingId;
      }

      id = R.id.holder_top_image_text;
      TextView holderTopImageText = ViewBindings.findChildViewById(rootView, id);
      if (holderTopImageText == null) {
        break missingId;
      }

      // This is a child view looked up by id, not the rootView passed in; it must be a
      // LinearLayout or the assignment throws ClassCastException.
      id = R.id.holder_top_root;
      LinearLayout holderTopRoot = ViewBindings.findChildViewById(rootView, id);
      if (holderTopRoot == null) {
        break missingId;
      }

      id = R.id.holder_top_video_icon;
      ImageView holderTopVideoIcon = ViewBindings.findChildViewById(rootView, id);
      if (holderTopVideoIcon == null) {
        break missingId;
      }

      id = R.id.holder_top_video_operate;
      LinearLayout holderTopVideoOperate = ViewBindings.findChildViewById(rootView, id);
      if (holderTopVideoOperate == null) {
        break missingId;
      }

      id = R.id.holder_top_video_text;
      TextView holderTopVideoText = ViewBindings.findChildViewById(rootView, id);
      if (holderTopVideoText == null) {
        break missingId;
      }

      return new LayoutStatusHolderTopBinding((FrameLayout) rootView, holderTopImageIcon,
          holderTopImageOperate, holderTopImageText, holderTopRoot, holderTopVideoIcon,
          holderTopVideoOperate, holderTopVideoText);
    }
    // getResourceName expands the saved id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
