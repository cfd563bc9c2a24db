/*
 * Binds the layout_audio_play_wave_view layout, a LinearLayout root with four children: a wave
 * drawing view, a press listener view, a horizontal scroll view and a time label. inflate builds
 * the tree and hands it to bind, which checks for the four ids in a fixed order. It returns a
 * binding holding all of them, or throws a NullPointerException naming the first one missing. The
 * binding only stores references and adds no listeners or behaviour of its own.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.status.creator.lite.source.audio.AudioPlayWaveDrawView;
import cn.galbelor.zuiyouLite.widget.listener.PressListenerView;

import sg.selsavik.R;
public final class LayoutAudioPlayWaveViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AudioPlayWaveDrawView audioPlayWaveDraw;

  @NonNull
  public final PressListenerView audioPlayWavePress;

  @NonNull
  public final HorizontalScrollView audioPlayWaveScroll;

  @NonNull
  public final TextView audioPlayWaveTime;

  private LayoutAudioPlayWaveViewBinding(@NonNull LinearLayout rootView,
      @NonNull AudioPlayWaveDrawView audioPlayWaveDraw,
      @NonNull PressListenerView audioPlayWavePress,
      @NonNull HorizontalScrollView audioPlayWaveScroll, @NonNull TextView audioPlayWaveTime) {
    this.rootView = rootView;
    this.audioPlayWaveDraw = audioPlayWaveDraw;
    this.audioPlayWavePress = audioPlayWavePress;
    this.audioPlayWaveScroll = audioPlayWaveScroll;
    this.audioPlayWaveTime = audioPlayWaveTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAudioPlayWaveViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAudioPlayWaveViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_audio_play_wave_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAudioPlayWaveViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run draw, press, scroll, then time; with press and time both absent, the checks stop
    // at press and the message names audio_play_wave_press.
    missingId: {
      id = R.id.audio_play_wave_draw;
      AudioPlayWaveDrawView audioPlayWaveDraw = ViewBindings.findChildViewById(rootView, R.id.audio_play_wave_draw);
      if (audioPlayWaveDraw == null) {
        break missingId;
      }

      id = R.id.audio_play_wave_press;
      PressListenerView audioPlayWavePress = ViewBindings.findChildViewById(rootView, R.id.audio_play_wave_press);
      if (audioPlayWavePress == null) {
        break missingId;
      }

      id = R.id.audio_play_wave_scroll;
      // findChildViewById searches the root's descendants at any depth, so a child nested inside
      // another of these views is still found.
      HorizontalScrollView audioPlayWaveScroll = ViewBindings.findChildViewById(rootView, R.id.audio_play_wave_scroll);
      if (audioPlayWaveScroll == null) {
        break missingId;
      }

      id = R.id.audio_play_wave_time;
      TextView audioPlayWaveTime = ViewBindings.findChildViewById(rootView, R.id.audio_play_wave_time);
      if (audioPlayWaveTime == null) {
        break missingId;
      }

      // All four lookups succeeded at this point, so every field of the new binding is non-null.
      return new LayoutAudioPlayWaveViewBinding((LinearLayout) rootView, audioPlayWaveDraw,
          audioPlayWavePress, audioPlayWaveScroll, audioPlayWaveTime);
    }
    // Reached only through a break, so id names the first child not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
