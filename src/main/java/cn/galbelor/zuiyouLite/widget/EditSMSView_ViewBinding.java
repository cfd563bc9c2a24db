package cn.galbelor.zuiyouLite.widget;


import butterknife.internal.Utils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import sg.selsavik.R;

/**
 * Fills the code field, send button and error line of EditSMSView and clears them again on unbind.
 */
public class EditSMSView_ViewBinding implements Unbinder {
    public EditSMSView target;

    @UiThread
    public EditSMSView_ViewBinding(EditSMSView target, View source) {
        this.target = target;

        target.mEtInputVerifyCode = Utils.findRequiredViewAsType(source, R.id.login_code_edit, "field 'mEtInputVerifyCode'", EditText.class);
        target.sendcode = Utils.findRequiredViewAsType(source, R.id.sendcode, "field 'sendcode'", TextView.class);
        target.errTips = Utils.findRequiredViewAsType(source, R.id.err_tips, "field 'errTips'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditSMSView target = this.target;
        // unbind works once. target is cleared first, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, methods of the view that touch these fields will throw NullPointerException.
        target.mEtInputVerifyCode = null;
        target.sendcode = null;
        target.errTips = null;
    }
}
