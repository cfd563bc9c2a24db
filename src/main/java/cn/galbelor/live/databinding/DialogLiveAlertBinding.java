/*
 * Exposes the live-alert dialog's root and its four TextViews (title, message, ok, cancel) as
 * public final fields. Every path to an instance runs through bind. bind reuses the root as
 * rvLiveContextMenu and looks up the four TextViews by id in a fixed order. Any absent TextView
 * makes bind throw a NullPointerException naming its resource, so a returned binding is fully
 * populated.
 */
package cn.galbelor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.live.R;

@SuppressWarnings("ALL")
public final class DialogLiveAlertBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView and getRoot(); no separate view id is checked for it.
   */
  @NonNull
  public final ConstraintLayout rvLiveContextMenu;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvTitle;

  private DialogLiveAlertBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rvLiveContextMenu, @NonNull TextView tvCancel,
      @NonNull TextView tvMessage, @NonNull TextView tvOk, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rvLiveContextMenu = rvLiveContextMenu;
    this.tvCancel = tvCancel;
    this.tvMessage = tvMessage;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params during inflation. Attaching is a separate addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_live_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveAlertBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root layout itself is the context menu container
      ConstraintLayout rvLiveContextMenu = (ConstraintLayout) rootView;

      // The root cast above is the first step, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any id is looked up.
      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogLiveAlertBinding((ConstraintLayout) rootView, rvLiveContextMenu, tvCancel,
          tvMessage, tvOk, tvTitle);
    }
    // Example: if tv_ok is absent, tv_cancel and tv_message pass, id is R.id.tv_ok at the break,
    // and getResourceName turns it into the full name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
