/*
 * Connects a DebugOptionsActivity to the views of its inflated layout. The constructor looks up
 * every required view by resource id, writes typed references into the activity's fields, and
 * installs listeners that send switch toggles and button clicks to activity methods. Switches
 * report through CompoundButton check-change listeners that pass on the button and its new state.
 * Plain buttons go through ButterKnife's debouncing click listener, and all of them reach one
 * shared event method. Each view that gets a listener is also kept in a field here, so that unbind
 * can later detach those listeners and drop every reference. The binding is built on the UI
 * thread, and unbind can succeed only once after it.
 */
package cn.galbelor.zuiyouLite.ui.debug;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.galbelor.zuiyouLite.widget.toolbar.CommonNavBar;

import sg.selsavik.R;

/**
 * Implements ButterKnife's Unbinder, so the owner can release the binding through that interface
 * alone; all state is public, set in the constructor and cleared to null by unbind.
 */
public class DebugOptionsActivity_ViewBinding implements Unbinder {
    /**
     * The activity that receives the views and callbacks; unbind sets it to null and then uses
     * that null to reject any later call.
     */
    public DebugOptionsActivity target;

    /**
     * Each field below keeps a view that was given a listener, typed as plain View, so unbind can
     * remove exactly that listener; views bound without a listener, such as the nav bar or the
     * status text, get no field here.
     */
    public View viewDebugShowLayout;
    public View viewHttpsSwitch;
    public View viewEnableLeakCanary;
    public View viewEnableTranslate;
    public View viewEnableDebugV1;
    public View viewEnableNight;
    public View viewVideoDebugUtil;
    public View viewLowSystemDevice;
    public View viewPostDetailSwitch;
    /**
     * Together with viewSwitchApiDomain, this is one of the two switch views that have a listener
     * but no matching activity field.
     */
    public View viewEnableCronet;
    public View viewSwitchApiDomain;
    public View viewReleaseApi;
    public View viewDebugApi;
    public View viewJsBridge;
    public View viewClearMessageDb;
    public View viewClearHistoryCache;
    public View viewSetting;
    public View viewDevSetting;
    public View viewNetSetting;
    public View viewTestHttpdns;
    public View viewTestSkip;
    public View viewPostDetailSkip;
    public View viewSearch;
    public View viewTestAndroidNotify;
    public View viewTestAndroidNotifyClean;
    public View viewOpenActivity;
    public View viewTestAndroidShortNotify;
    public View viewCdnTest;
    public View viewTestGame;
    public View viewGetLocation;
    public View viewTestNoimgLongNotify;
    public View viewTestNoimgShortNotify;
    public View viewAddCalendarTask;
    public View viewRemoveCalendarTask;
    public View viewRemoveCalendarAccount;
    public View viewTestPullPushData;
    public View viewMemoryInfo;

    /**
     * Must run on the main thread. Any id below that is missing from source makes the ButterKnife
     * lookup throw, and the quoted description names the field or method in the error, so the
     * layout must contain every id used here.
     */
    @UiThread
    public DebugOptionsActivity_ViewBinding(DebugOptionsActivity target, View source) {
        this.target = target;

        // Reused for each lookup; each block copies it into its own field before the next lookup
        // overwrites it.
        View view;
        // findRequiredView fails instead of returning null, and castView then checks that the view
        // is a SwitchCompat before it is stored in the activity field.
        view = Utils.findRequiredView(source, R.id.debug_show_layout, "field 'debug_show_layout' and method 'showLayout'");
        target.debug_show_layout = Utils.castView(view, R.id.debug_show_layout, "field 'debug_show_layout'", SwitchCompat.class);
        // Kept because the listener below captures the constructor's target parameter, not
        // this.target, so after unbind only removing the listener stops calls into the activity.
        viewDebugShowLayout = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                // Passes the switch and its new checked state on unchanged; for example, turning
                // this switch on calls target.showLayout(switch, true).
                target.showLayout(p0, p1);
            }
        });
        // Same sequence as the switch above: required lookup, cast into the activity field, stored
        // view, then a listener that forwards to https.
        view = Utils.findRequiredView(source, R.id.https_switch, "field 'https_switch' and method 'https'");
        target.https_switch = Utils.castView(view, R.id.https_switch, "field 'https_switch'", SwitchCompat.class);
        viewHttpsSwitch = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.https(p0, p1);
            }
        });
        // The field and the handler share one name here, enable_leak_canary, and the activity
        // declares both a field and a method with that name.
        view = Utils.findRequiredView(source, R.id.enable_leak_canary, "field 'enable_leak_canary' and method 'enable_leak_canary'");
        target.enable_leak_canary = Utils.castView(view, R.id.enable_leak_canary, "field 'enable_leak_canary'", SwitchCompat.class);
        viewEnableLeakCanary = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.enable_leak_canary(p0, p1);
            }
        });
        // The layout id uses underscores and the activity field is camel case; lookup errors quote
        // the field name, not the id.
        view = Utils.findRequiredView(source, R.id.enable_translate, "field 'enableTranslate' and method 'enableTranslate'");
        target.enableTranslate = Utils.castView(view, R.id.enable_translate, "field 'enableTranslate'", SwitchCompat.class);
        viewEnableTranslate = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.enableTranslate(p0, p1);
            }
        });
        // The id says debug_v1 while the field and the handler are named enableHttpV1; the id is
        // what must match the layout, and the names are what must match the activity.
        view = Utils.findRequiredView(source, R.id.enable_debug_v1, "field 'enableHttpV1' and method 'enableHttpV1'");
        target.enableHttpV1 = Utils.castView(view, R.id.enable_debug_v1, "field 'enableHttpV1'", SwitchCompat.class);
        viewEnableDebugV1 = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.enableHttpV1(p0, p1);
            }
        });
        // The handler name enableNightMode differs from the field name enableNight, so a rename
        // must change the field assignment and the listener call separately.
        view = Utils.findRequiredView(source, R.id.enable_night, "field 'enableNight' and method 'enableNightMode'");
        target.enableNight = Utils.castView(view, R.id.enable_night, "field 'enableNight'", SwitchCompat.class);
        viewEnableNight = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.enableNightMode(p0, p1);
            }
        });
        // Toggling this switch calls enableVideoDebug with the switch and its state, even when the
        // activity sets the state in code, because a check-change listener fires on any change.
        view = Utils.findRequiredView(source, R.id.video_debug_util, "field 'videoDebugUtil' and method 'enableVideoDebug'");
        target.videoDebugUtil = Utils.castView(view, R.id.video_debug_util, "field 'videoDebugUtil'", SwitchCompat.class);
        viewVideoDebugUtil = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.enableVideoDebug(p0, p1);
            }
        });
        // Last switch of the first group; the plain views come next, and then one more switch with
        // a field.
        view = Utils.findRequiredView(source, R.id.low_system_device, "field 'lowSystemDevice' and method 'enableLowDevice'");
        target.lowSystemDevice = Utils.castView(view, R.id.low_system_device, "field 'lowSystemDevice'", SwitchCompat.class);
        viewLowSystemDevice = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.enableLowDevice(p0, p1);
            }
        });
        // These views are looked up and cast in one call and get no listener, so they are not
        // stored in this class; unbind only nulls the activity fields that point to them.
        target.navBar = Utils.findRequiredViewAsType(source, R.id.navBar, "field 'navBar'", CommonNavBar.class);
        target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
        target.aaid = Utils.findRequiredViewAsType(source, R.id.aaid, "field 'aaid'", TextView.class);
        // Both text inputs must be EditText in the layout; a view of another type makes the typed
        // lookup fail here instead of later in the activity.
        target.editText = Utils.findRequiredViewAsType(source, R.id.test_edit, "field 'editText'", EditText.class);
        target.editPostId = Utils.findRequiredViewAsType(source, R.id.post_id_edit, "field 'editPostId'", EditText.class);
        // The field name mid does not match the id user_id; keep the id when renaming the field.
        target.mid = Utils.findRequiredViewAsType(source, R.id.user_id, "field 'mid'", TextView.class);
        target.nNetworkOperaName = Utils.findRequiredViewAsType(source, R.id.operator_name, "field 'nNetworkOperaName'", TextView.class);
        target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", TextView.class);
        // Each lookup is independent of the others, so this switch behaves the same as the earlier
        // switch blocks even though it is bound after the plain views.
        view = Utils.findRequiredView(source, R.id.post_detail_switch, "field 'detailSwitch' and method 'detailSwitch'");
        target.detailSwitch = Utils.castView(view, R.id.post_detail_switch, "field 'detailSwitch'", SwitchCompat.class);
        viewPostDetailSwitch = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.detailSwitch(p0, p1);
            }
        });
        // This switch has a listener but no activity field, so the description names only the
        // method, and a plain Java cast to CompoundButton replaces castView's checked cast.
        view = Utils.findRequiredView(source, R.id.enable_cronet, "method 'enableCronet'");
        viewEnableCronet = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.enableCronet(p0, p1);
            }
        });
        // Like the Cronet switch, it is bound only for its listener; toggling it calls
        // switchApiDomain with the button and its new state.
        view = Utils.findRequiredView(source, R.id.switch_api_domain, "method 'switchApiDomain'");
        viewSwitchApiDomain = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.switchApiDomain(p0, p1);
            }
        });
        // From here on, each button gets a click listener that calls the same event method with
        // the clicked view, so event can tell the buttons apart only from that argument, for
        // example by its id.
        view = Utils.findRequiredView(source, R.id.release_api, "method 'event'");
        viewReleaseApi = view;
        // ButterKnife's DebouncingOnClickListener ignores further clicks until it re-enables
        // itself on the main thread, so a fast double tap reaches event only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Example: a tap on the release_api button calls target.event with that button as
                // the argument.
                target.event(p0);
            }
        });
        // The debug_api button gets its own listener instance, but the call it makes is the same
        // as the release button's, so only the view's identity differs.
        view = Utils.findRequiredView(source, R.id.debug_api, "method 'event'");
        viewDebugApi = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.event(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.js_bridge, "method 'event'");
        viewJsBridge = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.event(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.clear_message_db, "method 'event'");
        viewClearMessageDb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.event(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.clear_history_cache, "method 'event'");
        viewClearHistoryCache = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.event(p0);
            }
        });
        // Every block in this run has one shape, so a new button needs an id lookup, a stored
        // field, a listener and the matching two lines in unbind.
        view = Utils.findRequiredView(source, R.id.setting, "method 'event'");
        viewSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.event(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dev_setting, "method 'event'");
        viewDevSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.event(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.net_setting, "method 'event'");
        viewNetSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.event(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.test_httpdns, "method 'event'");
        viewTestHttpdns = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.event(p0);
            }
        });
        // Lookup errors for these buttons name only the method event, since no field is assigned;
        // the id still has to exist in the layout.
        view = Utils.findRequiredView(source, R.id.test_skip, "method 'event'");
        viewTestSkip = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.event(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.post_detail_skip, "method 'event'");
        viewPostDetailSkip = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.event(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.search, "method 'event'");
        viewSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.event(p0);
            }
        });
        // Several notification test buttons follow; this class attaches identical listeners to all
        // of them, so any difference in behaviour comes from how event reads the view.
        view = Utils.findRequiredView(source, R.id.test_android_notify, "method 'event'");
        viewTestAndroidNotify = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.event(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.test_android_notify_clean, "method 'event'");
        viewTestAndroidNotifyClean = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.event(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.open_activity, "method 'event'");
        viewOpenActivity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.event(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.test_android_short_notify, "method 'event'");
        viewTestAndroidShortNotify = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.event(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cdn_test, "method 'event'");
        viewCdnTest = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.event(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.test_game, "method 'event'");
        viewTestGame = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.event(p0);
            }
        });
        // The description string is used only in a lookup error and does not affect binding; the
        // id constant alone selects the view.
        view = Utils.findRequiredView(source, R.id.get_location, "method 'event'");
        viewGetLocation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.event(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.test_noimg_long_notify, "method 'event'");
        viewTestNoimgLongNotify = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.event(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.test_noimg_short_notify, "method 'event'");
        viewTestNoimgShortNotify = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.event(p0);
            }
        });
        // The calendar buttons are bound in the same way as the others; nothing here orders or
        // links their handling.
        view = Utils.findRequiredView(source, R.id.add_calendar_task, "method 'event'");
        viewAddCalendarTask = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.event(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.remove_calendar_task, "method 'event'");
        viewRemoveCalendarTask = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.event(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.remove_calendar_account, "method 'event'");
        viewRemoveCalendarAccount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.event(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.test_pull_push_data, "method 'event'");
        viewTestPullPushData = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.event(p0);
            }
        });
        // Last binding; once the constructor returns, every view field in this class is non-null,
        // which unbind relies on when it calls methods on them without checks.
        view = Utils.findRequiredView(source, R.id.memory_info, "method 'event'");
        viewMemoryInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.event(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DebugOptionsActivity target = this.target;
        // A second call finds target already null and throws, since the fields below are already
        // cleared and calling methods on them would fail.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so the binding counts as unbound even if a later step throws.
        this.target = null;

        // Nulling the activity's view references lets those views be released with the layout;
        // this includes the fields set through findRequiredViewAsType, which this class never
        // stored.
        target.debug_show_layout = null;
        target.https_switch = null;
        target.enable_leak_canary = null;
        target.enableTranslate = null;
        target.enableHttpV1 = null;
        target.enableNight = null;
        target.videoDebugUtil = null;
        target.lowSystemDevice = null;
        target.navBar = null;
        target.status = null;
        target.aaid = null;
        target.editText = null;
        target.editPostId = null;
        target.mid = null;
        target.nNetworkOperaName = null;
        target.location = null;
        target.detailSwitch = null;

        ((CompoundButton)viewDebugShowLayout).setOnCheckedChangeListener(null);
        // Each switch field is cast back to CompoundButton to remove its check listener, because
        // the fields are typed View, and is then nulled.
        viewDebugShowLayout = null;
        ((CompoundButton)viewHttpsSwitch).setOnCheckedChangeListener(null);
        viewHttpsSwitch = null;
        ((CompoundButton)viewEnableLeakCanary).setOnCheckedChangeListener(null);
        viewEnableLeakCanary = null;
        ((CompoundButton)viewEnableTranslate).setOnCheckedChangeListener(null);
        viewEnableTranslate = null;
        ((CompoundButton)viewEnableDebugV1).setOnCheckedChangeListener(null);
        viewEnableDebugV1 = null;
        ((CompoundButton)viewEnableNight).setOnCheckedChangeListener(null);
        viewEnableNight = null;
        ((CompoundButton)viewVideoDebugUtil).setOnCheckedChangeListener(null);
        viewVideoDebugUtil = null;
        ((CompoundButton)viewLowSystemDevice).setOnCheckedChangeListener(null);
        viewLowSystemDevice = null;
        ((CompoundButton)viewPostDetailSwitch).setOnCheckedChangeListener(null);
        viewPostDetailSwitch = null;
        ((CompoundButton)viewEnableCronet).setOnCheckedChangeListener(null);
        viewEnableCronet = null;
        ((CompoundButton)viewSwitchApiDomain).setOnCheckedChangeListener(null);
        // The two listener-only switches are cleared in the same way; their activity has no field
        // to null.
        viewSwitchApiDomain = null;
        // Buttons need no cast, because setOnClickListener is defined on View; passing null
        // detaches the debouncing listener and the activity it captured.
        viewReleaseApi.setOnClickListener(null);
        viewReleaseApi = null;
        viewDebugApi.setOnClickListener(null);
        viewDebugApi = null;
        viewJsBridge.setOnClickListener(null);
        viewJsBridge = null;
        viewClearMessageDb.setOnClickListener(null);
        viewClearMessageDb = null;
        viewClearHistoryCache.setOnClickListener(null);
        viewClearHistoryCache = null;
        viewSetting.setOnClickListener(null);
        viewSetting = null;
        viewDevSetting.setOnClickListener(null);
        viewDevSetting = null;
        viewNetSetting.setOnClickListener(null);
        viewNetSetting = null;
        // The clearing order does not matter, because each pair touches only its own view.
        viewTestHttpdns.setOnClickListener(null);
        viewTestHttpdns = null;
        viewTestSkip.setOnClickListener(null);
        viewTestSkip = null;
        viewPostDetailSkip.setOnClickListener(null);
        viewPostDetailSkip = null;
        viewSearch.setOnClickListener(null);
        viewSearch = null;
        viewTestAndroidNotify.setOnClickListener(null);
        viewTestAndroidNotify = null;
        viewTestAndroidNotifyClean.setOnClickListener(null);
        viewTestAndroidNotifyClean = null;
        viewOpenActivity.setOnClickListener(null);
        viewOpenActivity = null;
        viewTestAndroidShortNotify.setOnClickListener(null);
        viewTestAndroidShortNotify = null;
        viewCdnTest.setOnClickListener(null);
        viewCdnTest = null;
        viewTestGame.setOnClickListener(null);
        viewTestGame = null;
        // Any button added in the constructor needs the same pair of lines here, or its listener
        // keeps calling the activity after unbind.
        viewGetLocation.setOnClickListener(null);
        viewGetLocation = null;
        viewTestNoimgLongNotify.setOnClickListener(null);
        viewTestNoimgLongNotify = null;
        viewTestNoimgShortNotify.setOnClickListener(null);
        viewTestNoimgShortNotify = null;
        viewAddCalendarTask.setOnClickListener(null);
        viewAddCalendarTask = null;
        viewRemoveCalendarTask.setOnClickListener(null);
        viewRemoveCalendarTask = null;
        viewRemoveCalendarAccount.setOnClickListener(null);
        viewRemoveCalendarAccount = null;
        viewTestPullPushData.setOnClickListener(null);
        viewTestPullPushData = null;
        viewMemoryInfo.setOnClickListener(null);
        // After this line every field of the binding is null, and a repeated unbind is rejected by
        // the check at the top.
        viewMemoryInfo = null;
    }
}
