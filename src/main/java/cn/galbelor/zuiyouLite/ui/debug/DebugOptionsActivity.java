/*
 * A debug screen of switches and action rows. onCreate copies the current state into the switches
 * and info lines. The switch handlers apply changes, and event dispatches every row by its view
 * id. Two text fields feed the rows: one holds a URL or deep link, the other a post id that both
 * the post-detail row and the test pushes read. Calendar rows pass this activity as their
 * listener, so their results come back through the SaveListener and RemoveListener methods at the
 * end and land in the status line.
 */
package cn.galbelor.zuiyouLite.ui.debug;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.NotificationManagerCompat;

import org.json.JSONException;
import org.json.JSONObject;

import app.dns.HttpDnsResolver;
import app.json.JsonHelper;
import app.net.domain.ApiUrls;
import app.push.notify.PushNotificationManager;
import app.push.work.PullPushScheduler;
import app.web.params.WebRequest;
import callback.RemoveListener;
import callback.SaveListener;
import chat.ChatDatabase;
import cn.galbelor.zuiyouLite.app.OpenActivityUtils;
import cn.galbelor.zuiyouLite.common.NetworkProbe;
import cn.galbelor.zuiyouLite.data.monitor.NetMonitorData;

import cn.galbelor.zuiyouLite.feature.account.Account;
import cn.galbelor.zuiyouLite.feature.history.HistoryManager;

import cn.galbelor.zuiyouLite.ui.base.BaseActivity;
import cn.galbelor.zuiyouLite.ui.detail.PostDetailNavigator;
import cn.galbelor.zuiyouLite.ui.follow.search.SearchActivity;
import cn.galbelor.zuiyouLite.ui.setting.SettingActivity;
import cn.galbelor.zuiyouLite.ui.webview.WebActivity;
import cn.galbelor.zuiyouLite.widget.toolbar.CommonNavBar;

import cn.melsania.push.PushMessage;
import com.selsavik.calendar.CalendarManager;
import com.solvevio.basedatawrapper.chat.data.XSession;

import sg.selsavik.R;
import theme.NightModeManager;

/**
 * Debug options, opened by a long press on the home tab once debugging is enabled in About.
 * DebugOptionsActivity_ViewBinding binds its views and switches (BaseActivity's setContentView
 * runs ButterKnife). The low-end switch makes the feed treat the device as a low-end one
 * (isForceLowSystem); the rows open the memory info, the debug page list, settings and search,
 * the typed URL in the web page (JS bridge) or as a deep link, the typed post, the system's
 * developer and network settings; they clear the chat store and the viewing history, resolve the
 * API host through HTTPDNS, run the network probe, show test pushes and clear them, add and remove
 * a calendar reminder and run the push pull once, showing results in the status line. The rows
 * and switches of tools this build doesn't hold (layout bounds, LeakCanary, Cronet, translation,
 * the test API hosts, games, location, the calendar account) change nothing.
 */
public class DebugOptionsActivity extends BaseActivity implements SaveListener, RemoveListener {
    /**
     * Static, so the choice outlives this screen until the process ends. onCreate shows it again
     * in the switch.
     */
    public static boolean isForceLowSystem = false;

    /**
     * The fields are package-private so the generated binding class can assign them directly,
     * which ButterKnife needs.
     */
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
        // A context that is not an activity needs FLAG_ACTIVITY_NEW_TASK to start an activity.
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
        // The switches start from the current state. The info lines show the user id and, when the
        // telephony service exists, the network operator's name.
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
        // Setting the switch to the mode already in use, as onCreate does, applies nothing.
        if (checked == NightModeManager.instance.isNightMode()) {
            return;
        }
        // AppCompat applies the default night mode app-wide and recreates the started activities.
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
        // Dispatch by view id. An id with no case falls to default and does nothing.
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
            case R.id.js_bridge:
                // Opens the typed text as a URL in the web page, titled with the JS-bridge string.
                WebActivity.open(this, WebRequest.createRequest(getString(R.string.debug_js_bridge), editText.getText().toString()));
                break;
            case R.id.test_skip:
                // The typed text is parsed as a URI and handled like an incoming deep link.
                OpenActivityUtils.handleDeepLink(this, Uri.parse(editText.getText().toString()));
                break;
            case R.id.post_detail_skip:
                // The typed post id is used, or 0 when the field holds no digits.
                new PostDetailNavigator.PostDetailIntentBuilder(this).withPostId(postId()).withFrom("debug").start();
                break;
            case R.id.dev_setting:
                startActivity(new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS));
                break;
            case R.id.net_setting:
                startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                break;
            case R.id.clear_message_db:
                // Goes through chat, room and secret sessions. Each session's messages are deleted
                // before the session itself.
                for (int type : new int[]{XSession.TYPE_CHAT, XSession.TYPE_ROOM, XSession.TYPE_SECRET}) {
                    for (XSession session : ChatDatabase.querySessions(type)) {
                        ChatDatabase.deleteSessionMessages(session);
                        ChatDatabase.deleteSession(session);
                    }
                }
                status.setText(R.string.debug_clear_message_db);
                break;
            case R.id.clear_history_cache:
                HistoryManager.INSTANCE.clear();
                status.setText(R.string.debug_clear_history_cache);
                break;
            case R.id.test_httpdns:
                // Uses the first preconfigured host, so the list must hold at least one, and shows
                // it next to the address resolved for it.
                String host = HttpDnsResolver.getInstance().preResolveHosts.get(0);
                status.setText(host + " " + HttpDnsResolver.getInstance().resolveHost(host));
                break;
            case R.id.cdn_test:
                NetworkProbe.getInstance().startProbe(new NetworkProbe.ProbeResultListener() {
                    @Override
                    public void onProbeFinished(NetMonitorData data) {
                        // The listener may run off the main thread, so the JSON of the result is
                        // posted to the UI thread.
                        runOnUiThread(() -> status.setText(JsonHelper.toJsonString(data)));
                    }

                    @Override
                    public void onProbeFailed(NetMonitorData data) {
                        // A failed probe shows its data the same way as a finished one.
                        onProbeFinished(data);
                    }
                });
                break;
            case R.id.test_android_notify:
            case R.id.test_android_short_notify:
            case R.id.test_noimg_long_notify:
            case R.id.test_noimg_short_notify:
                // All four test rows share one builder, which reads the row id to choose a picture
                // and text length.
                showTestPush(view.getId());
                break;
            case R.id.test_android_notify_clean:
                // Cancels all of this app's notifications, the test pushes included.
                NotificationManagerCompat.from(this).cancelAll();
                break;
            case R.id.add_calendar_task:
                // Each tap builds a new task starting a day from now, and the result comes back to
                // this activity's callbacks.
                CalendarManager.INSTANCE.openCalendarTask(this, calendarTask(), this);
                break;
            case R.id.remove_calendar_task:
                CalendarManager.INSTANCE.removeCalendarTask(this, calendarTask(), this);
                break;
            case R.id.test_pull_push_data:
                // Runs the push pull as a single one-time job instead of waiting for its schedule.
                PullPushScheduler.INSTANCE.enqueueOneTimeWork();
                break;
            default:
                break;
        }
    }

    /** The post id typed in, 0 when none is. */
    private long postId() {
        String typed = editPostId.getText().toString().trim();
        // Only digits count, so "12a" or an empty field gives 0. A digit run beyond the long range
        // would make parseLong throw.
        return typed.matches("\\d+") ? Long.parseLong(typed) : 0;
    }

    /** A recommendation push of the typed post, with a picture or not, a long text or a short one. */
    private void showTestPush(int row) {
        // notify gives a picture and long text, short_notify a picture and short text, noimg_long
        // no picture and long text, and noimg_short neither.
        boolean image = row == R.id.test_android_notify || row == R.id.test_android_short_notify;
        boolean longText = row == R.id.test_android_notify || row == R.id.test_noimg_long_notify;
        // The "debug_" prefix plus the current milliseconds gives each tap its own message id.
        String msgId = "debug_" + System.currentTimeMillis();
        try {
            JSONObject alert = new JSONObject().put("title", getString(R.string.app_name))
                    .put("body", getString(longText ? R.string.debug_test_noimg_long_notify : R.string.debug_test_noimg_short_notify));
            // notify_id is the current milliseconds mod 100000, between 0 and 99999. For example a
            // clock ending in 1234567 gives 34567.
            JSONObject push = new JSONObject().put("id", postId()).put("msg_id", msgId).put("type", 2)
                    .put("notify_id", (int) (System.currentTimeMillis() % 100000)).put("aps", new JSONObject().put("alert", alert));
            if (image) {
                // The picture is the current user's avatar, addressed by its avatar id.
                push.put("image", new JSONObject().put("url", ApiUrls.buildUrl("/account/avatar/id/", Account.INSTANCE.getAvatarId(), null)));
            }
            // The push is parsed with the "zy" parser, and the raw JSON is passed along with it.
            PushNotificationManager.getInstance(this).showPushMessage(msgId, PushMessage.commonParser(push, "zy"), push.toString());
        } catch (JSONException e) {
            // A JSONException from building the push is shown in the status line instead of a
            // push.
            status.setText(e.getMessage());
        }
    }

    /** A reminder a day from now, as the web pages' calendar tasks read. */
    private static String calendarTask() {
        // In seconds: the start is now plus 86400 and the end an hour later. For example now =
        // 1,000,000 gives start 1,086,400 and end 1,090,000, with a reminder entry of 10.
        long start = System.currentTimeMillis() / 1000 + 24 * 3600;
        return "{\"id\":1,\"title\":\"Selsavik\",\"desc\":\"debug\",\"startTs\":" + start
                + ",\"endTs\":" + (start + 3600) + ",\"remender\":[10]}";
    }

    @Override
    public void onPermissionCancelled() {
        // A cancelled calendar permission shows the add-task text in the status line.
        status.setText(R.string.debug_add_calendar_task);
    }

    @Override
    public void onSuccess() {
        // Shows whether CalendarManager finds the task. The task is built afresh, so its times
        // come from the current clock.
        status.setText(String.valueOf(CalendarManager.INSTANCE.containsEvent(calendarTask())));
    }

    @Override
    public void onFailed(String msg) {
        // The failure message from the calendar call is shown as it came.
        status.setText(msg);
    }
}
