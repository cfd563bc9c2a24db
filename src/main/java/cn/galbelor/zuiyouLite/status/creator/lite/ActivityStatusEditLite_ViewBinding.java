/*
 * Binds the editor screen's views into the fields of an ActivityStatusEditLite and later clears
 * them. The constructor looks up each layout id in the given source view and assigns the result to
 * the matching target field, checking the type where the field is not a plain View. unbind nulls
 * the same fields so the activity no longer holds its views. The constructor must run before any
 * code reads these fields, and unbind may run only once per binding.
 */
package cn.galbelor.zuiyouLite.status.creator.lite;


import butterknife.internal.Utils;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.galbelor.zuiyouLite.status.creator.lite.widget.EditLiteAudioCutView;
import cn.galbelor.zuiyouLite.status.creator.lite.widget.EditLiteBottomOperate;
import cn.galbelor.zuiyouLite.status.creator.lite.widget.EditLiteCenterSeek;
import cn.galbelor.zuiyouLite.status.creator.lite.widget.EditLiteExportProgressView;
import cn.galbelor.zuiyouLite.status.creator.lite.widget.EditLiteLocation;
import cn.galbelor.zuiyouLite.status.creator.lite.widget.EditLiteTopBar;
import cn.galbelor.zuiyouLite.status.creator.lite.widget.EditLiteVideoCutView;
import cn.galbelor.zuiyouLite.status.creator.lite.widget.EditLiteVideoOperateView;
import cn.galbelor.zuiyouLite.status.creator.lite.widget.TemplateEditGuideView;

import com.solvevio.sauron.graphics.layer.Scene;

import sg.selsavik.R;

public class ActivityStatusEditLite_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind; a null value means the bindings were
   * already cleared.
   */
  public ActivityStatusEditLite target;

  /**
   * Every lookup is required, so a layout without one of these ids, or with a view of another
   * type, fails here, and the description string names the field in the error.
   */
  @UiThread
  public ActivityStatusEditLite_ViewBinding(ActivityStatusEditLite target, View source) {
    this.target = target;

    // rootLayout and changeVolumnView are kept as plain View, so no type check is made for them.
    target.rootLayout = Utils.findRequiredView(source, R.id.edit_lite_linear_root, "field 'rootLayout'");
    target.topBar = Utils.findRequiredViewAsType(source, R.id.edit_lite_top_bar, "field 'topBar'", EditLiteTopBar.class);
    target.centerSeek = Utils.findRequiredViewAsType(source, R.id.edit_lite_seek, "field 'centerSeek'", EditLiteCenterSeek.class);
    target.videoCutView = Utils.findRequiredViewAsType(source, R.id.edit_lite_video_cut, "field 'videoCutView'", EditLiteVideoCutView.class);
    target.audioCutView = Utils.findRequiredViewAsType(source, R.id.edit_lite_audio_cut, "field 'audioCutView'", EditLiteAudioCutView.class);
    target.bottomOperate = Utils.findRequiredViewAsType(source, R.id.edit_lite_operate, "field 'bottomOperate'", EditLiteBottomOperate.class);
    target.videoOperateView = Utils.findRequiredViewAsType(source, R.id.edit_lite_video_operate, "field 'videoOperateView'", EditLiteVideoOperateView.class);
    target.scene = Utils.findRequiredViewAsType(source, R.id.edit_lite_scene, "field 'scene'", Scene.class);
    target.locationView = Utils.findRequiredViewAsType(source, R.id.edit_lite_location_view, "field 'locationView'", EditLiteLocation.class);
    target.exportProgressView = Utils.findRequiredViewAsType(source, R.id.edit_lite_export_view, "field 'exportProgressView'", EditLiteExportProgressView.class);
    target.changeVolumnView = Utils.findRequiredView(source, R.id.change_volumn_view, "field 'changeVolumnView'");
    // ivVolumnClose is found under the iv_back id, so a change to that id in the layout changes
    // which view this field gets.
    target.ivVolumnClose = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivVolumnClose'", ImageView.class);
    target.ivVolumnSuccess = Utils.findRequiredViewAsType(source, R.id.iv_volumn_success, "field 'ivVolumnSuccess'", ImageView.class);
    target.seekbar_edit_video_bgm = Utils.findRequiredViewAsType(source, R.id.seekbar_edit_video_bgm, "field 'seekbar_edit_video_bgm'", SeekBar.class);
    target.tv_show_video_bgm_volumn = Utils.findRequiredViewAsType(source, R.id.tv_show_video_bgm_volumn, "field 'tv_show_video_bgm_volumn'", TextView.class);
    target.seekbar_edit_bgm = Utils.findRequiredViewAsType(source, R.id.seekbar_edit_bgm, "field 'seekbar_edit_bgm'", SeekBar.class);
    target.tv_show_bgm_volumn = Utils.findRequiredViewAsType(source, R.id.tv_show_bgm_volumn, "field 'tv_show_bgm_volumn'", TextView.class);
    target.guideView = Utils.findRequiredViewAsType(source, R.id.guide_layer, "field 'guideView'", TemplateEditGuideView.class);
  }

  /**
   * Nulls every field the constructor set, in the same order, so both lists must be kept in step
   * when a field is added.
   */
  @Override
  @CallSuper
  public void unbind() {
    ActivityStatusEditLite target = this.target;
    // A second unbind finds target already null and throws instead of clearing nothing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so a later call sees the cleared
    // state even though this one is still running.
    this.target = null;

    target.rootLayout = null;
    target.topBar = null;
    target.centerSeek = null;
    target.videoCutView = null;
    target.audioCutView = null;
    target.bottomOperate = null;
    target.videoOperateView = null;
    target.scene = null;
    target.locationView = null;
    target.exportProgressView = null;
    target.changeVolumnView = null;
    target.ivVolumnClose = null;
    target.ivVolumnSuccess = null;
    target.seekbar_edit_video_bgm = null;
    target.tv_show_video_bgm_volumn = null;
    target.seekbar_edit_bgm = null;
    target.tv_show_bgm_volumn = null;
    target.guideView = null;
  }
}
