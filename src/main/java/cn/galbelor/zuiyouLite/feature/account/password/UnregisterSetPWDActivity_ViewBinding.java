/*
 * Binds the password screen's views into its fields and routes clicks on the check button to
 * checkLoginState through a throttled listener. unbind later clears the fields and the listener.
 */
package cn.galbelor.zuiyouLite.feature.account.password;


import butterknife.internal.Utils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import sg.selsavik.R;

import app.ui.ThrottledClickListener;
import cn.galbelor.zuiyouLite.widget.EditPasswordView;

public class UnregisterSetPWDActivity_ViewBinding implements Unbinder {
    public UnregisterSetPWDActivity target;

    /**
     * Kept so unbind can remove the click listener after the activity's fields are cleared.
     */
    public View checkBtnView;

    @UiThread
    public UnregisterSetPWDActivity_ViewBinding(UnregisterSetPWDActivity target, View source) {
        this.target = target;

        // A required lookup. If the layout lacks this id, Butter Knife throws, and the quoted text
        // names the field in the message.
        target.passwordContainer = Utils.findRequiredViewAsType(source, R.id.epv_unregister_set_pwd, "field 'passwordContainer'", EditPasswordView.class);
        View viewcheckBtn = Utils.findRequiredView(source, R.id.btn_check_login, "field 'checkBtn' and method 'checkLoginState'");
        target.checkBtn = Utils.castView(viewcheckBtn, R.id.btn_check_login, "field 'checkBtn'", TextView.class);
        checkBtnView = viewcheckBtn;
        // Throttling drops rapid repeat taps, so a double tap opens the next screen only once.
        viewcheckBtn.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View p0) {
                target.checkLoginState();
            }
        });
        target.licence = Utils.findRequiredViewAsType(source, R.id.licence, "field 'licence'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UnregisterSetPWDActivity target = this.target;
        // A second unbind finds target null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.passwordContainer = null;
        target.checkBtn = null;
        target.licence = null;

        // The listener is removed so the view no longer calls into the released activity.
        checkBtnView.setOnClickListener(null);
        checkBtnView = null;
    }
}
