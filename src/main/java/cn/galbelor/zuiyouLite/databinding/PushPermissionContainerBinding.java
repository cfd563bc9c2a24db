/*
 * Binds the push_permission_container layout: a LinearLayout root holding a Button, an ImageView
 * and two TextViews, found by ID. inflate builds the tree and passes it to bind. bind looks up the
 * four required views in order and builds a binding only when all are present; otherwise it
 * throws, naming the first ID it could not find.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.selsavik.R;

public final class PushPermissionContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView title;

  private PushPermissionContainerBinding(@NonNull LinearLayout rootView, @NonNull Button btnOk,
      @NonNull ImageView close, @NonNull TextView desc, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.close = close;
    this.desc = desc;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PushPermissionContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PushPermissionContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given here only so the inflater can build matching layout params; attaching
    // happens in the addView call, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.push_permission_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PushPermissionContainerBinding bind(@NonNull View rootView) {
    // id always holds the ID currently being looked up, so after a break it still names the view
    // that was missing.
    int id;
    // A break skips the return and falls through to the error path below, so the first absent view
    // stops the search.
    missingId: {
      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new PushPermissionContainerBinding((LinearLayout) rootView, btnOk, close, desc, title);
    }
    // Example: if btn_ok and close are found but desc is absent, id still equals R.id.desc, so the
    // message ends with desc's full resource name and title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
