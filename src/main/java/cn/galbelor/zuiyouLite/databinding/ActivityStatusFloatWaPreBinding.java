/*
 * Holds typed references to the views of the activity_status_float_wa_pre layout, whose root is a
 * FrameLayout. Either inflate overload builds the layout and hands its root to bind. bind looks up
 * each required child by id in a fixed order and stops at the first one that is absent, throwing
 * with that id's resource name. The resulting object cannot change: every field is set once in the
 * private constructor, and getRoot returns the same root that bind received.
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

import cn.galbelor.zuiyouLite.widget.publisher.TouchListenerView;

import sg.selsavik.R;
public final class ActivityStatusFloatWaPreBinding implements ViewBinding {
  /**
   * The view that bind received, cast to FrameLayout; statusFloatWaRoot below holds this same
   * object.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TouchListenerView statusFloatWaBack;

  @NonNull
  public final LinearLayout statusFloatWaGuide;

  @NonNull
  public final ImageView statusFloatWaGuideClose;

  @NonNull
  public final TextView statusFloatWaGuideHide;

  @NonNull
  public final ImageView statusFloatWaGuideWa;

  /**
   * Not looked up by id: bind fills it by casting the root, so it is always the same instance as
   * rootView.
   */
  @NonNull
  public final FrameLayout statusFloatWaRoot;

  @NonNull
  public final LinearLayout statusFloatWaShow;

  @NonNull
  public final ImageView statusFloatWaShowClose;

  @NonNull
  public final ImageView statusFloatWaShowWa;

  private ActivityStatusFloatWaPreBinding(@NonNull FrameLayout rootView,
      @NonNull TouchListenerView statusFloatWaBack, @NonNull LinearLayout statusFloatWaGuide,
      @NonNull ImageView statusFloatWaGuideClose, @NonNull TextView statusFloatWaGuideHide,
      @NonNull ImageView statusFloatWaGuideWa, @NonNull FrameLayout statusFloatWaRoot,
      @NonNull LinearLayout statusFloatWaShow, @NonNull ImageView statusFloatWaShowClose,
      @NonNull ImageView statusFloatWaShowWa) {
    this.rootView = rootView;
    this.statusFloatWaBack = statusFloatWaBack;
    this.statusFloatWaGuide = statusFloatWaGuide;
    this.statusFloatWaGuideClose = statusFloatWaGuideClose;
    this.statusFloatWaGuideHide = statusFloatWaGuideHide;
    this.statusFloatWaGuideWa = statusFloatWaGuideWa;
    this.statusFloatWaRoot = statusFloatWaRoot;
    this.statusFloatWaShow = statusFloatWaShow;
    this.statusFloatWaShowClose = statusFloatWaShowClose;
    this.statusFloatWaShowWa = statusFloatWaShowWa;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityStatusFloatWaPreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater even when attachToParent is true, so the parent only supplies
   * layout params during inflation. The view is then attached by addView before binding, which
   * means bind gets the inflated root rather than the parent. A true attachToParent needs a
   * non-null parent, or addView throws.
   */
  @NonNull
  public static ActivityStatusFloatWaPreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_status_float_wa_pre, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an already inflated view. The root must be a FrameLayout, otherwise the casts throw
   * ClassCastException.
   */
  @NonNull
  public static ActivityStatusFloatWaPreBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    // Lookups run in the order written. Once a child is missing, the children after it are never
    // searched, so only the earliest absent view is reported.
    missingId: {
      id = R.id.status_float_wa_back;
      TouchListenerView statusFloatWaBack = ViewBindings.findChildViewById(rootView, id);
      if (statusFloatWaBack == null) {
        break missingId;
      }

      id = R.id.status_float_wa_guide;
      LinearLayout statusFloatWaGuide = ViewBindings.findChildViewById(rootView, id);
      if (statusFloatWaGuide == null) {
        break missingId;
      }

      id = R.id.status_float_wa_guide_close;
      ImageView statusFloatWaGuideClose = ViewBindings.findChildViewById(rootView, id);
      if (statusFloatWaGuideClose == null) {
        break missingId;
      }

      id = R.id.status_float_wa_guide_hide;
      TextView statusFloatWaGuideHide = ViewBindings.findChildViewById(rootView, id);
      if (statusFloatWaGuideHide == null) {
        break missingId;
      }

      id = R.id.status_float_wa_guide_wa;
      ImageView statusFloatWaGuideWa = ViewBindings.findChildViewById(rootView, id);
      if (statusFloatWaGuideWa == null) {
        break missingId;
      }

      // The root is cast rather than searched, because the child lookup covers only descendants of
      // rootView and never rootView itself. This cast runs before the status_float_wa_show
      // lookups.
      FrameLayout statusFloatWaRoot = (FrameLayout) rootView;

      id = R.id.status_float_wa_show;
      LinearLayout statusFloatWaShow = ViewBindings.findChildViewById(rootView, id);
      if (statusFloatWaShow == null) {
        break missingId;
      }

      id = R.id.status_float_wa_show_close;
      ImageView statusFloatWaShowClose = ViewBindings.findChildViewById(rootView, id);
      if (statusFloatWaShowClose == null) {
        break missingId;
      }

      id = R.id.status_float_wa_show_wa;
      ImageView statusFloatWaShowWa = ViewBindings.findChildViewById(rootView, id);
      if (statusFloatWaShowWa == null) {
        break missingId;
      }

      return new ActivityStatusFloatWaPreBinding((FrameLayout) rootView, statusFloatWaBack,
          statusFloatWaGuide, statusFloatWaGuideClose, statusFloatWaGuideHide, statusFloatWaGuideWa,
          statusFloatWaRoot, statusFloatWaShow, statusFloatWaShowClose, statusFloatWaShowWa);
    }
    // Turns the numeric id into its full resource name in package:id/entry form, for example one
    // ending in id/status_float_wa_show. The message then names the layout child instead of a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
