/*
 * Binds the dialog_check_sheet layout: a FrameLayout root with a single required LinearLayout
 * under the vgActionContainer id. Both inflate overloads end in bind. bind returns the binding
 * only if that child is found, and otherwise throws a NullPointerException naming it.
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
public final class DialogCheckSheetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout vgActionContainer;

  private DialogCheckSheetBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout vgActionContainer) {
    this.rootView = rootView;
    this.vgActionContainer = vgActionContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCheckSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCheckSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params here. Attaching happens below, and it needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_check_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCheckSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup searches below the root, so the id must belong to a child view. A null result
      // means the layout lacks it.
      LinearLayout vgActionContainer = ViewBindings.findChildViewById(rootView, R.id.vgActionContainer);
      if (vgActionContainer == null) {
        id = R.id.vgActionContainer;
        break missingId;
      }

      // The cast comes after the lookup, so a wrong root type throws ClassCastException only once
      // the child was found.
      return new DialogCheckSheetBinding((FrameLayout) rootView, vgActionContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
