/*
 * Butter Knife binding that adds the done button to the views bound by the parent EditInfoActivity
 * binding; R.id.done must exist in the layout, and unbind clears the field before the parent's
 * unbind runs.
 */
package cn.galbelor.zuiyouLite.feature.account.login;


import butterknife.internal.Utils;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import cn.galbelor.zuiyouLite.ui.me.edit.EditInfoActivity_ViewBinding;

import sg.selsavik.R;

public class LoginUpdateGenderEditActivity_ViewBinding extends EditInfoActivity_ViewBinding {
    public LoginUpdateGenderEditActivity target;

    @UiThread
    public LoginUpdateGenderEditActivity_ViewBinding(LoginUpdateGenderEditActivity target, View source) {
        super(target, source);

        this.target = target;

        target.doneButton = Utils.findRequiredViewAsType(source, R.id.done, "field 'doneButton'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        LoginUpdateGenderEditActivity target = this.target;
        // A second unbind call throws because target has already been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.doneButton = null;

        super.unbind();
    }
}
