/*
 * Binds the pop_list layout: a LinearLayout root with one LinearLayout child called container. The
 * inflate overloads build the tree and hand it to bind. bind uses the root both as rootView and as
 * alertDlgRoot, and looks up only container.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.selsavik.R;

public final class PopListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the root itself; bind fills it by casting rootView.
   */
  @NonNull
  public final LinearLayout alertDlgRoot;

  @NonNull
  public final LinearLayout container;

  private PopListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout alertDlgRoot,
      @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.alertDlgRoot = alertDlgRoot;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only gives layout params; a separate addView attaches
    // the view and needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      // findChildViewById skips the root, so the root is cast directly; this throws if it is not a
      // LinearLayout.
      LinearLayout alertDlgRoot = (LinearLayout) rootView;

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // One view fills both rootView and alertDlgRoot.
      return new PopListBinding((LinearLayout) rootView, alertDlgRoot, container);
    }
    // Only container can be missing here, so it is the only id this message can name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
