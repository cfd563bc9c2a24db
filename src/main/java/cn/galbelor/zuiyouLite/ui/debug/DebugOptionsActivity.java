package cn.galbelor.zuiyouLite.ui.debug;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;

import cn.galbelor.zuiyouLite.feature.account.Account;

import cn.galbelor.zuiyouLite.ui.base.BaseActivity;
import cn.galbelor.zuiyouLite.ui.follow.search.SearchActivity;
import cn.galbelor.zuiyouLite.ui.setting.SettingActivity;
import cn.galbelor.zuiyouLite.widget.toolbar.CommonNavBar;

import sg.selsavik.R;
import theme.NightModeManager;

/**
 * Debug options, opened by a long press on the home tab once debugging is enabled in About.
 * DebugOptionsActivity_ViewBinding binds its views and switches (BaseActivity's setContentView
 * runs ButterKnife). The low-end switch makes the feed treat the device as a low-end one
 * (isForceLowSystem); the rows open the memory info, the debug page list, settings and search.
 * The switches of tools this build doesn't hold (layout bounds, LeakCanary, Cronet, translation,
 * the test API hosts) change nothing.
 */
public class DebugOptionsActivity extends BaseActivity {
    public static boolean isForceLowSystem = false;

    SwitchCompat debug_show_layout;
    SwitchCompat https_switch;
    SwitchCompat enable_leak_canary;
    SwitchCompat enableTranslate;
    SwitchCompat enableHttpV1;
    SwitchCompat enableNight;
    SwitchCompat videoDebugUtil;
    SwitchCompat lowSystemDevice;
    SwitchCompat detailSwitch;
    CommonNavBar navBar;
    TextView status;
    TextView aaid;
    EditText editText;
    EditText editPostId;
    TextView mid;
    TextView nNetworkOperaName;
    TextView location;

    public static void open(Context context) {
        Intent intent = new Intent(context, DebugOptionsActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug_options);
        navBar.setTitle(getString(R.string.debug_setting));
        lowSystemDevice.setChecked(isForceLowSystem);
        enableNight.setChecked(NightModeManager.instance.isNightMode());
        mid.setText(String.valueOf(Account.INSTANCE.getUserId()));
        TelephonyManager telephony = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (telephony != null) {
            nNetworkOperaName.setText(telephony.getNetworkOperatorName());
        }
    }

    public void enableLowDevice(CompoundButton button, boolean checked) {
        isForceLowSystem = checked;
    }

    public void enableNightMode(CompoundButton button, boolean checked) {
        if (checked == NightModeManager.instance.isNightMode()) {
            return;
        }
        AppCompatDelegate.setDefaultNightMode(checked ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
    }

    public void showLayout(CompoundButton button, boolean checked) {
    }

    public void https(CompoundButton button, boolean checked) {
    }

    public void enable_leak_canary(CompoundButton button, boolean checked) {
    }

    public void enableTranslate(CompoundButton button, boolean checked) {
    }

    public void enableHttpV1(CompoundButton button, boolean checked) {
    }

    public void enableVideoDebug(CompoundButton button, boolean checked) {
    }

    public void detailSwitch(CompoundButton button, boolean checked) {
    }

    public void enableCronet(CompoundButton button, boolean checked) {
    }

    public void switchApiDomain(CompoundButton button, boolean checked) {
    }

    public void event(View view) {
        switch (view.getId()) {
            case R.id.memory_info:
                ActivityMemoryInfo.open(this);
                break;
            case R.id.open_activity:
                TestActivity.open(this);
                break;
            case R.id.setting:
                SettingActivity.open(this);
                break;
            case R.id.search:
                SearchActivity.open(this);
                break;
            default:
                break;
        }
    }
}
