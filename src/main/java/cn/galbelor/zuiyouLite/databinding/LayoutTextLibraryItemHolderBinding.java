/*
 * Binds the text-library holder layout, a FrameLayout root with one TextView child, to typed
 * fields. inflate creates the tree from layout_text_library_item_holder, and bind finds the child
 * by ID or throws.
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

public final class LayoutTextLibraryItemHolderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView textLibraryItemContent;

  private LayoutTextLibraryItemHolderBinding(@NonNull FrameLayout rootView,
      @NonNull TextView textLibraryItemContent) {
    this.rootView = rootView;
    this.textLibraryItemContent = textLibraryItemContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTextLibraryItemHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTextLibraryItemHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the FrameLayout root rather than the parent because attaching is left to addView.
    // parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.layout_text_library_item_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTextLibraryItemHolderBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // There is a single lookup, so the only failure is text_library_item_content being absent,
    // which is reported by its resource name below.
    missingId: {
      id = R.id.text_library_item_content;
      TextView textLibraryItemContent = ViewBindings.findChildViewById(rootView, id);
      if (textLibraryItemContent == null) {
        break missingId;
      }

      // The root is cast after the lookup, so a root that is not a FrameLayout passes the lookup
      // and then throws ClassCastException.
      return new LayoutTextLibraryItemHolderBinding((FrameLayout) rootView, textLibraryItemContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
