/*
 * Binds ResetPasswordActivity's five annotated views from a root view and routes clicks on the
 * check button to checkLoginState. unbind() undoes this exactly once, nulling the activity's view
 * fields and removing the click listener.
 */
package cn.galbelor.zuiyouLite.feature.account.password;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.galbelor.zuiyouLite.widget.EditPasswordView;
import cn.galbelor.zuiyouLite.widget.EditPhoneNumberView;
import cn.galbelor.zuiyouLite.widget.EditSMSView;

import sg.selsavik.R;

public class ResetPasswordActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; a null value marks the binding as already released.
     */
    public ResetPasswordActivity target;

    /**
     * Kept so unbind can detach the click listener from the same view it was set on.
     */
    public View checkBtnView;

    @UiThread
    public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if its id is absent or the view is not of the given class;
        // the quoted text names the field in that error.
        target.passwordContainer = Utils.findRequiredViewAsType(source, R.id.passwordContainer, "field 'passwordContainer'", EditPasswordView.class);
        target.smsContainer = Utils.findRequiredViewAsType(source, R.id.smsContainer, "field 'smsContainer'", EditSMSView.class);
        target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.account_edit, "field 'phoneEdit'", EditPhoneNumberView.class);
        // This single lookup feeds both the checkBtn field and the click wiring, hence the error
        // text naming both.
        view = Utils.findRequiredView(source, R.id.btn_check_login, "field 'checkBtn' and method 'checkLoginState'");
        target.checkBtn = Utils.castView(view, R.id.btn_check_login, "field 'checkBtn'", TextView.class);
        checkBtnView = view;
        // Debouncing drops repeat taps that arrive before the first one is handled, so one quick
        // double tap does not send the reset request twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.checkLoginState();
            }
        });
        target.licence = Utils.findRequiredViewAsType(source, R.id.licence, "field 'licence'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ResetPasswordActivity target = this.target;
        if (target == null) {
            // A second unbind fails fast with IllegalStateException rather than clearing fields
            // that are already null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so the binding counts as released even while the
        // rest of unbind runs.
        this.target = null;

        target.passwordContainer = null;
        target.smsContainer = null;
        target.phoneEdit = null;
        target.checkBtn = null;
        target.licence = null;

        // The listener is removed from the stored view because target.checkBtn has just been set
        // to null.
        checkBtnView.setOnClickListener(null);
        checkBtnView = null;
    }
}
