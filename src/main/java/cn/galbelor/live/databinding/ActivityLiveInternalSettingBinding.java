/*
 * Binds the internal live settings layout, a NestedScrollView holding edit fields, switches and
 * labels for publish, play, stream and payment options. inflate creates the tree and passes it to
 * bind, which looks up each of the 21 views by id in a fixed order. bind either builds the binding
 * or throws for the first view it cannot find. The binding only stores the views and sets no
 * values on them.
 */
package cn.galbelor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.live.R;

public final class ActivityLiveInternalSettingBinding implements ViewBinding {

  /**
   * Kept private and exposed only through getRoot.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each public final field is set once in the constructor and is non-null after a successful
   * bind.
   */
  @NonNull
  public final EditText edtGooglePay;

  @NonNull
  public final EditText edtLivePublishBitrateSetting;

  @NonNull
  public final EditText edtLivePublishFrameSetting;

  @NonNull
  public final EditText edtTvLivePlayUrl;

  @NonNull
  public final Switch switchLiveBeauty;

  @NonNull
  public final Switch switchLiveCdnStream;

  @NonNull
  public final Switch switchLivePlayStream;

  @NonNull
  public final Switch switchLivePublishDecoderSetting;

  @NonNull
  public final Switch switchLivePublishEncoderSetting;

  @NonNull
  public final Switch switchLiveStream;

  /**
   * Declared as a TextView despite the switch prefix, and looked up as one in bind.
   */
  @NonNull
  public final TextView switchLiveStreamDebugTips;

  @NonNull
  public final Switch switchPublishTrafficControl;

  @NonNull
  public final Switch switchPublishTrafficControlAdaptiveFps;

  @NonNull
  public final Switch switchPublishTrafficControlAdaptiveResolution;

  @NonNull
  public final TextView tvGooglePay;

  @NonNull
  public final TextView tvLibVersionInfo;

  @NonNull
  public final TextView tvLivePlayUrl;

  @NonNull
  public final TextView tvLivePublishBackResolutionSetting;

  @NonNull
  public final TextView tvLivePublishBitrateSetting;

  @NonNull
  public final TextView tvLivePublishFrameSetting;

  @NonNull
  public final TextView tvLivePublishFrontResolutionSetting;

  /**
   * Arguments are positional and many share a type, so swapping two in the bind call still
   * compiles but binds the wrong views.
   */
  private ActivityLiveInternalSettingBinding(@NonNull NestedScrollView rootView,
      @NonNull EditText edtGooglePay, @NonNull EditText edtLivePublishBitrateSetting,
      @NonNull EditText edtLivePublishFrameSetting, @NonNull EditText edtTvLivePlayUrl,
      @NonNull Switch switchLiveBeauty, @NonNull Switch switchLiveCdnStream,
      @NonNull Switch switchLivePlayStream, @NonNull Switch switchLivePublishDecoderSetting,
      @NonNull Switch switchLivePublishEncoderSetting, @NonNull Switch switchLiveStream,
      @NonNull TextView switchLiveStreamDebugTips, @NonNull Switch switchPublishTrafficControl,
      @NonNull Switch switchPublishTrafficControlAdaptiveFps,
      @NonNull Switch switchPublishTrafficControlAdaptiveResolution, @NonNull TextView tvGooglePay,
      @NonNull TextView tvLibVersionInfo, @NonNull TextView tvLivePlayUrl,
      @NonNull TextView tvLivePublishBackResolutionSetting,
      @NonNull TextView tvLivePublishBitrateSetting,
      @NonNull TextView tvLivePublishFrameSetting,
      @NonNull TextView tvLivePublishFrontResolutionSetting) {
    this.rootView = rootView;
    this.edtGooglePay = edtGooglePay;
    this.edtLivePublishBitrateSetting = edtLivePublishBitrateSetting;
    this.edtLivePublishFrameSetting = edtLivePublishFrameSetting;
    this.edtTvLivePlayUrl = edtTvLivePlayUrl;
    this.switchLiveBeauty = switchLiveBeauty;
    this.switchLiveCdnStream = switchLiveCdnStream;
    this.switchLivePlayStream = switchLivePlayStream;
    this.switchLivePublishDecoderSetting = switchLivePublishDecoderSetting;
    this.switchLivePublishEncoderSetting = switchLivePublishEncoderSetting;
    this.switchLiveStream = switchLiveStream;
    this.switchLiveStreamDebugTips = switchLiveStreamDebugTips;
    this.switchPublishTrafficControl = switchPublishTrafficControl;
    this.switchPublishTrafficControlAdaptiveFps = switchPublishTrafficControlAdaptiveFps;
    this.switchPublishTrafficControlAdaptiveResolution = switchPublishTrafficControlAdaptiveResolution;
    this.tvGooglePay = tvGooglePay;
    this.tvLibVersionInfo = tvLibVersionInfo;
    this.tvLivePlayUrl = tvLivePlayUrl;
    this.tvLivePublishBackResolutionSetting = tvLivePublishBackResolutionSetting;
    this.tvLivePublishBitrateSetting = tvLivePublishBitrateSetting;
    this.tvLivePublishFrameSetting = tvLivePublishFrameSetting;
    this.tvLivePublishFrontResolutionSetting = tvLivePublishFrontResolutionSetting;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the NestedScrollView that was passed to bind, not any of the child views.
    return rootView;
  }

  @NonNull
  public static ActivityLiveInternalSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveInternalSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only and is added to explicitly, so it must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_live_internal_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveInternalSettingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and stop at the first null, so when several views are missing
    // only the first one's name is reported.
    missingId: {
      id = R.id.edt_google_pay;
      // findViewById searches rootView and its descendants; its generic result is cast to EditText
      // on assignment, so a view of another type under this id throws ClassCastException rather
      // than the missing-view error.
      EditText edtGooglePay = rootView.findViewById(id);
      if (edtGooglePay == null) {
        break missingId;
      }

      id = R.id.edt_live_publish_bitrate_setting;
      EditText edtLivePublishBitrateSetting = rootView.findViewById(id);
      if (edtLivePublishBitrateSetting == null) {
        break missingId;
      }

      id = R.id.edt_live_publish_frame_setting;
      EditText edtLivePublishFrameSetting = rootView.findViewById(id);
      if (edtLivePublishFrameSetting == null) {
        break missingId;
      }

      id = R.id.edt_tv_live_play_url;
      EditText edtTvLivePlayUrl = rootView.findViewById(id);
      if (edtTvLivePlayUrl == null) {
        break missingId;
      }

      // Each Switch lookup follows the same rule: a null result aborts the whole bind, since every
      // field is declared non-null.
      id = R.id.switch_live_beauty;
      Switch switchLiveBeauty = rootView.findViewById(id);
      if (switchLiveBeauty == null) {
        break missingId;
      }

      id = R.id.switch_live_cdn_stream;
      Switch switchLiveCdnStream = rootView.findViewById(id);
      if (switchLiveCdnStream == null) {
        break missingId;
      }

      id = R.id.switch_live_play_stream;
      Switch switchLivePlayStream = rootView.findViewById(id);
      if (switchLivePlayStream == null) {
        break missingId;
      }

      id = R.id.switch_live_publish_decoder_setting;
      Switch switchLivePublishDecoderSetting = rootView.findViewById(id);
      if (switchLivePublishDecoderSetting == null) {
        break missingId;
      }

      id = R.id.switch_live_publish_encoder_setting;
      Switch switchLivePublishEncoderSetting = rootView.findViewById(id);
      if (switchLivePublishEncoderSetting == null) {
        break missingId;
      }

      id = R.id.switch_live_stream;
      Switch switchLiveStream = rootView.findViewById(id);
      if (switchLiveStream == null) {
        break missingId;
      }

      id = R.id.switch_live_stream_debug_tips;
      // Fetched as a TextView; a Switch under this id would also be accepted because Switch is a
      // TextView subclass.
      TextView switchLiveStreamDebugTips = rootView.findViewById(id);
      if (switchLiveStreamDebugTips == null) {
        break missingId;
      }

      // The traffic-control switch and its two adaptive switches are looked up independently; bind
      // enforces no relation between them.
      id = R.id.switch_publish_traffic_control;
      Switch switchPublishTrafficControl = rootView.findViewById(id);
      if (switchPublishTrafficControl == null) {
        break missingId;
      }

      id = R.id.switch_publish_traffic_control_adaptive_fps;
      Switch switchPublishTrafficControlAdaptiveFps = rootView.findViewById(id);
      if (switchPublishTrafficControlAdaptiveFps == null) {
        break missingId;
      }

      id = R.id.switch_publish_traffic_control_adaptive_resolution;
      Switch switchPublishTrafficControlAdaptiveResolution = rootView.findViewById(id);
      if (switchPublishTrafficControlAdaptiveResolution == null) {
        break missingId;
      }

      id = R.id.tv_google_pay;
      TextView tvGooglePay = rootView.findViewById(id);
      if (tvGooglePay == null) {
        break missingId;
      }

      id = R.id.tv_lib_version_info;
      TextView tvLibVersionInfo = rootView.findViewById(id);
      if (tvLibVersionInfo == null) {
        break missingId;
      }

      // This label is distinct from the edtTvLivePlayUrl field found earlier; both ids are
      // required.
      id = R.id.tv_live_play_url;
      TextView tvLivePlayUrl = rootView.findViewById(id);
      if (tvLivePlayUrl == null) {
        break missingId;
      }

      // Back and front resolution settings are bound only as TextViews; unlike bitrate and frame,
      // they have no EditText in this binding.
      id = R.id.tv_live_publish_back_resolution_setting;
      TextView tvLivePublishBackResolutionSetting = rootView.findViewById(id);
      if (tvLivePublishBackResolutionSetting == null) {
        break missingId;
      }

      id = R.id.tv_live_publish_bitrate_setting;
      TextView tvLivePublishBitrateSetting = rootView.findViewById(id);
      if (tvLivePublishBitrateSetting == null) {
        break missingId;
      }

      id = R.id.tv_live_publish_frame_setting;
      TextView tvLivePublishFrameSetting = rootView.findViewById(id);
      if (tvLivePublishFrameSetting == null) {
        break missingId;
      }

      // Last lookup; getting past this check means all 21 views were found.
      id = R.id.tv_live_publish_front_resolution_setting;
      TextView tvLivePublishFrontResolutionSetting = rootView.findViewById(id);
      if (tvLivePublishFrontResolutionSetting == null) {
        break missingId;
      }

      // Casts the root to NestedScrollView, which throws ClassCastException if the layout's top
      // view is of another type.
      return new ActivityLiveInternalSettingBinding((NestedScrollView) rootView, edtGooglePay,
          edtLivePublishBitrateSetting, edtLivePublishFrameSetting, edtTvLivePlayUrl,
          switchLiveBeauty, switchLiveCdnStream, switchLivePlayStream,
          switchLivePublishDecoderSetting, switchLivePublishEncoderSetting, switchLiveStream,
          switchLiveStreamDebugTips, switchPublishTrafficControl,
          switchPublishTrafficControlAdaptiveFps, switchPublishTrafficControlAdaptiveResolution,
          tvGooglePay, tvLibVersionInfo, tvLivePlayUrl, tvLivePublishBackResolutionSetting,
          tvLivePublishBitrateSetting, tvLivePublishFrameSetting,
          tvLivePublishFrontResolutionSetting);
    }
    // getResourceName turns the numeric id left by the break into a readable resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException, an unchecked exception, so callers of bind and inflate get no
    // compile-time warning.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
