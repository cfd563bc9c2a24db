/*
 * Binds the indicator title layout, whose root is a RelativeLayout holding a badge view and a
 * title text. Both inflate overloads inflate the root detached, attach it by hand only when asked,
 * and pass it to bind. bind finds the crumb first and the title second; the first one missing ends
 * binding with a NullPointerException naming its id.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.BadgeTextView;

import sg.selsavik.R;

public final class ViewIndicatorTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BadgeTextView crumb;

  @NonNull
  public final AppCompatTextView title;

  private ViewIndicatorTitleBinding(@NonNull RelativeLayout rootView, @NonNull BadgeTextView crumb,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.crumb = crumb;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewIndicatorTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a parent and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewIndicatorTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view afterwards makes root the layout's own root in
    // every case.
    View root = inflater.inflate(R.layout.view_indicator_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewIndicatorTitleBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after the block it holds the id that failed.
    int id;
    missingId: {
      id = R.id.crumb;
      BadgeTextView crumb = (BadgeTextView) ViewBindings.findChildViewById(rootView, id);
      if (crumb == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after both children are found; a root that is not a RelativeLayout
      // throws ClassCastException here.
      return new ViewIndicatorTitleBinding((RelativeLayout) rootView, crumb, title);
    }
    // If both children are missing, only crumb is reported, because its lookup runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
