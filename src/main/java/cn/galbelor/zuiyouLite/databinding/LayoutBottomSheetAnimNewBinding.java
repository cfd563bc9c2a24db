/*
 * Binds the newer bottom sheet layout: a FrameLayout root, also exposed as bottomSheetRootView,
 * holding top and bottom LinearLayout containers, an option list and a cancel TextView. inflate
 * creates the tree and feeds its root to bind. bind finds each child by id and stops at the first
 * missing one with a NullPointerException naming it. The lookups and the root cast are
 * interleaved, so which failure a broken layout produces depends on where it breaks.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.selsavik.R;

public final class LayoutBottomSheetAnimNewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout bottomContainerNew;

  /**
   * Same object as rootView; it comes from casting the root, not from an id lookup.
   */
  @NonNull
  public final FrameLayout bottomSheetRootView;

  @NonNull
  public final TextView optionCancel;

  @NonNull
  public final LinearLayout optionLayout;

  @NonNull
  public final LinearLayout topContainerNew;

  private LayoutBottomSheetAnimNewBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout bottomContainerNew, @NonNull FrameLayout bottomSheetRootView,
      @NonNull TextView optionCancel, @NonNull LinearLayout optionLayout,
      @NonNull LinearLayout topContainerNew) {
    this.rootView = rootView;
    this.bottomContainerNew = bottomContainerNew;
    this.bottomSheetRootView = bottomSheetRootView;
    this.optionCancel = optionCancel;
    this.optionLayout = optionLayout;
    this.topContainerNew = topContainerNew;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomSheetAnimNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomSheetAnimNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns this layout's own root for bind. When
    // attachToParent is true, the add happens next and parent must be non-null.
    View root = inflater.inflate(R.layout.layout_bottom_sheet_anim_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomSheetAnimNewBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.bottom_container_new;
      LinearLayout bottomContainerNew = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainerNew == null) {
        break missingId;
      }

      // The cast follows the first lookup, so a missing bottom_container_new is reported as a
      // missing view before a wrong root type can raise a ClassCastException.
      FrameLayout bottomSheetRootView = (FrameLayout) rootView;

      id = R.id.option_cancel;
      TextView optionCancel = ViewBindings.findChildViewById(rootView, id);
      if (optionCancel == null) {
        break missingId;
      }

      id = R.id.option_layout;
      LinearLayout optionLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionLayout == null) {
        break missingId;
      }

      id = R.id.top_container_new;
      LinearLayout topContainerNew = ViewBindings.findChildViewById(rootView, id);
      if (topContainerNew == null) {
        break missingId;
      }

      return new LayoutBottomSheetAnimNewBinding((FrameLayout) rootView, bottomContainerNew,
          bottomSheetRootView, optionCancel, optionLayout, topContainerNew);
    }
    // Names the id whose lookup failed. For example, it names top_container_new when the first
    // three children exist and only that one is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
