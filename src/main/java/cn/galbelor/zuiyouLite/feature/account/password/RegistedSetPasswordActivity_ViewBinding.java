/*
 * Binds RegistedSetPasswordActivity's three annotated views from a root view and sends clicks on
 * the check button to checkLoginState. unbind() reverses this once, clearing the activity's fields
 * and the click listener.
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

import sg.selsavik.R;

public class RegistedSetPasswordActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and set back to null by unbind, which is how a second unbind is
     * detected.
     */
    public RegistedSetPasswordActivity target;

    /**
     * Kept so unbind can remove the click listener without another lookup.
     */
    public View checkBtnView;

    @UiThread
    public RegistedSetPasswordActivity_ViewBinding(RegistedSetPasswordActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.passwordContainer = Utils.findRequiredViewAsType(source, R.id.epv_registed_set_pwd, "field 'passwordContainer'", EditPasswordView.class);
        // One lookup serves both the checkBtn field and the click handler, which is why the error
        // text names both.
        view = Utils.findRequiredView(source, R.id.btn_check_login, "field 'checkBtn' and method 'checkLoginState'");
        target.checkBtn = Utils.castView(view, R.id.btn_check_login, "field 'checkBtn'", TextView.class);
        checkBtnView = view;
        // The debouncing listener drops repeat taps that arrive before the first is handled, so
        // checkLoginState is not started twice by one double tap.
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
        RegistedSetPasswordActivity target = this.target;
        if (target == null) {
            // A second unbind fails fast instead of clearing already-null fields.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.passwordContainer = null;
        target.checkBtn = null;
        target.licence = null;

        checkBtnView.setOnClickListener(null);
        checkBtnView = null;
    }
}
