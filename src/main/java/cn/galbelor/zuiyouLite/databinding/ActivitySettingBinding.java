/*
 * Gives typed access to the activity_setting layout. It holds eleven SettingItem or
 * SwitchSettingItem entries, a CommonNavBar, a LinearLayout looked up by id, and the root
 * LinearLayout. Both inflate overloads end in bind. bind looks up fourteen child views by id in a
 * fixed order and casts the root partway through. It then passes that single root reference to the
 * private constructor twice, so one object fills both root fields. A missing view stops bind with
 * a NullPointerException that names the view's resource.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.ui.setting.SettingItem;
import cn.galbelor.zuiyouLite.ui.setting.SwitchSettingItem;
import cn.galbelor.zuiyouLite.widget.toolbar.CommonNavBar;

import sg.selsavik.R;

public final class ActivitySettingBinding implements ViewBinding {
    /**
     * Backs getRoot. The trailing underscore keeps it apart from the public rootView field, which
     * holds the same LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView_;

    @NonNull
    public final SettingItem about;

    @NonNull
    public final SettingItem accountSecurity;

    /**
     * A LinearLayout found by its own id inside the tree, not the root.
     */
    @NonNull
    public final LinearLayout accountSecurityTopLine;

    @NonNull
    public final SwitchSettingItem autoPlayInMobileData;

    @NonNull
    public final SwitchSettingItem autoRefresh;

    @NonNull
    public final SwitchSettingItem autoShowReview;

    @NonNull
    public final SettingItem clearCache;

    @NonNull
    public final SettingItem logOut;

    @NonNull
    public final CommonNavBar navBar;

    @NonNull
    public final SettingItem privacy;

    @NonNull
    public final SettingItem rate;

    /**
     * Not found by id: bind stores the cast root here as well, so rootView and getRoot() are the
     * same object for every instance.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final SettingItem settingPush;

    @NonNull
    public final SettingItem share;

    @NonNull
    public final SwitchSettingItem useLowQunality;

    /**
     * Receives the root twice, as rootView_ and as rootView. bind always passes the same reference
     * to both.
     */
    private ActivitySettingBinding(@NonNull LinearLayout rootView_, @NonNull SettingItem about,
            @NonNull SettingItem accountSecurity, @NonNull LinearLayout accountSecurityTopLine,
            @NonNull SwitchSettingItem autoPlayInMobileData,
            @NonNull SwitchSettingItem autoRefresh, @NonNull SwitchSettingItem autoShowReview,
            @NonNull SettingItem clearCache, @NonNull SettingItem logOut,
            @NonNull CommonNavBar navBar, @NonNull SettingItem privacy,
            @NonNull SettingItem rate, @NonNull LinearLayout rootView,
            @NonNull SettingItem settingPush, @NonNull SettingItem share,
            @NonNull SwitchSettingItem useLowQunality) {
        this.rootView_ = rootView_;
        this.about = about;
        this.accountSecurity = accountSecurity;
        this.accountSecurityTopLine = accountSecurityTopLine;
        this.autoPlayInMobileData = autoPlayInMobileData;
        this.autoRefresh = autoRefresh;
        this.autoShowReview = autoShowReview;
        this.clearCache = clearCache;
        this.logOut = logOut;
        this.navBar = navBar;
        this.privacy = privacy;
        this.rate = rate;
        this.rootView = rootView;
        this.settingPush = settingPush;
        this.share = share;
        this.useLowQunality = useLowQunality;
    }

    /**
     * Returns the LinearLayout root, so no cast is needed where a View would do.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView_;
    }

    /**
     * Inflates with no parent, so the caller must attach the returned root, for example by setting
     * it as the content view.
     */
    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it.
     */
    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes inflate return the layout's root, not parent, so
        // bind gets the tree it searches.
        View root = inflater.inflate(R.layout.activity_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySettingBinding bind(@NonNull View rootView) {
        // Set before each lookup, so the error path below reports the exact id whose lookup
        // returned null.
        int id;
        // A break from any null check jumps to the code after this block. Success always leaves
        // through the return, so the throw runs only on a missing view.
        missingId: {
            id = R.id.about;
            SettingItem about = ViewBindings.findChildViewById(rootView, id);
            if (about == null) {
                break missingId;
            }

            id = R.id.account_security;
            SettingItem accountSecurity = ViewBindings.findChildViewById(rootView, id);
            if (accountSecurity == null) {
                break missingId;
            }

            id = R.id.account_security_top_line;
            LinearLayout accountSecurityTopLine = ViewBindings.findChildViewById(rootView, id);
            if (accountSecurityTopLine == null) {
                break missingId;
            }

            id = R.id.auto_play_in_mobile_data;
            SwitchSettingItem autoPlayInMobileData = ViewBindings.findChildViewById(rootView, id);
            if (autoPlayInMobileData == null) {
                break missingId;
            }

            id = R.id.auto_refresh;
            SwitchSettingItem autoRefresh = ViewBindings.findChildViewById(rootView, id);
            if (autoRefresh == null) {
                break missingId;
            }

            id = R.id.auto_show_review;
            SwitchSettingItem autoShowReview = ViewBindings.findChildViewById(rootView, id);
            if (autoShowReview == null) {
                break missingId;
            }

            id = R.id.clear_cache;
            SettingItem clearCache = ViewBindings.findChildViewById(rootView, id);
            if (clearCache == null) {
                break missingId;
            }

            id = R.id.log_out;
            SettingItem logOut = ViewBindings.findChildViewById(rootView, id);
            if (logOut == null) {
                break missingId;
            }

            id = R.id.nav_bar;
            CommonNavBar navBar = ViewBindings.findChildViewById(rootView, id);
            if (navBar == null) {
                break missingId;
            }

            id = R.id.privacy;
            SettingItem privacy = ViewBindings.findChildViewById(rootView, id);
            if (privacy == null) {
                break missingId;
            }

            id = R.id.rate;
            SettingItem rate = ViewBindings.findChildViewById(rootView, id);
            if (rate == null) {
                break missingId;
            }

            // The cast sits between the rate and setting_push lookups. A root that is not a
            // LinearLayout therefore throws ClassCastException here, even if setting_push, share
            // or use_low_qunality is also missing.
            LinearLayout rootLayout = (LinearLayout) rootView;

            id = R.id.setting_push;
            SettingItem settingPush = ViewBindings.findChildViewById(rootView, id);
            if (settingPush == null) {
                break missingId;
            }

            id = R.id.share;
            SettingItem share = ViewBindings.findChildViewById(rootView, id);
            if (share == null) {
                break missingId;
            }

            // Example: if every earlier view exists but use_low_qunality does not, id holds
            // R.id.use_low_qunality at this break, and the message ends with its resource name.
            id = R.id.use_low_qunality;
            SwitchSettingItem useLowQunality = ViewBindings.findChildViewById(rootView, id);
            if (useLowQunality == null) {
                break missingId;
            }

            // rootLayout appears twice, first for getRoot's field and later for the public
            // rootView field.
            return new ActivitySettingBinding(rootLayout, about, accountSecurity,
                    accountSecurityTopLine, autoPlayInMobileData, autoRefresh, autoShowReview,
                    clearCache, logOut, navBar, privacy, rate, rootLayout, settingPush, share,
                    useLowQunality);
        }
        // Converts the stored id to its package:type/entry name for the message. An id unknown to
        // these resources would raise Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
