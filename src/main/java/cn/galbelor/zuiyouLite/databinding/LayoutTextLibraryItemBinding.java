/*
 * Wraps the text-library item layout, a FrameLayout root holding one TextView. Both inflate
 * overloads inflate layout_text_library_item and end in bind, which casts the root and finds the
 * TextView by ID, throwing when it is absent.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.selsavik.R;

public final class LayoutTextLibraryItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout panelTextLibraryItemRoot;

  @NonNull
  public final TextView panelTextLibraryItemText;

  private LayoutTextLibraryItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout panelTextLibraryItemRoot, @NonNull TextView panelTextLibraryItemText) {
    this.rootView = rootView;
    this.panelTextLibraryItemRoot = panelTextLibraryItemRoot;
    this.panelTextLibraryItemText = panelTextLibraryItemText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTextLibraryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTextLibraryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView after inflation so that the FrameLayout root, not the
    // parent, reaches bind. A true value needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_text_library_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTextLibraryItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      // panelTextLibraryItemRoot is the root view itself, so it comes from a cast, not a lookup.
      // The cast runs first, so a root that is not a FrameLayout fails with ClassCastException
      // before the text lookup.
      FrameLayout panelTextLibraryItemRoot = (FrameLayout) rootView;

      id = R.id.panel_text_library_item_text;
      TextView panelTextLibraryItemText = ViewBindings.findChildViewById(rootView, id);
      if (panelTextLibraryItemText == null) {
        break missingId;
      }

      return new LayoutTextLibraryItemBinding((FrameLayout) rootView, panelTextLibraryItemRoot,
          panelTextLibraryItemText);
    }
    // Only the text lookup can break out, so id here is always R.id.panel_text_library_item_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
