/*
 * ButterKnife binding for EditPasswordView. The constructor assigns the three view fields from the
 * source view by id, and unbind clears them along with the target reference.
 * findRequiredViewAsType throws an exception naming the field when an id is missing or has the
 * wrong view type.
 */
package cn.galbelor.zuiyouLite.widget;


import butterknife.internal.Utils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import sg.selsavik.R;

public class EditPasswordView_ViewBinding implements Unbinder {
    public EditPasswordView target;

    @UiThread
    public EditPasswordView_ViewBinding(EditPasswordView target, View source) {
        this.target = target;

        target.loginWayPasswordEdit = Utils.findRequiredViewAsType(source, R.id.login_way_password_edit, "field 'loginWayPasswordEdit'", EditText.class);
        target.tb_login_password_visible = Utils.findRequiredViewAsType(source, R.id.tb_login_password_visible, "field 'tb_login_password_visible'", ToggleButton.class);
        target.errTips = Utils.findRequiredViewAsType(source, R.id.err_tips, "field 'errTips'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditPasswordView target = this.target;
        // target is cleared before the fields, so unbind runs once and a second call throws
        // instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loginWayPasswordEdit = null;
        target.tb_login_password_visible = null;
        target.errTips = null;
    }
}
