/*
 * Links FragEditAudioServer's indicator and pager fields to the views with matching ids in the
 * inflated layout, and fails if either view is missing or has another type. unbind sets both
 * fields to null, and calling it again after the target is cleared throws IllegalStateException.
 */
package cn.galbelor.zuiyouLite.status.creator.lite.source.audio.server;


import butterknife.internal.Utils;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import cn.galbelor.zuiyouLite.widget.indicator.MagicIndicator;

import sg.selsavik.R;

public class FragEditAudioServer_ViewBinding implements Unbinder {
  public FragEditAudioServer target;

  @UiThread
  public FragEditAudioServer_ViewBinding(FragEditAudioServer target, View source) {
    this.target = target;

    target.indicator = Utils.findRequiredViewAsType(source, R.id.edit_audio_server_indicator, "field 'indicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.edit_audio_server_view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragEditAudioServer target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicator = null;
    target.viewPager = null;
  }
}
