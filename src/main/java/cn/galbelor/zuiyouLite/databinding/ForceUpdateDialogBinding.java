/*
 * Wraps the root LinearLayout of the force_update_dialog layout and exposes four required
 * children: one ImageView and three TextViews. inflate builds the tree and hands it to bind. bind
 * looks up the four ids in a fixed order and passes them to the private constructor. The first id
 * that is not found stops the search, and bind throws NullPointerException naming that id.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.selsavik.R;

public final class ForceUpdateDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivForceUpdateClose;

  /**
   * Typed as TextView, like ivForceUpdateTitle; ivForceUpdateClose is the only ImageView here.
   * Changing the XML element type for either id makes bind throw ClassCastException.
   */
  @NonNull
  public final TextView ivForceUpdateInfo;

  @NonNull
  public final TextView ivForceUpdateTitle;

  @NonNull
  public final TextView tvForceUpdateConfirm;

  private ForceUpdateDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivForceUpdateClose, @NonNull TextView ivForceUpdateInfo,
      @NonNull TextView ivForceUpdateTitle, @NonNull TextView tvForceUpdateConfirm) {
    this.rootView = rootView;
    this.ivForceUpdateClose = ivForceUpdateClose;
    this.ivForceUpdateInfo = ivForceUpdateInfo;
    this.ivForceUpdateTitle = ivForceUpdateTitle;
    this.tvForceUpdateConfirm = tvForceUpdateConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForceUpdateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForceUpdateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root, which bind casts to
    // LinearLayout. parent must be non-null when attachToParent is true, because addView is called
    // on it.
    View root = inflater.inflate(R.layout.force_update_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForceUpdateDialogBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id is missing.
    int id;
    // Lookups run close, info, title, confirm. If info and confirm are both missing, only info is
    // reported, because the first failure ends the block.
    missingId: {
      id = R.id.iv_force_update_close;
      ImageView ivForceUpdateClose = ViewBindings.findChildViewById(rootView, id);
      if (ivForceUpdateClose == null) {
        break missingId;
      }

      id = R.id.iv_force_update_info;
      TextView ivForceUpdateInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivForceUpdateInfo == null) {
        break missingId;
      }

      id = R.id.iv_force_update_title;
      TextView ivForceUpdateTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivForceUpdateTitle == null) {
        break missingId;
      }

      id = R.id.tv_force_update_confirm;
      TextView tvForceUpdateConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvForceUpdateConfirm == null) {
        break missingId;
      }

      // Reached only when all four views were found; the root must be a LinearLayout, or this cast
      // throws ClassCastException.
      return new ForceUpdateDialogBinding((LinearLayout) rootView, ivForceUpdateClose,
          ivForceUpdateInfo, ivForceUpdateTitle, tvForceUpdateConfirm);
    }
    // getResourceName gives the full resource name of the failing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
