/*
 * Wraps the view tree of the view_select_sd_dlg layout, holding its root FrameLayout and two child
 * views found by id. Both inflate overloads lead to bind, which looks up each required child in
 * turn and either builds the binding or throws, naming the first id it could not find. Instances
 * are made only through bind, since the constructor is private.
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

public final class ViewSelectSdDlgBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout alertDlgFrame;

  @NonNull
  public final LinearLayout llContent;

  private ViewSelectSdDlgBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout alertDlgFrame, @NonNull LinearLayout llContent) {
    this.rootView = rootView;
    this.alertDlgFrame = alertDlgFrame;
    this.llContent = llContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSelectSdDlgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSelectSdDlgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it. Inflating with attach set
    // to false makes the call return the layout root rather than the parent, so attaching is done
    // by hand below.
    View root = inflater.inflate(R.layout.view_select_sd_dlg, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSelectSdDlgBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.alertDlgFrame;
      FrameLayout alertDlgFrame = ViewBindings.findChildViewById(rootView, id);
      if (alertDlgFrame == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      return new ViewSelectSdDlgBinding((FrameLayout) rootView, alertDlgFrame, llContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
