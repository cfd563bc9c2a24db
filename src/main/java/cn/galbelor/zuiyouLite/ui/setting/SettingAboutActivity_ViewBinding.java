/*
 * Connects SettingAboutActivity to its inflated layout. The constructor assigns the version text
 * view to the activity and attaches click listeners to the back, terms, privacy and logo views,
 * each forwarding to the activity's single onClick. unbind reverses this once, clearing the
 * activity field and detaching every listener.
 */
package cn.galbelor.zuiyouLite.ui.setting;


import butterknife.internal.Utils;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import sg.selsavik.R;
import butterknife.internal.DebouncingOnClickListener;
public class SettingAboutActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats null here as a second call.
     */
    public SettingAboutActivity target;
    public View backView;
    public View privacyPolicyView;
    public View termOfServicesView;
    public View appLogoView;

    @UiThread
    public SettingAboutActivity_ViewBinding(final SettingAboutActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type, so a layout change fails at binding time rather than as a later null.
        target.mVersion = Utils.findRequiredViewAsType(source, R.id.version, "field 'mVersion'", AppCompatTextView.class);

        view = Utils.findRequiredView(source, R.id.back,  "method 'onClick'");
        backView = view;
        // DebouncingOnClickListener drops a click delivered before it re-enables itself after the
        // previous click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.term_of_services,  "method 'onClick'");
        termOfServicesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.privicy_policy,  "method 'onClick'");
        privacyPolicyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.app_logo,  "method 'onClick'");
        appLogoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        SettingAboutActivity target = this.target;
        // A second unbind throws instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVersion = null;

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
