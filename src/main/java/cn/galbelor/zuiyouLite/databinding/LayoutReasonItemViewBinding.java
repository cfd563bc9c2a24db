/*
 * Binds one reason row, an icon next to a text, under a LinearLayout root. Inflate creates the
 * root and passes it to bind. Bind resolves both children and keeps them alongside the root. If
 * either id is not found, bind throws with that id's resource name, so both fields are non-null
 * once a binding exists.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.selsavik.R;
public final class LayoutReasonItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView reasonIcon;

  @NonNull
  public final TextView reasonText;

  private LayoutReasonItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView reasonIcon, @NonNull TextView reasonText) {
    this.rootView = rootView;
    this.reasonIcon = reasonIcon;
    this.reasonText = reasonText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReasonItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReasonItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the row root itself, with layout params from parent;
    // the flag below decides attaching and requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_reason_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReasonItemViewBinding bind(@NonNull View rootView) {
    int id;
    // The icon is looked up first; if both views are absent, only reason_icon appears in the
    // error.
    missingId: {
      id = R.id.reason_icon;
      ImageView reasonIcon = ViewBindings.findChildViewById(rootView, id);
      if (reasonIcon == null) {
        break missingId;
      }

      id = R.id.reason_text;
      TextView reasonText = ViewBindings.findChildViewById(rootView, id);
      if (reasonText == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new LayoutReasonItemViewBinding((LinearLayout) rootView, reasonIcon, reasonText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
