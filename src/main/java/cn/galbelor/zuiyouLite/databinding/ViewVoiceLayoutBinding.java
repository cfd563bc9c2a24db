/*
 * Binds the view_voice_layout layout, exposing its RelativeLayout root and five children: a
 * RelativeLayout, three AppCompatTextViews and a FrameLayout. Both inflate overloads go through
 * bind, which resolves the children in a fixed order (move_up_notify, notify, record_status,
 * status_container, time_status) and builds the binding only when all five are found. The first
 * lookup that returns null ends the chain, and the method throws a NullPointerException carrying
 * that id's resource name, so later ids are never checked.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.selsavik.R;

public final class ViewVoiceLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout moveUpNotify;

  @NonNull
  public final AppCompatTextView notify;

  @NonNull
  public final AppCompatTextView recordStatus;

  @NonNull
  public final FrameLayout statusContainer;

  @NonNull
  public final AppCompatTextView timeStatus;

  private ViewVoiceLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout moveUpNotify, @NonNull AppCompatTextView notify,
      @NonNull AppCompatTextView recordStatus, @NonNull FrameLayout statusContainer,
      @NonNull AppCompatTextView timeStatus) {
    this.rootView = rootView;
    this.moveUpNotify = moveUpNotify;
    this.notify = notify;
    this.recordStatus = recordStatus;
    this.statusContainer = statusContainer;
    this.timeStatus = timeStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVoiceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVoiceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching afterwards keeps the returned view as the
    // layout root that bind needs.
    View root = inflater.inflate(R.layout.view_voice_layout, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVoiceLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.move_up_notify;
      RelativeLayout moveUpNotify = ViewBindings.findChildViewById(rootView, id);
      if (moveUpNotify == null) {
        break missingId;
      }

      id = R.id.notify;
      AppCompatTextView notify = ViewBindings.findChildViewById(rootView, id);
      if (notify == null) {
        break missingId;
      }

      id = R.id.record_status;
      AppCompatTextView recordStatus = ViewBindings.findChildViewById(rootView, id);
      if (recordStatus == null) {
        break missingId;
      }

      id = R.id.status_container;
      FrameLayout statusContainer = ViewBindings.findChildViewById(rootView, id);
      if (statusContainer == null) {
        break missingId;
      }

      // If, say, status_container was found but time_status is not, id still equals time_status's
      // id when the block is left, and that name ends up in the message.
      id = R.id.time_status;
      AppCompatTextView timeStatus = ViewBindings.findChildViewById(rootView, id);
      if (timeStatus == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new ViewVoiceLayoutBinding((RelativeLayout) rootView, moveUpNotify, notify,
          recordStatus, statusContainer, timeStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
