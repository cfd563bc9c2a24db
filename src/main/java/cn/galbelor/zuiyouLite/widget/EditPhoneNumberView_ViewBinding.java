/*
 * ButterKnife binding for EditPhoneNumberView. The constructor assigns the four view fields from
 * the source view by id, and unbind clears them along with the target reference. The typed lookups
 * throw an exception naming the field when an id is missing or has the wrong type.
 */
package cn.galbelor.zuiyouLite.widget;


import butterknife.internal.Utils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;

import sg.selsavik.R;

public class EditPhoneNumberView_ViewBinding implements Unbinder {
    public EditPhoneNumberView target;

    @UiThread
    public EditPhoneNumberView_ViewBinding(EditPhoneNumberView target, View source) {
        this.target = target;

        target.loginWayNumberRegion = Utils.findRequiredViewAsType(source, R.id.login_way_number_region, "field 'loginWayNumberRegion'", TextView.class);
        target.loginWayNumberEdit = Utils.findRequiredViewAsType(source, R.id.login_way_number_edit, "field 'loginWayNumberEdit'", AppCompatEditText.class);
        target.loginWayNumberClear = Utils.findRequiredViewAsType(source, R.id.login_way_number_clear, "field 'loginWayNumberClear'", ImageView.class);
        // lineView is declared as a plain View, so the untyped lookup is enough and no type check
        // is done.
        target.lineView = Utils.findRequiredView(source, R.id.line1, "field 'lineView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        EditPhoneNumberView target = this.target;
        // target is cleared before the fields, so unbind runs once and a second call throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loginWayNumberRegion = null;
        target.loginWayNumberEdit = null;
        target.loginWayNumberClear = null;
        target.lineView = null;
    }
}
