/*
 * Gives typed access to the children of the percent progress hub layout, including the
 * CirclePercentProgress widget and the text views beside it. An instance comes from inflate, which
 * builds the layout and forwards its root to bind, or from bind called on a root inflated
 * elsewhere. bind succeeds only if all five children exist and the root is a FrameLayout;
 * otherwise it throws before any instance is built. The binding only holds references, and
 * updating the shown progress is left to callers through these fields.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.progress.CirclePercentProgress;

import sg.selsavik.R;

public final class ViewSdPercentProgressHubBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final AppCompatTextView downloading;

  @NonNull
  public final AppCompatTextView loginTip;

  @NonNull
  public final AppCompatTextView percent;

  /**
   * findChildViewById is typed generically, so if a view of another class carries this ID, bind
   * fails with ClassCastException at the assignment.
   */
  @NonNull
  public final CirclePercentProgress percentProgress;

  private ViewSdPercentProgressHubBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView close, @NonNull AppCompatTextView downloading,
      @NonNull AppCompatTextView loginTip, @NonNull AppCompatTextView percent,
      @NonNull CirclePercentProgress percentProgress) {
    this.rootView = rootView;
    this.close = close;
    this.downloading = downloading;
    this.loginTip = loginTip;
    this.percent = percent;
    this.percentProgress = percentProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSdPercentProgressHubBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the root is inflated unattached and without parent
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSdPercentProgressHubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and the optional attach happens below through addView, so
    // the bound root is the inflated FrameLayout rather than the parent.
    View root = inflater.inflate(R.layout.view_sd_percent_progress_hub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSdPercentProgressHubBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so after a break id identifies the child that returned
    // null. For example, with close present but downloading absent, the exception names
    // downloading.
    missingId: {
      id = R.id.close;
      AppCompatImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.downloading;
      AppCompatTextView downloading = ViewBindings.findChildViewById(rootView, id);
      if (downloading == null) {
        break missingId;
      }

      id = R.id.login_tip;
      AppCompatTextView loginTip = ViewBindings.findChildViewById(rootView, id);
      if (loginTip == null) {
        break missingId;
      }

      id = R.id.percent;
      AppCompatTextView percent = ViewBindings.findChildViewById(rootView, id);
      if (percent == null) {
        break missingId;
      }

      id = R.id.percent_progress;
      CirclePercentProgress percentProgress = ViewBindings.findChildViewById(rootView, id);
      if (percentProgress == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all children are found, so a root of the wrong
      // type surfaces as ClassCastException rather than as an absent view.
      return new ViewSdPercentProgressHubBinding((FrameLayout) rootView, close, downloading,
          loginTip, percent, percentProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
