/*
 * Holds typed references to the views of the activity_status_float_wa_next layout. These are a top
 * text view, a TouchListenerView, a guide group and a show group (each with its own close, fb and
 * wa images), and the root itself. inflate inflates the layout, optionally attaches it, and calls
 * bind. bind looks up each child in declared order and throws on the first absent ID. The root is
 * taken directly from rootView rather than looked up, so the binding exposes it both as
 * statusFloatFbRoot and through getRoot.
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
public final class ActivityStatusFloatWaNextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This view uses the same ID as the single view bound by ActivityStatusFloatWaBinding. Each
   * binding searches only under its own root, so the two lookups do not interfere.
   */
  @NonNull
  public final TextView floatAlertTopText;

  /**
   * TouchListenerView is a project widget. bind's typed assignment requires the view with this ID
   * to be of that class.
   */
  @NonNull
  public final TouchListenerView statusFloatFbBack;

  @NonNull
  public final LinearLayout statusFloatFbGuide;

  @NonNull
  public final ImageView statusFloatFbGuideClose;

  @NonNull
  public final ImageView statusFloatFbGuideFb;

  @NonNull
  public final TextView statusFloatFbGuideHide;

  @NonNull
  public final ImageView statusFloatFbGuideWa;

  /**
   * This is the same object as rootView and getRoot(), not a separate child view.
   */
  @NonNull
  public final FrameLayout statusFloatFbRoot;

  @NonNull
  public final LinearLayout statusFloatFbShow;

  @NonNull
  public final ImageView statusFloatFbShowClose;

  @NonNull
  public final ImageView statusFloatFbShowFb;

  @NonNull
  public final ImageView statusFloatFbShowWa;

  /**
   * The constructor is private, so bind is the only source of instances, and it passes only views
   * already checked for non-null.
   */
  private ActivityStatusFloatWaNextBinding(@NonNull FrameLayout rootView,
      @NonNull TextView floatAlertTopText, @NonNull TouchListenerView statusFloatFbBack,
      @NonNull LinearLayout statusFloatFbGuide, @NonNull ImageView statusFloatFbGuideClose,
      @NonNull ImageView statusFloatFbGuideFb, @NonNull TextView statusFloatFbGuideHide,
      @NonNull ImageView statusFloatFbGuideWa, @NonNull FrameLayout statusFloatFbRoot,
      @NonNull LinearLayout statusFloatFbShow, @NonNull ImageView statusFloatFbShowClose,
      @NonNull ImageView statusFloatFbShowFb, @NonNull ImageView statusFloatFbShowWa) {
    this.rootView = rootView;
    this.floatAlertTopText = floatAlertTopText;
    this.statusFloatFbBack = statusFloatFbBack;
    this.statusFloatFbGuide = statusFloatFbGuide;
    this.statusFloatFbGuideClose = statusFloatFbGuideClose;
    this.statusFloatFbGuideFb = statusFloatFbGuideFb;
    this.statusFloatFbGuideHide = statusFloatFbGuideHide;
    this.statusFloatFbGuideWa = statusFloatFbGuideWa;
    this.statusFloatFbRoot = statusFloatFbRoot;
    this.statusFloatFbShow = statusFloatFbShow;
    this.statusFloatFbShowClose = statusFloatFbShowClose;
    this.statusFloatFbShowFb = statusFloatFbShowFb;
    this.statusFloatFbShowWa = statusFloatFbShowWa;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStatusFloatWaNextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStatusFloatWaNextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the layout root is returned. parent must be non-null when
    // attachToParent is true, because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_status_float_wa_next, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStatusFloatWaNextBinding bind(@NonNull View rootView) {
    int id;
    // On a break, control skips the return and reaches the throw after the block, with id holding
    // the failed lookup's ID.
    missingId: {
      id = R.id.float_alert_top_text;
      TextView floatAlertTopText = ViewBindings.findChildViewById(rootView, id);
      if (floatAlertTopText == null) {
        break missingId;
      }

      id = R.id.status_float_fb_back;
      TouchListenerView statusFloatFbBack = ViewBindings.findChildViewById(rootView, id);
      if (statusFloatFbBack == null) {
        break missingId;
      }

      id = R.id.status_float_fb_guide;
      LinearLayout statusFloatFbGuide = ViewBindings.findChildViewById(rootView, id);
      if (statusFloatFbGuide == null) {
        break missingId;
      }

      id = R.id.status_float_fb_guide_close;
      ImageView statusFloatFbGuideClose = ViewBindings.findChildViewById(rootView, id);
      if (statusFloatFbGuideClose == null) {
        break missingId;
      }

      id = R.id.status_float_fb_guide_fb;
      ImageView statusFloatFbGuideFb = ViewBindings.findChildViewById(rootView, id);
      if (statusFloatFbGuideFb == null) {
        break missingId;
      }

      id = R.id.status_float_fb_guide_hide;
      TextView statusFloatFbGuideHide = ViewBindings.findChildViewById(rootView, id);
      if (statusFloatFbGuideHide == null) {
        break missingId;
      }

      id = R.id.status_float_fb_guide_wa;
      ImageView statusFloatFbGuideWa = ViewBindings.findChildViewById(rootView, id);
      if (statusFloatFbGuideWa == null) {
        break missingId;
      }

      // No lookup happens here: the root is the view itself, so it can never be reported missing,
      // and id is left unchanged. The cast runs mid-sequence, so a non-FrameLayout root throws
      // ClassCastException before the show views are checked.
      FrameLayout statusFloatFbRoot = (FrameLayout) rootView;

      id = R.id.status_float_fb_show;
      LinearLayout statusFloatFbShow = ViewBindings.findChildViewById(rootView, id);
      if (statusFloatFbShow == null) {
        break missingId;
      }

      id = R.id.status_float_fb_show_close;
      ImageView statusFloatFbShowClose = ViewBindings.findChildViewById(rootView, id);
      if (statusFloatFbShowClose == null) {
        break missingId;
      }

      id = R.id.status_float_fb_show_fb;
      ImageView statusFloatFbShowFb = ViewBindings.findChildViewById(rootView, id);
      if (statusFloatFbShowFb == null) {
        break missingId;
      }

      id = R.id.status_float_fb_show_wa;
      ImageView statusFloatFbShowWa = ViewBindings.findChildViewById(rootView, id);
      if (statusFloatFbShowWa == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as statusFloatFbRoot, so both fields
      // refer to the same view.
      return new ActivityStatusFloatWaNextBinding((FrameLayout) rootView, floatAlertTopText,
          statusFloatFbBack, statusFloatFbGuide, statusFloatFbGuideClose, statusFloatFbGuideFb,
          statusFloatFbGuideHide, statusFloatFbGuideWa, statusFloatFbRoot, statusFloatFbShow,
          statusFloatFbShowClose, statusFloatFbShowFb, statusFloatFbShowWa);
    }
    // Example: if status_float_fb_show_close is missing, the eight earlier lookups and the root
    // cast succeed. id then equals R.id.status_float_fb_show_close, and the message ends with that
    // ID's resource name. The fb and wa show images are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
