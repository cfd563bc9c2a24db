/*
 * Binds the animated bottom sheet layout. Its FrameLayout root doubles as bottomSheetRootView and
 * contains a GridLayout of first options, an option list, a cancel TextView and a top container.
 * inflate creates the tree and passes its root to bind. bind casts the root first, then looks up
 * the four children in order and throws a NullPointerException naming the first one it can't find.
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
import androidx.gridlayout.widget.GridLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.selsavik.R;

public final class LayoutBottomSheetAnimBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same FrameLayout as rootView; bind sets it by a cast, not by an id lookup.
   */
  @NonNull
  public final FrameLayout bottomSheetRootView;

  @NonNull
  public final GridLayout firstOptionLayout;

  @NonNull
  public final TextView optionCancel;

  @NonNull
  public final LinearLayout optionLayout;

  @NonNull
  public final FrameLayout topContainer;

  private LayoutBottomSheetAnimBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout bottomSheetRootView, @NonNull GridLayout firstOptionLayout,
      @NonNull TextView optionCancel, @NonNull LinearLayout optionLayout,
      @NonNull FrameLayout topContainer) {
    this.rootView = rootView;
    this.bottomSheetRootView = bottomSheetRootView;
    this.firstOptionLayout = firstOptionLayout;
    this.optionCancel = optionCancel;
    this.optionLayout = optionLayout;
    this.topContainer = topContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomSheetAnimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomSheetAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach set to false keeps the returned view as this layout's own root. Adding it to parent
    // is left to the branch below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_bottom_sheet_anim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomSheetAnimBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that isn't a FrameLayout throws a
      // ClassCastException even when every child id is present.
      FrameLayout bottomSheetRootView = (FrameLayout) rootView;

      id = R.id.first_option_layout;
      GridLayout firstOptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstOptionLayout == null) {
        break missingId;
      }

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

      id = R.id.top_container;
      FrameLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      return new LayoutBottomSheetAnimBinding((FrameLayout) rootView, bottomSheetRootView,
          firstOptionLayout, optionCancel, optionLayout, topContainer);
    }
    // Example: with option_cancel missing, bind stops there and id stays R.id.option_cancel.
    // option_layout and top_container are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
