/*
 * Maps the layout_cut_video_slide_view layout, whose root is a FrameLayout, to seven typed final
 * fields: cutMaskLeft, cutMaskRight, selectMask, vTop, vBottom, vLeft and vRight, of which only
 * vLeft and vRight are FrameLayouts. Both inflate overloads end in bind, which looks up the seven
 * ids in a fixed order and throws on the first one missing, so every looked-up field of a returned
 * instance is non-null.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.selsavik.R;
public final class LayoutCutVideoSlideViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View cutMaskLeft;

  @NonNull
  public final View cutMaskRight;

  @NonNull
  public final View selectMask;

  @NonNull
  public final View vBottom;

  /**
   * Typed as FrameLayout, unlike its neighbours; bind's generic lookup casts to this type, so a
   * different widget under id vLeft throws ClassCastException.
   */
  @NonNull
  public final FrameLayout vLeft;

  @NonNull
  public final FrameLayout vRight;

  @NonNull
  public final View vTop;

  private LayoutCutVideoSlideViewBinding(@NonNull FrameLayout rootView, @NonNull View cutMaskLeft,
      @NonNull View cutMaskRight, @NonNull View selectMask, @NonNull View vBottom,
      @NonNull FrameLayout vLeft, @NonNull FrameLayout vRight, @NonNull View vTop) {
    this.rootView = rootView;
    this.cutMaskLeft = cutMaskLeft;
    this.cutMaskRight = cutMaskRight;
    this.selectMask = selectMask;
    this.vBottom = vBottom;
    this.vLeft = vLeft;
    this.vRight = vRight;
    this.vTop = vTop;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCutVideoSlideViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCutVideoSlideViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the root of this layout rather than parent, while
    // parent still decides the root's layout params; attaching happens through addView, which
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_cut_video_slide_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCutVideoSlideViewBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // Breaking out of this labeled block bypasses the return, leaving id at the lookup that failed
    // for the message built after it.
    missingId: {
      id = R.id.cut_mask_left;
      View cutMaskLeft = ViewBindings.findChildViewById(rootView, id);
      if (cutMaskLeft == null) {
        break missingId;
      }

      id = R.id.cut_mask_right;
      View cutMaskRight = ViewBindings.findChildViewById(rootView, id);
      if (cutMaskRight == null) {
        break missingId;
      }

      id = R.id.select_mask;
      View selectMask = ViewBindings.findChildViewById(rootView, id);
      if (selectMask == null) {
        break missingId;
      }

      id = R.id.vBottom;
      View vBottom = ViewBindings.findChildViewById(rootView, id);
      if (vBottom == null) {
        break missingId;
      }

      id = R.id.vLeft;
      FrameLayout vLeft = ViewBindings.findChildViewById(rootView, id);
      if (vLeft == null) {
        break missingId;
      }

      id = R.id.vRight;
      FrameLayout vRight = ViewBindings.findChildViewById(rootView, id);
      if (vRight == null) {
        break missingId;
      }

      id = R.id.vTop;
      View vTop = ViewBindings.findChildViewById(rootView, id);
      if (vTop == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the root is cast here, so a root that is
      // not a FrameLayout fails at this point.
      return new LayoutCutVideoSlideViewBinding((FrameLayout) rootView, cutMaskLeft, cutMaskRight,
          selectMask, vBottom, vLeft, vRight, vTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
