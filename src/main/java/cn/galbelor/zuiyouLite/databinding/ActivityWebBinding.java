/*
 * Binds the activity_web layout, whose RelativeLayout root holds an action bar, a divider and a
 * web container. Besides the private root behind getRoot, the root also appears as the public
 * rootView field. Both hold the same object, because bind passes the cast root for each. bind
 * finds the three children by id and throws a NullPointerException naming the first one missing.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.selsavik.R;

public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final FrameLayout actionBar;

  @NonNull
  public final View divider;

  /**
   * The same RelativeLayout as rootLayout, not a separate child.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout webContainer;

  private ActivityWebBinding(@NonNull RelativeLayout rootLayout, @NonNull FrameLayout actionBar,
      @NonNull View divider, @NonNull RelativeLayout rootView,
      @NonNull FrameLayout webContainer) {
    this.rootLayout = rootLayout;
    this.actionBar = actionBar;
    this.divider = divider;
    this.rootView = rootView;
    this.webContainer = webContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the return value as the layout root; attaching, if requested, happens next and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.action_bar;
      FrameLayout actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      // Declared as a plain View, so any view type with this id binds.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root itself is cast and reused for the rootView field instead of being looked up by
      // id, so this step never breaks out.
      RelativeLayout rootView0 = (RelativeLayout) rootView;

      id = R.id.webContainer;
      FrameLayout webContainer = ViewBindings.findChildViewById(rootView, id);
      if (webContainer == null) {
        break missingId;
      }

      // rootView0 and the first argument are the same object, so rootLayout and rootView end up
      // equal.
      return new ActivityWebBinding((RelativeLayout) rootView, actionBar, divider, rootView0,
          webContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
