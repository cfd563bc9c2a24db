/*
 * Wraps a CardView inflated from layout_export_guide and exposes three of its TextView children,
 * bt_ganti, bt_update and title, as final fields. Both inflate overloads end in bind. bind looks
 * each child up by id in that order and stops at the first one that is absent, reporting it by
 * resource name in a NullPointerException.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.selsavik.R;

public final class LayoutCalvoTiaBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView btGanti;

  @NonNull
  public final TextView btUpdate;

  @NonNull
  public final TextView title;

  private LayoutCalvoTiaBinding(@NonNull CardView rootView, @NonNull TextView btGanti,
      @NonNull TextView btUpdate, @NonNull TextView title) {
    this.rootView = rootView;
    this.btGanti = btGanti;
    this.btUpdate = btUpdate;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCalvoTiaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCalvoTiaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view. The add happens just below only when asked, so attachToParent true
    // needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.layout_export_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCalvoTiaBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break out of this block leaves it holding the first id
    // not found. For example, if bt_ganti exists but bt_update does not, the message names
    // bt_update.
    missingId: {
      id = R.id.bt_ganti;
      TextView btGanti = ViewBindings.findChildViewById(rootView, id);
      if (btGanti == null) {
        break missingId;
      }

      id = R.id.bt_update;
      TextView btUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btUpdate == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a CardView.
      return new LayoutCalvoTiaBinding((CardView) rootView, btGanti, btUpdate, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
