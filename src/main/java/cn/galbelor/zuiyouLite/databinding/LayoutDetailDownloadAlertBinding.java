/*
 * Binds the views of the layout_detail_download_alert layout to typed fields. inflate turns the
 * layout into a view tree and passes its root to bind. bind looks up each required child by id and
 * builds the immutable holder, or throws NullPointerException naming the first id it cannot find.
 * getRoot returns the FrameLayout root, which is also exposed as downloadAlertRoot.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import sg.selsavik.R;

public final class LayoutDetailDownloadAlertBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView downloadAlertCancel;

  @NonNull
  public final TextView downloadAlertConfirm;

  /**
   * Holds the same object as rootView, because bind casts the root itself instead of looking up a
   * child.
   */
  @NonNull
  public final FrameLayout downloadAlertRoot;

  @NonNull
  public final SimpleDraweeView downloadAlertWmA;

  @NonNull
  public final SimpleDraweeView downloadAlertWmB;

  private LayoutDetailDownloadAlertBinding(@NonNull FrameLayout rootView,
      @NonNull TextView downloadAlertCancel, @NonNull TextView downloadAlertConfirm,
      @NonNull FrameLayout downloadAlertRoot, @NonNull SimpleDraweeView downloadAlertWmA,
      @NonNull SimpleDraweeView downloadAlertWmB) {
    this.rootView = rootView;
    this.downloadAlertCancel = downloadAlertCancel;
    this.downloadAlertConfirm = downloadAlertConfirm;
    this.downloadAlertRoot = downloadAlertRoot;
    this.downloadAlertWmA = downloadAlertWmA;
    this.downloadAlertWmB = downloadAlertWmB;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDetailDownloadAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must add getRoot() to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDetailDownloadAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent; parent only
    // supplies layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.layout_detail_download_alert, parent, false);
    // When attachToParent is true, parent must be non-null for addView to work.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDetailDownloadAlertBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so a break out of this block leaves id naming the missing
    // view. For example, if download_alert_confirm is absent, the cancel lookup succeeds, id is
    // then set to download_alert_confirm, and the error reports that name.
    missingId: {
      id = R.id.download_alert_cancel;
      TextView downloadAlertCancel = ViewBindings.findChildViewById(rootView, id);
      if (downloadAlertCancel == null) {
        break missingId;
      }

      id = R.id.download_alert_confirm;
      TextView downloadAlertConfirm = ViewBindings.findChildViewById(rootView, id);
      if (downloadAlertConfirm == null) {
        break missingId;
      }

      // The root must be a FrameLayout, otherwise this cast throws ClassCastException before the
      // wm_a and wm_b lookups run.
      FrameLayout downloadAlertRoot = (FrameLayout) rootView;

      id = R.id.download_alert_wm_a;
      SimpleDraweeView downloadAlertWmA = ViewBindings.findChildViewById(rootView, id);
      if (downloadAlertWmA == null) {
        break missingId;
      }

      id = R.id.download_alert_wm_b;
      SimpleDraweeView downloadAlertWmB = ViewBindings.findChildViewById(rootView, id);
      if (downloadAlertWmB == null) {
        break missingId;
      }

      return new LayoutDetailDownloadAlertBinding((FrameLayout) rootView, downloadAlertCancel,
          downloadAlertConfirm, downloadAlertRoot, downloadAlertWmA, downloadAlertWmB);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
