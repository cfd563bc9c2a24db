/*
 * Binds the common toolbar layout, a FrameLayout root holding four image views and three text
 * views. inflate loads the layout and may add it to a parent; bind looks up all seven children by
 * ID and stores them in final fields for callers to set text, icons or visibility. If any ID is
 * absent, bind throws a NullPointerException naming the first one missing in lookup order, so
 * every toolbar layout used with this class must define all seven.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.selsavik.R;

public final class LayoutCommonToolbarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView navDot;

  @NonNull
  public final ImageView navFeedback;

  @NonNull
  public final ImageView toolbarIconLeft;

  @NonNull
  public final ImageView toolbarIconRight;

  @NonNull
  public final TextView toolbarTextRight;

  @NonNull
  public final TextView toolbarTitleLeft;

  @NonNull
  public final TextView toolbarTitleMiddle;

  private LayoutCommonToolbarBinding(@NonNull FrameLayout rootView, @NonNull ImageView navDot,
      @NonNull ImageView navFeedback, @NonNull ImageView toolbarIconLeft,
      @NonNull ImageView toolbarIconRight, @NonNull TextView toolbarTextRight,
      @NonNull TextView toolbarTitleLeft, @NonNull TextView toolbarTitleMiddle) {
    this.rootView = rootView;
    this.navDot = navDot;
    this.navFeedback = navFeedback;
    this.toolbarIconLeft = toolbarIconLeft;
    this.toolbarIconRight = toolbarIconRight;
    this.toolbarTextRight = toolbarTextRight;
    this.toolbarTitleLeft = toolbarTitleLeft;
    this.toolbarTitleMiddle = toolbarTitleMiddle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; attaching is left to the addView below.
    View root = inflater.inflate(R.layout.layout_common_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonToolbarBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is nav_dot, nav_feedback, toolbar_icon_left, toolbar_icon_right,
    // toolbar_text_right, toolbar_title_left, toolbar_title_middle. Each miss breaks out with id
    // set to that entry.
    missingId: {
      id = R.id.nav_dot;
      // Declared as ImageView, so the view with this ID must be an ImageView or a subclass,
      // otherwise the assignment fails with ClassCastException.
      ImageView navDot = ViewBindings.findChildViewById(rootView, id);
      if (navDot == null) {
        break missingId;
      }

      id = R.id.nav_feedback;
      ImageView navFeedback = ViewBindings.findChildViewById(rootView, id);
      if (navFeedback == null) {
        break missingId;
      }

      id = R.id.toolbar_icon_left;
      ImageView toolbarIconLeft = ViewBindings.findChildViewById(rootView, id);
      if (toolbarIconLeft == null) {
        break missingId;
      }

      id = R.id.toolbar_icon_right;
      ImageView toolbarIconRight = ViewBindings.findChildViewById(rootView, id);
      if (toolbarIconRight == null) {
        break missingId;
      }

      id = R.id.toolbar_text_right;
      TextView toolbarTextRight = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTextRight == null) {
        break missingId;
      }

      id = R.id.toolbar_title_left;
      TextView toolbarTitleLeft = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleLeft == null) {
        break missingId;
      }

      id = R.id.toolbar_title_middle;
      TextView toolbarTitleMiddle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleMiddle == null) {
        break missingId;
      }

      // All seven views were found; the cast requires the root to be a FrameLayout.
      return new LayoutCommonToolbarBinding((FrameLayout) rootView, navDot, navFeedback,
          toolbarIconLeft, toolbarIconRight, toolbarTextRight, toolbarTitleLeft,
          toolbarTitleMiddle);
    }
    // For example, if only toolbar_title_left and toolbar_title_middle are missing, the break
    // happens at toolbar_title_left, so id equals R.id.toolbar_title_left and the message names
    // that one alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
