/*
 * Binds a layout that pairs a MagicIndicator with a ViewPager under a LinearLayout root and gives
 * callers both as final fields. Whichever inflate overload is used, bind verifies the indicator
 * first and the pager second. A binding object therefore exists only when both views are present.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.galbelor.zuiyouLite.widget.indicator.MagicIndicator;

import sg.selsavik.R;

public final class LayoutPanelEditTextLibraryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MagicIndicator editTextLibraryIndicator;

  @NonNull
  public final ViewPager editTextLibraryPager;

  private LayoutPanelEditTextLibraryBinding(@NonNull LinearLayout rootView,
      @NonNull MagicIndicator editTextLibraryIndicator, @NonNull ViewPager editTextLibraryPager) {
    this.rootView = rootView;
    this.editTextLibraryIndicator = editTextLibraryIndicator;
    this.editTextLibraryPager = editTextLibraryPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPanelEditTextLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, the only combination in which a null
    // parent is valid.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPanelEditTextLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout params only; attaching is deferred to addView so the returned
    // view stays the layout's root.
    View root = inflater.inflate(R.layout.layout_panel_edit_text_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPanelEditTextLibraryBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // If the indicator lookup fails, the pager is never searched, and id stays at
    // R.id.edit_text_library_indicator for the message below.
    missingId: {
      id = R.id.edit_text_library_indicator;
      MagicIndicator editTextLibraryIndicator = ViewBindings.findChildViewById(rootView, id);
      if (editTextLibraryIndicator == null) {
        break missingId;
      }

      id = R.id.edit_text_library_pager;
      ViewPager editTextLibraryPager = ViewBindings.findChildViewById(rootView, id);
      if (editTextLibraryPager == null) {
        break missingId;
      }

      // Both views were found; the root must be a LinearLayout or the cast throws
      // ClassCastException.
      return new LayoutPanelEditTextLibraryBinding((LinearLayout) rootView,
          editTextLibraryIndicator, editTextLibraryPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
