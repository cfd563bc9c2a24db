/*
 * Wires ActivitySelectCover's four view fields to their views by id and clears them on unbind. The
 * one-argument constructor uses the window's decor view as the lookup root. The required-view
 * lookups are used for every field.
 */
package cn.galbelor.zuiyouLite.ui.publish.selectvideo;


import butterknife.internal.Utils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.galbelor.zuiyouLite.ui.publish.edit.VideoFrameSeekBar;

import sg.selsavik.R;

public class ActivitySelectCover_ViewBinding implements Unbinder {
  private ActivitySelectCover target;

  @UiThread
  public ActivitySelectCover_ViewBinding(ActivitySelectCover target) {
    // The decor view is the whole window, so any view in the layout is found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivitySelectCover_ViewBinding(ActivitySelectCover target, View source) {
    this.target = target;

    target.close = Utils.findRequiredView(source, R.id.select_cover_close, "field 'close'");
    target.ok = Utils.findRequiredView(source, R.id.select_cover_ok, "field 'ok'");
    target.mVideoFrameImage = Utils.findRequiredViewAsType(source, R.id.video_frame, "field 'mVideoFrameImage'", ImageView.class);
    target.mVideoFrameSeekBar = Utils.findRequiredViewAsType(source, R.id.video_frame_seekbar, "field 'mVideoFrameSeekBar'", VideoFrameSeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivitySelectCover target = this.target;
    // Unbinding is allowed only once, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the activity reference first means a repeated call fails at the check above.
    this.target = null;

    target.close = null;
    target.ok = null;
    target.mVideoFrameImage = null;
    target.mVideoFrameSeekBar = null;
  }
}
