/*
 * Gives typed access to the festival page layout: a back view, a title text, a container frame and
 * the root frame. inflate builds the layout detached, adds it to parent only on request, then
 * passes the root to bind. bind finds each child by ID in turn and throws with the resource name
 * of the first one missing. It does not search for the root frame but takes it from rootView
 * itself.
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
public final class LayoutFestivalActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View festivalWebBack;

  @NonNull
  public final FrameLayout festivalWebContainer;

  /**
   * Refers to the same FrameLayout object as rootView, set from the cast in bind.
   */
  @NonNull
  public final FrameLayout festivalWebRoot;

  @NonNull
  public final TextView festivalWebTitle;

  private LayoutFestivalActivityBinding(@NonNull FrameLayout rootView,
      @NonNull View festivalWebBack, @NonNull FrameLayout festivalWebContainer,
      @NonNull FrameLayout festivalWebRoot, @NonNull TextView festivalWebTitle) {
    this.rootView = rootView;
    this.festivalWebBack = festivalWebBack;
    this.festivalWebContainer = festivalWebContainer;
    this.festivalWebRoot = festivalWebRoot;
    this.festivalWebTitle = festivalWebTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFestivalActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFestivalActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created unattached; when attachToParent is true it is added in the next step,
    // not by the inflater.
    View root = inflater.inflate(R.layout.layout_festival_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFestivalActivityBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to one shared error path below, carrying the
    // ID of the child that was not found.
    missingId: {
      id = R.id.festival_web_back;
      View festivalWebBack = ViewBindings.findChildViewById(rootView, id);
      if (festivalWebBack == null) {
        break missingId;
      }

      id = R.id.festival_web_container;
      FrameLayout festivalWebContainer = ViewBindings.findChildViewById(rootView, id);
      if (festivalWebContainer == null) {
        break missingId;
      }

      // The root needs no lookup because it is the view passed in. The cast throws
      // ClassCastException if the root is not a FrameLayout, before the title is checked, and it
      // leaves id unchanged.
      FrameLayout festivalWebRoot = (FrameLayout) rootView;

      id = R.id.festival_web_title;
      TextView festivalWebTitle = ViewBindings.findChildViewById(rootView, id);
      if (festivalWebTitle == null) {
        break missingId;
      }

      return new LayoutFestivalActivityBinding((FrameLayout) rootView, festivalWebBack,
          festivalWebContainer, festivalWebRoot, festivalWebTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
