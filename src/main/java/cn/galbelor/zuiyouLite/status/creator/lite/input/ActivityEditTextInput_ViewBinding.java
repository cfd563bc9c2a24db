/*
 * Binds the text input screen's views into the fields of an ActivityEditTextInput and clears them
 * again. The constructor looks up each id in the source view, checking the type for the image,
 * edit and panel fields, and unbind nulls the same fields. The activity gets this binding from
 * ButterKnife.bind in onCreate and calls unbind once in onDestroy.
 */
package cn.galbelor.zuiyouLite.status.creator.lite.input;


import butterknife.internal.Utils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.dreamtobe.kpswitch.widget.KPSwitchPanelFrameLayout;

import sg.selsavik.R;

public class ActivityEditTextInput_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; null means the bindings were already cleared.
   */
  public ActivityEditTextInput target;

  /**
   * Each lookup is required, so a missing id or a wrong view type fails here, with the field named
   * in the error.
   */
  @UiThread
  public ActivityEditTextInput_ViewBinding(ActivityEditTextInput target, View source) {
    this.target = target;

    target.holderView = Utils.findRequiredView(source, R.id.edit_text_input_holder, "field 'holderView'");
    target.closeView = Utils.findRequiredView(source, R.id.edit_text_input_close, "field 'closeView'");
    target.finishView = Utils.findRequiredView(source, R.id.edit_text_input_finish, "field 'finishView'");
    target.keyLayout = Utils.findRequiredView(source, R.id.edit_text_input_key, "field 'keyLayout'");
    target.keyCover = Utils.findRequiredView(source, R.id.edit_text_input_key_cover, "field 'keyCover'");
    target.keyBack = Utils.findRequiredView(source, R.id.edit_text_input_key_back, "field 'keyBack'");
    target.keyIcon = Utils.findRequiredViewAsType(source, R.id.edit_text_input_key_icon, "field 'keyIcon'", ImageView.class);
    // libLayout is the view whose id the activity's panel callbacks compare against to detect taps
    // on the library button.
    target.libLayout = Utils.findRequiredView(source, R.id.edit_text_input_lib, "field 'libLayout'");
    target.libCover = Utils.findRequiredView(source, R.id.edit_text_input_lib_cover, "field 'libCover'");
    target.libBack = Utils.findRequiredView(source, R.id.edit_text_input_lib_back, "field 'libBack'");
    target.libIcon = Utils.findRequiredViewAsType(source, R.id.edit_text_input_lib_icon, "field 'libIcon'", ImageView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text_input_edit, "field 'editText'", EditText.class);
    target.panelLayout = Utils.findRequiredViewAsType(source, R.id.input_review_panel_layout, "field 'panelLayout'", KPSwitchPanelFrameLayout.class);
    target.panelLibrary = Utils.findRequiredViewAsType(source, R.id.edit_text_panel_library, "field 'panelLibrary'", PanelEditTextLibrary.class);
  }

  /**
   * Clears the same fields the constructor set, so both lists must change together.
   */
  @Override
  @CallSuper
  public void unbind() {
    ActivityEditTextInput target = this.target;
    // A second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first, so the cleared state shows even while the fields are still
    // being nulled.
    this.target = null;

    target.holderView = null;
    target.closeView = null;
    target.finishView = null;
    target.keyLayout = null;
    target.keyCover = null;
    target.keyBack = null;
    target.keyIcon = null;
    target.libLayout = null;
    target.libCover = null;
    target.libBack = null;
    target.libIcon = null;
    target.editText = null;
    target.panelLayout = null;
    target.panelLibrary = null;
  }
}
