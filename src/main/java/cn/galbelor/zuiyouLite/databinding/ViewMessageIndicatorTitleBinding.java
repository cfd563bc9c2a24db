/*
 * Binds the view_message_indicator_title layout, whose RelativeLayout root holds a BadgeTextView
 * badge and an AppCompatTextView title. Both inflate overloads create a detached root and hand it
 * to bind. bind finds each child by id and throws a NullPointerException naming the first missing
 * one; otherwise it wraps the root and children in an immutable holder.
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
public final class ViewMessageIndicatorTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BadgeTextView crumb;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Only bind calls this, so both public fields are non-null once an instance exists.
   */
  private ViewMessageIndicatorTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull BadgeTextView crumb, @NonNull AppCompatTextView title) {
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
  public static ViewMessageIndicatorTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMessageIndicatorTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach false even when attachToParent is true; the root is added
    // afterwards so that the returned view is the root, not the parent.
    View root = inflater.inflate(R.layout.view_message_indicator_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMessageIndicatorTitleBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // crumb is looked up before title, so if both are absent the error names crumb.
      id = R.id.crumb;
      BadgeTextView crumb = ViewBindings.findChildViewById(rootView, id);
      if (crumb == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ViewMessageIndicatorTitleBinding((RelativeLayout) rootView, crumb, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
