/*
 * Holds typed references to the views of the view_login_progress_hub layout. An inflate call
 * builds the view tree and passes its root to bind, which looks up the progress image, progress
 * text and hub container by id and stores them in final fields. bind throws a NullPointerException
 * naming the first id it cannot find, so a binding object exists only when every child is present.
 * The root must be a FrameLayout, since bind casts it.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.selsavik.R;
public final class ViewLoginProgressHubBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivProgress;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final LinearLayout viewProgressHub;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private ViewLoginProgressHubBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivProgress,
      @NonNull TextView tvProgress, @NonNull LinearLayout viewProgressHub) {
    this.rootView = rootView;
    this.ivProgress = ivProgress;
    this.tvProgress = tvProgress;
    this.viewProgressHub = viewProgressHub;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoginProgressHubBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the returned root is detached and the caller must add it
    // to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoginProgressHubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and adds the root by hand afterwards, so the returned view
    // is the layout root rather than the parent; parent, if given, only supplies layout params.
    // Passing attachToParent true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_login_progress_hub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoginProgressHubBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Lookups run in field order, so the first missing view is the one reported even when several
    // are absent.
    missingId: {
      id = R.id.iv_progress;
      ImageView ivProgress = ViewBindings.findChildViewById(rootView, id);
      if (ivProgress == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.viewProgressHub;
      LinearLayout viewProgressHub = ViewBindings.findChildViewById(rootView, id);
      if (viewProgressHub == null) {
        break missingId;
      }

      // A root that is not a FrameLayout makes this cast throw ClassCastException even when all
      // children are found.
      return new ViewLoginProgressHubBinding((FrameLayout) rootView, ivProgress, tvProgress,
          viewProgressHub);
    }
    // getResourceName turns the int id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
