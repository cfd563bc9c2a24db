/*
 * Binds the report layout's views, under a RelativeLayout root, to typed fields. These are a
 * navigation bar with a back image, a background container, a progress area with an image and a
 * text, and a frame container. alertDlgRoot is the root itself rather than a child found by id.
 * The inflate overloads always end in bind. bind looks up the seven children in a fixed order and
 * builds the object only when all exist. Otherwise it throws an exception naming the first absent
 * id.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.selsavik.R;

public final class PopReportotherBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the same object as rootView, since bind assigns the root to both.
   */
  @NonNull
  public final RelativeLayout alertDlgRoot;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RelativeLayout containerBgLayout;

  @NonNull
  public final ImageView imageProgress;

  @NonNull
  public final RelativeLayout navBar;

  @NonNull
  public final TextView textProgress;

  @NonNull
  public final LinearLayout viewProgressHub;

  @NonNull
  public final FrameLayout webContainer;

  /**
   * Private, so the only way in is bind, after every child lookup has returned non-null.
   */
  private PopReportotherBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout alertDlgRoot, @NonNull ImageView back,
      @NonNull RelativeLayout containerBgLayout, @NonNull ImageView imageProgress,
      @NonNull RelativeLayout navBar, @NonNull TextView textProgress,
      @NonNull LinearLayout viewProgressHub, @NonNull FrameLayout webContainer) {
    this.rootView = rootView;
    this.alertDlgRoot = alertDlgRoot;
    this.back = back;
    this.containerBgLayout = containerBgLayout;
    this.imageProgress = imageProgress;
    this.navBar = navBar;
    this.textProgress = textProgress;
    this.viewProgressHub = viewProgressHub;
    this.webContainer = webContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopReportotherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopReportotherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only provides layout params. Attaching is done separately, so bind
    // always receives the layout root.
    View root = inflater.inflate(R.layout.pop_reportother, parent, false);
    // attachToParent true requires a non-null parent, because addView on null throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopReportotherBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so the error can name the missing one.
    int id;
    missingId: {
      // This cast runs before any lookup. A root that is not a RelativeLayout throws
      // ClassCastException before any missing-view check can happen.
      RelativeLayout alertDlgRoot = (RelativeLayout) rootView;

      id = R.id.back;
      // A null result means no descendant has this id and control jumps to the error path. The
      // remaining six lookups follow the same rule.
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.containerBgLayout;
      RelativeLayout containerBgLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerBgLayout == null) {
        break missingId;
      }

      id = R.id.imageProgress;
      ImageView imageProgress = ViewBindings.findChildViewById(rootView, id);
      if (imageProgress == null) {
        break missingId;
      }

      id = R.id.nav_bar;
      RelativeLayout navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.textProgress;
      TextView textProgress = ViewBindings.findChildViewById(rootView, id);
      if (textProgress == null) {
        break missingId;
      }

      id = R.id.viewProgressHub;
      LinearLayout viewProgressHub = ViewBindings.findChildViewById(rootView, id);
      if (viewProgressHub == null) {
        break missingId;
      }

      id = R.id.webContainer;
      FrameLayout webContainer = ViewBindings.findChildViewById(rootView, id);
      if (webContainer == null) {
        break missingId;
      }

      // Each argument has passed its null check. The constructor order must match the parameter
      // list, because several arguments share a type and a swap would still compile.
      return new PopReportotherBinding((RelativeLayout) rootView, alertDlgRoot, back,
          containerBgLayout, imageProgress, navBar, textProgress, viewProgressHub, webContainer);
    }
    // id holds the lookup that broke out. For example, if back and webContainer are both missing,
    // id is R.id.back, so only that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
