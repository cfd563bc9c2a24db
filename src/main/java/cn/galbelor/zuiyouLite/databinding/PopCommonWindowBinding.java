/*
 * Binds the pop_common_window layout: a RelativeLayout root holding a LinearLayout container and a
 * RelativeLayout containerBgLayout. The inflate overloads build the tree and pass it to bind. bind
 * uses the root as alertDlgRoot and finds the two children in order. It stops with a
 * NullPointerException at the first child it cannot find.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.selsavik.R;

public final class PopCommonWindowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same RelativeLayout as rootView, since bind casts the root rather than searching for it.
   */
  @NonNull
  public final RelativeLayout alertDlgRoot;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RelativeLayout containerBgLayout;

  private PopCommonWindowBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout alertDlgRoot, @NonNull LinearLayout container,
      @NonNull RelativeLayout containerBgLayout) {
    this.rootView = rootView;
    this.alertDlgRoot = alertDlgRoot;
    this.container = container;
    this.containerBgLayout = containerBgLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopCommonWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopCommonWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent only gives layout params; attachToParent true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.pop_common_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopCommonWindowBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      // The root itself has to be a RelativeLayout, or this throws ClassCastException before
      // either lookup.
      RelativeLayout alertDlgRoot = (RelativeLayout) rootView;

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // Found even when nested deeper, since findChildViewById searches all descendants of the
      // root; if container and this id are both absent, only container is reported.
      id = R.id.containerBgLayout;
      RelativeLayout containerBgLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerBgLayout == null) {
        break missingId;
      }

      // rootView and alertDlgRoot get the same object.
      return new PopCommonWindowBinding((RelativeLayout) rootView, alertDlgRoot, container,
          containerBgLayout);
    }
    // Names whichever of container or containerBgLayout was tried last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
