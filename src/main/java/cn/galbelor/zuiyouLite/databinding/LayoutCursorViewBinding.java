/*
 * Binds the cursor view layout, a FrameLayout root holding one plain View with the ID cursor_line.
 * inflate loads the layout and may attach it to a parent; bind requires that child and otherwise
 * throws a NullPointerException naming it.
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

public final class LayoutCursorViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View cursorLine;

  private LayoutCursorViewBinding(@NonNull FrameLayout rootView, @NonNull View cursorLine) {
    this.rootView = rootView;
    this.cursorLine = cursorLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCursorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCursorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that root is the inflated view; the parent is used for layout params
    // only.
    View root = inflater.inflate(R.layout.layout_cursor_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCursorViewBinding bind(@NonNull View rootView) {
    int id;
    // Only one lookup happens, so a failure here always reports cursor_line.
    missingId: {
      id = R.id.cursor_line;
      View cursorLine = ViewBindings.findChildViewById(rootView, id);
      if (cursorLine == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a FrameLayout.
      return new LayoutCursorViewBinding((FrameLayout) rootView, cursorLine);
    }
    // getResourceName turns the failing ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
