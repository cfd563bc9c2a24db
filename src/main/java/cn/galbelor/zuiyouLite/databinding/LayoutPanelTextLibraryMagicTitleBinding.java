/*
 * Gives typed access to the views of the panel text library magic title layout: a FrameLayout root
 * holding one TextView. Both inflate overloads end in bind, which looks the title up by id and
 * either builds the holder or throws with the resource name of the id it could not find.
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

public final class LayoutPanelTextLibraryMagicTitleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView panelTextLibraryTitle;

  private LayoutPanelTextLibraryMagicTitleBinding(@NonNull FrameLayout rootView,
      @NonNull TextView panelTextLibraryTitle) {
    this.rootView = rootView;
    this.panelTextLibraryTitle = panelTextLibraryTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPanelTextLibraryMagicTitleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPanelTextLibraryMagicTitleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false here, so the parent only supplies layout params;
    // attaching is done below with addView. A true flag with a null parent fails at that call.
    View root = inflater.inflate(R.layout.layout_panel_text_library_magic_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPanelTextLibraryMagicTitleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.panel_text_library_title;
      TextView panelTextLibraryTitle = ViewBindings.findChildViewById(rootView, id);
      if (panelTextLibraryTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if bind is given a root that is not a FrameLayout.
      return new LayoutPanelTextLibraryMagicTitleBinding((FrameLayout) rootView,
          panelTextLibraryTitle);
    }
    // Reached only through break, so id still holds the failed lookup and the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
