/*
 * Wraps the inflated top-bar layout and keeps typed references to its back image and publish text,
 * so callers reach them without repeated lookups. Both inflate overloads load the layout resource
 * and pass the new view to bind. bind finds each required child by id, checks that it is present
 * and builds the instance. bind can also be called on a view inflated elsewhere, but that view's
 * root must be a FrameLayout or the cast in bind throws.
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

public final class LayoutEditLiteTopBarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView editLiteTopBack;

  @NonNull
  public final TextView editLiteTopPublish;

  private LayoutEditLiteTopBarBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView editLiteTopBack, @NonNull TextView editLiteTopPublish) {
    this.rootView = rootView;
    this.editLiteTopBack = editLiteTopBack;
    this.editLiteTopPublish = editLiteTopPublish;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEditLiteTopBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEditLiteTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always passed as false, because attaching here would make inflate return parent
    // instead of the new root, and bind would then cast the wrong view. The parent is still used
    // to build the root's layout params, and addView below does the attach, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_edit_lite_top_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEditLiteTopBarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.edit_lite_top_back;
      ImageView editLiteTopBack = ViewBindings.findChildViewById(rootView, id);
      if (editLiteTopBack == null) {
        break missingId;
      }

      id = R.id.edit_lite_top_publish;
      TextView editLiteTopPublish = ViewBindings.findChildViewById(rootView, id);
      if (editLiteTopPublish == null) {
        break missingId;
      }

      return new LayoutEditLiteTopBarBinding((FrameLayout) rootView, editLiteTopBack,
          editLiteTopPublish);
    }
    // getResourceName gives the package:type/entry form, so the message reads like
    // package:id/edit_lite_top_back when the back image is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
