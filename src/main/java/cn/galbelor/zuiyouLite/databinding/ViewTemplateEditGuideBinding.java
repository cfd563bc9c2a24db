/*
 * Holds the view_template_edit_guide layout's FrameLayout root and its two ImageView children.
 * Callers either inflate a fresh tree, optionally attaching it to a parent, or bind an existing
 * tree. Both paths reach bind, which fetches guide_step1 and then guide_step2, and throws a
 * NullPointerException naming whichever id is missing first.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.selsavik.R;

public final class ViewTemplateEditGuideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView guideStep1;

  @NonNull
  public final ImageView guideStep2;

  private ViewTemplateEditGuideBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView guideStep1, @NonNull ImageView guideStep2) {
    this.rootView = rootView;
    this.guideStep1 = guideStep1;
    this.guideStep2 = guideStep2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTemplateEditGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTemplateEditGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root layout params taken from parent,
    // while the call still returns the layout root that bind expects.
    View root = inflater.inflate(R.layout.view_template_edit_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTemplateEditGuideBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.guide_step1;
      ImageView guideStep1 = ViewBindings.findChildViewById(rootView, id);
      if (guideStep1 == null) {
        break missingId;
      }

      id = R.id.guide_step2;
      ImageView guideStep2 = ViewBindings.findChildViewById(rootView, id);
      if (guideStep2 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new ViewTemplateEditGuideBinding((FrameLayout) rootView, guideStep1, guideStep2);
    }
    // getResourceName turns the stored int id into its full resource name, of the form
    // package:id/guide_step2 when the second lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
