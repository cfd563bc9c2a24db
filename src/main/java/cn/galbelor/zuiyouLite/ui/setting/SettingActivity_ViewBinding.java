/*
 * Wires SettingActivity to its inflated layout. The constructor assigns eight view fields on the
 * activity and attaches click listeners to eight rows, each forwarding to the activity's single
 * onClick, which dispatches on view id. unbind undoes both steps once, nulling the activity fields
 * and detaching the listeners. The toggle switches get no listener here; SettingActivity attaches
 * those itself in initBasicValue.
 */
package cn.galbelor.zuiyouLite.ui.setting;


import butterknife.internal.Utils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import sg.selsavik.R;
import butterknife.internal.DebouncingOnClickListener;
public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind; null here marks bindings that are already gone.
     */
    public SettingActivity target;
    /**
     * These view references are kept so unbind can remove each listener; rows that are also fields
     * are held both here and in the activity.
     */
    public View clearCacheView;
    public View logOutView;
    public View accountSecurityView;
    public View aboutView;
    public View rateView;
    public View settingPushView;
    public View shareView;
    public View privacyView;

    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing or the view has another type. So
        // these fields are never null after construction, and initBasicValue can call getSwitch on
        // them directly.
        target.mAutoRefresh = Utils.findRequiredViewAsType(source, R.id.auto_refresh, "field 'mAutoRefresh'", SwitchSettingItem.class);
        target.mAutoPlayInMobileData = Utils.findRequiredViewAsType(source, R.id.auto_play_in_mobile_data, "field 'mAutoPlayInMobileData'", SwitchSettingItem.class);
        target.mAutoShowReview = Utils.findRequiredViewAsType(source, R.id.auto_show_review, "field 'mAutoShowReview'", SwitchSettingItem.class);
        // A row that is both a field and a click target is looked up once, cast for the field and
        // reused for the listener. The description names both uses in any error.
        view = Utils.findRequiredView(source, R.id.clear_cache,  "field 'mClearCache' and method 'onClick'");
        target.mClearCache = Utils.castView(view, R.id.clear_cache, "field 'mClearCache'", SettingItem.class);
        clearCacheView = view;
        // DebouncingOnClickListener drops a click delivered before it re-enables itself after the
        // previous click, before forwarding to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.log_out,  "field 'mLogOut' and method 'onClick'");
        target.mLogOut = Utils.castView(view, R.id.log_out, "field 'mLogOut'", SettingItem.class);
        logOutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.account_security,  "field 'security' and method 'onClick'");
        target.security = Utils.castView(view, R.id.account_security, "field 'security'", SettingItem.class);
        accountSecurityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // The divider line and low-quality item are bound as fields only, with no click handling
        // here.
        target.topLine = Utils.findRequiredViewAsType(source, R.id.account_security_top_line, "field 'topLine'", LinearLayout.class);
        target.mUseLowQunalitySwitch = Utils.findRequiredViewAsType(source, R.id.use_low_qunality, "field 'mUseLowQunalitySwitch'", SwitchSettingItem.class);

        // The remaining rows only need clicks, so no activity field is set for them.
        view = Utils.findRequiredView(source, R.id.setting_push,  "method 'onClick'");
        settingPushView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.about,  "method 'onClick'");
        aboutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.rate,  "method 'onClick'");
        rateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.share,  "method 'onClick'");
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.privacy,  "method 'onClick'");
        privacyView = view;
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
        SettingActivity target = this.target;
        // A second unbind throws instead of calling setOnClickListener on views already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's view fields are null, which refreshTvLogout checks before
        // touching the rows.
        target.mAutoRefresh = null;
        target.mAutoPlayInMobileData = null;
        target.mAutoShowReview = null;
        target.mClearCache = null;
        target.mLogOut = null;
        target.security = null;
        target.topLine = null;
        target.mUseLowQunalitySwitch = null;

        // Detaching removes the anonymous listeners, which hold the activity, so these views no
        // longer keep it reachable.
        clearCacheView.setOnClickListener(null);
        clearCacheView = null;
        logOutView.setOnClickListener(null);
        logOutView = null;
        accountSecurityView.setOnClickListener(null);
        accountSecurityView = null;
        settingPushView.setOnClickListener(null);
        settingPushView = null;
        aboutView.setOnClickListener(null);
        aboutView = null;
        rateView.setOnClickListener(null);
        rateView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        privacyView.setOnClickListener(null);
        privacyView = null;
    }
}
