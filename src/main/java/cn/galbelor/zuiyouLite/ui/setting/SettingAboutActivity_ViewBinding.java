package cn.galbelor.zuiyouLite.ui.setting;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import sg.selsavik.R;
import app.ui.b_2;
import app.ui.c_2;

/**
 * Binds mVersion and sends clicks on the back, terms, privacy and logo views to
 * SettingAboutActivity.onClick, which dispatches on view id.
 */
public class SettingAboutActivity_ViewBinding implements Unbinder {
    public SettingAboutActivity target;
    public View backView;
    public View privacyPolicyView;
    public View termOfServicesView;
    public View appLogoView;

    @UiThread
    public SettingAboutActivity_ViewBinding(final SettingAboutActivity target, View source) {
        this.target = target;

        View view;
        target.mVersion = c_2.d(source, R.id.version, "field 'mVersion'", AppCompatTextView.class);

        view = c_2.c(source, R.id.back,  "method 'onClick'");
        backView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View view) {
                target.onClick(view);
            }
        });
        view = c_2.c(source, R.id.term_of_services,  "method 'onClick'");
        termOfServicesView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View view) {
                target.onClick(view);
            }
        });
        view = c_2.c(source, R.id.privicy_policy,  "method 'onClick'");
        privacyPolicyView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View view) {
                target.onClick(view);
            }
        });
        view = c_2.c(source, R.id.app_logo,  "method 'onClick'");
        appLogoView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View view) {
                target.onClick(view);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // target is cleared first, so a second unbind throws IllegalStateException instead of
        // clearing twice.
        SettingAboutActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVersion = null;

        // With the listeners removed, the views can no longer call back into the activity after
        // unbind.
        backView.setOnClickListener(null);
        backView = null;
        termOfServicesView.setOnClickListener(null);
        termOfServicesView = null;
        privacyPolicyView.setOnClickListener(null);
        privacyPolicyView = null;
        appLogoView.setOnClickListener(null);
        appLogoView = null;
    }
}
