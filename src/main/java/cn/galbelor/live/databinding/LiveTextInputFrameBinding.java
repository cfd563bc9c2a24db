/*
 * Gives typed access to the text input frame layout. Its FrameLayout root holds a
 * KPSwitchFSPanelFrameLayout placeholder, an ObservedLayoutLinearLayout edit container and a top
 * placeholder view. Both inflate overloads go through bind, which checks the three ids in turn and
 * throws a NullPointerException with the resource name of the first absent one.
 */
package cn.galbelor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.dreamtobe.kpswitch.widget.KPSwitchFSPanelFrameLayout;
import cn.galbelor.live.R;
import cn.galbelor.live.ui.widgets.views.ObservedLayoutLinearLayout;

public final class LiveTextInputFrameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as KPSwitchFSPanelFrameLayout, so the layout element under live_kp_panel_placeholder
   * must be that class or a subclass for bind to succeed.
   */
  @NonNull
  public final KPSwitchFSPanelFrameLayout liveKpPanelPlaceholder;

  @NonNull
  public final ObservedLayoutLinearLayout viewEditContainer;

  /**
   * Typed only as View; bind asks nothing of it beyond being present.
   */
  @NonNull
  public final View viewTextInputTopPlaceholder;

  private LiveTextInputFrameBinding(@NonNull FrameLayout rootView,
      @NonNull KPSwitchFSPanelFrameLayout liveKpPanelPlaceholder,
      @NonNull ObservedLayoutLinearLayout viewEditContainer,
      @NonNull View viewTextInputTopPlaceholder) {
    this.rootView = rootView;
    this.liveKpPanelPlaceholder = liveKpPanelPlaceholder;
    this.viewEditContainer = viewEditContainer;
    this.viewTextInputTopPlaceholder = viewTextInputTopPlaceholder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveTextInputFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveTextInputFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_text_input_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the freshly inflated root whether or not it was attached, so a missing id
    // surfaces here as the same NullPointerException.
    return bind(root);
  }

  @NonNull
  public static LiveTextInputFrameBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in 'id'.
    int id;
    missingId: {
      id = R.id.live_kp_panel_placeholder;
      KPSwitchFSPanelFrameLayout liveKpPanelPlaceholder = rootView.findViewById(id);
      if (liveKpPanelPlaceholder == null) {
        break missingId;
      }

      id = R.id.view_edit_container;
      ObservedLayoutLinearLayout viewEditContainer = rootView.findViewById(id);
      if (viewEditContainer == null) {
        break missingId;
      }

      id = R.id.view_text_input_top_placeholder;
      View viewTextInputTopPlaceholder = rootView.findViewById(id);
      if (viewTextInputTopPlaceholder == null) {
        break missingId;
      }

      return new LiveTextInputFrameBinding((FrameLayout) rootView, liveKpPanelPlaceholder,
          viewEditContainer, viewTextInputTopPlaceholder);
    }
    // getResourceName turns the numeric id back into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
