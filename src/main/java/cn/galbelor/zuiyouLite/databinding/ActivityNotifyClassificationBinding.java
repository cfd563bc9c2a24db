/*
 * Binds the activity_notify_classification layout: a LinearLayout root holding a NotifyToolbarView
 * and a FrameLayout with the id fragment. inflate builds the tree and passes its root to bind.
 * bind finds both children by id and throws, naming the first absent one, before anything is
 * constructed.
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

import cn.galbelor.zuiyouLite.widget.NotifyToolbarView;

import sg.selsavik.R;
public final class ActivityNotifyClassificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragment;

  @NonNull
  public final NotifyToolbarView notifyToolbar;

  private ActivityNotifyClassificationBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragment, @NonNull NotifyToolbarView notifyToolbar) {
    this.rootView = rootView;
    this.fragment = fragment;
    this.notifyToolbar = notifyToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotifyClassificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotifyClassificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params during inflation. It is used for addView
    // only when attachToParent is true, which requires it to be non-null.
    View root = inflater.inflate(R.layout.activity_notify_classification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotifyClassificationBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.fragment;
      // fragment is looked up before notify_toolbar, so when both are absent the message names
      // fragment only.
      FrameLayout fragment = ViewBindings.findChildViewById(rootView, id);
      if (fragment == null) {
        break missingId;
      }

      id = R.id.notify_toolbar;
      NotifyToolbarView notifyToolbar = ViewBindings.findChildViewById(rootView, id);
      if (notifyToolbar == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Any other root type throws ClassCastException here, after
      // both children were found.
      return new ActivityNotifyClassificationBinding((LinearLayout) rootView, fragment,
          notifyToolbar);
    }
    // For example, a layout without notify_toolbar leaves id at R.id.notify_toolbar, and the
    // exception message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
