/*
 * Wraps the activity_status_float_wa layout, whose only bound child is the float_alert_top_text
 * view under a FrameLayout root. inflate inflates the layout and optionally attaches it to a
 * parent, then bind looks up that one view. bind throws NullPointerException naming the ID if the
 * view is absent.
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

import sg.selsavik.R;
public final class ActivityStatusFloatWaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView floatAlertTopText;

  private ActivityStatusFloatWaBinding(@NonNull FrameLayout rootView,
      @NonNull TextView floatAlertTopText) {
    this.rootView = rootView;
    this.floatAlertTopText = floatAlertTopText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStatusFloatWaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStatusFloatWaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is called on it after
    // inflation.
    View root = inflater.inflate(R.layout.activity_status_float_wa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStatusFloatWaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, any failure message always names float_alert_top_text.
      id = R.id.float_alert_top_text;
      TextView floatAlertTopText = ViewBindings.findChildViewById(rootView, id);
      if (floatAlertTopText == null) {
        break missingId;
      }

      // rootView must be a FrameLayout, or this cast throws ClassCastException.
      return new ActivityStatusFloatWaBinding((FrameLayout) rootView, floatAlertTopText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
