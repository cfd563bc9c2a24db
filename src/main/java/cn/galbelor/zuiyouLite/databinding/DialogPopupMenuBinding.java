/*
 * Binds the dialog_popup_menu layout, exposing its FrameLayout root and two nested LinearLayouts.
 * bind checks menu_anim_layout, then menu_container, and reuses the root as menuLayout, so only
 * those two children can cause the missing-view exception.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.selsavik.R;

public final class DialogPopupMenuBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout menuAnimLayout;

  @NonNull
  public final LinearLayout menuContainer;

  /**
   * Holds the root FrameLayout itself, set by a cast in bind rather than by an id lookup.
   */
  @NonNull
  public final FrameLayout menuLayout;

  private DialogPopupMenuBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout menuAnimLayout, @NonNull LinearLayout menuContainer,
      @NonNull FrameLayout menuLayout) {
    this.rootView = rootView;
    this.menuAnimLayout = menuAnimLayout;
    this.menuContainer = menuContainer;
    this.menuLayout = menuLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPopupMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, supplies layout params; addView attaches the view only if
   * attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static DialogPopupMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_popup_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPopupMenuBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.menu_anim_layout;
      LinearLayout menuAnimLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuAnimLayout == null) {
        break missingId;
      }

      id = R.id.menu_container;
      LinearLayout menuContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuContainer == null) {
        break missingId;
      }

      // The root serves as menuLayout, so both this cast and the one below fail with
      // ClassCastException if the root is not a FrameLayout.
      FrameLayout menuLayout = (FrameLayout) rootView;

      return new DialogPopupMenuBinding((FrameLayout) rootView, menuAnimLayout, menuContainer,
          menuLayout);
    }
    // Only reached through a break, so id is the first child that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
