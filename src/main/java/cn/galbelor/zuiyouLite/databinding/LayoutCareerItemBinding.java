/*
 * Binds the career item layout, a LinearLayout root with one TextView, so callers set the item
 * text through careerItemText. inflate builds the tree and bind resolves the single child.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.selsavik.R;

public final class LayoutCareerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView careerItemText;

  private LayoutCareerItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView careerItemText) {
    this.rootView = rootView;
    this.careerItemText = careerItemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCareerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCareerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false, so root is this layout's top view. The parent, if any, only shapes its
    // layout params until addView below.
    View root = inflater.inflate(R.layout.layout_career_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCareerItemBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.career_item_text;
      TextView careerItemText = ViewBindings.findChildViewById(rootView, id);
      if (careerItemText == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after career_item_text is found. A missing text view
      // throws a NullPointerException naming career_item_text instead.
      return new LayoutCareerItemBinding((LinearLayout) rootView, careerItemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
