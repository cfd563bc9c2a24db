/*
 * Finds the SoundWavePlayerView's two wave views, duration label, play button and downloading
 * indicator under source and stores them in its fields, then nulls them again on unbind. The
 * target reference doubles as the state flag: unbind clears it first, so calling unbind twice
 * throws an IllegalStateException.
 */
package cn.galbelor.zuiyouLite.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.galbelor.zuiyouLite.R;

public class SoundWavePlayerView_ViewBinding implements Unbinder {
  private SoundWavePlayerView target;

  @UiThread
  public SoundWavePlayerView_ViewBinding(SoundWavePlayerView target, View source) {
    this.target = target;

    // Each required lookup throws an IllegalStateException quoting the field text when its id is
    // missing under source.
    target.soundWaveViewS = Utils.findRequiredViewAsType(source, R.id.soundWaveView_s, "field 'soundWaveViewS'", SoundWaveView.class);
    target.soundWaveViewB = Utils.findRequiredViewAsType(source, R.id.soundWaveView, "field 'soundWaveViewB'", SoundWaveView.class);
    target.durationTextView = Utils.findRequiredViewAsType(source, R.id.duration, "field 'durationTextView'", TextView.class);
    target.btn_soundwaveplayer_play = Utils.findRequiredViewAsType(source, R.id.btn_soundwaveplayer_play, "field 'btn_soundwaveplayer_play'", ImageView.class);
    // vDownloading only has to be a View, so no type is checked.
    target.vDownloading = Utils.findRequiredView(source, R.id.vDownloading, "field 'vDownloading'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SoundWavePlayerView target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.soundWaveViewS = null;
    target.soundWaveViewB = null;
    target.durationTextView = null;
    target.btn_soundwaveplayer_play = null;
    target.vDownloading = null;
  }
}
