/*
 * The push notification settings screen. Four switches mirror boolean preferences in AppStorage's
 * common prefs. Toggling one stores the value and sends it to the server through
 * updatePushSetting. The exception is turning a switch on while the app's system notifications are
 * blocked: that shows a permission dialog instead. initViews wires the switches and copies the
 * server's settings into the prefs, then redraws the switches when the data arrives. onResume
 * compares the system notification state with the one seen at the previous resume; when it has
 * changed, it rewrites and syncs three of the preferences, then redraws every switch from prefs.
 * The contact sync switch is stored only locally.
 */
package cn.galbelor.zuiyouLite.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.NotificationManagerCompat;

import butterknife.BindView;

import cn.galbelor.zuiyouLite.common.instance.AppStorage;
import cn.galbelor.zuiyouLite.push.permission.PushNotifyPermissionDialog;
import cn.galbelor.zuiyouLite.ui.base.BaseActivity;
import cn.galbelor.zuiyouLite.widget.dialog.SdProgressHub;
import cn.galbelor.zuiyouLite.widget.toolbar.CommonNavBar;

import userdata.UserApiClient;

import org.json.JSONObject;

import utils.ActivityUtils;
import app.resource.StringResources;

import sg.selsavik.R;
import rx.Observer;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class SettingPushActivity extends BaseActivity {

    /**
     * These strings are the keys stored in prefs; renaming any of them loses the values already
     * saved under it.
     */
    public static final String PREF_RECOMMEND_NOTIFICATION = "pref_recommend_notification";
    public static final String PREF_REVIEW_NOTIFICATIOIN = "pref_review_notificatioin";
    public static final String PREF_CHAT_NOTIFICATION = "pref_chat_notification";
    public static final String PREF_SYNC_CONTACT = "pref_sync_contact";
    public static final String PREF_ATTENTION_REPLY = "pref_attention_reply";

    @BindView(R.id.nav_bar)
    CommonNavBar navBar;
    @BindView(R.id.recommend)
    SwitchSettingItem mRecommend;
    @BindView(R.id.review)
    SwitchSettingItem mReview;
    @BindView(R.id.message)
    SwitchSettingItem mMessage;
    @BindView(R.id.sync_contact)
    SwitchSettingItem mSyncContact;
    @BindView(R.id.attention_reply)
    SwitchSettingItem mAttentionReply;

    private UserApiClient userApi = new UserApiClient();
    /**
     * The system notification state seen at the last onResume.
     */
    private boolean openSystemNotification = false;
    /**
     * False until the first onResume ends, so the first resume only records the state and never
     * rewrites the prefs.
     */
    private boolean initCheck;
    private SwitchCompat switchRecommend;
    private SwitchCompat switchReview;
    private SwitchCompat switchMessage;
    private SwitchCompat mSwitchSyncContact;
    private SwitchCompat switchAttentionReply;
    private PushNotifyPermissionDialog dialog;

    public static void open(Context context) {
        Intent intent = new Intent(context, SettingPushActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    private void setSwitch(SwitchCompat switchCompat, String type, String pref) {
        // A click listener reacts only to user taps, so the setChecked calls in setSwitchState do
        // not trigger a save or a server call.
        switchCompat.setOnClickListener(v -> {
            boolean checked = switchCompat.isChecked();
            // When a switch is turned on while notifications are blocked, the dialog is shown and
            // nothing is stored or sent. Turning a switch off is always saved and synced.
            if (checked && !NotificationManagerCompat.from(getApplicationContext()).areNotificationsEnabled()) {
                showDialog();
            } else {
                AppStorage.getCommonPrefs().edit().putBoolean(pref, checked).apply();
                // The server takes 1 for on and 0 for off.
                syncState(type, checked ? 1 : 0);
            }
        });
    }

    private void setSwitchState() {
        SharedPreferences sharedPreferences = AppStorage.getCommonPrefs();
        // Unset keys default to true, so with no stored values every switch shows on.
        boolean pref_recommend_notification = sharedPreferences.getBoolean(PREF_RECOMMEND_NOTIFICATION, true);
        boolean pref_review_notificatioin = sharedPreferences.getBoolean(PREF_REVIEW_NOTIFICATIOIN, true);
        boolean pref_chat_notification = sharedPreferences.getBoolean(PREF_CHAT_NOTIFICATION, true);
        boolean pref_attention_reply = sharedPreferences.getBoolean(PREF_ATTENTION_REPLY, true);
        switchRecommend.setChecked(pref_recommend_notification);
        switchReview.setChecked(pref_review_notificatioin);
        switchMessage.setChecked(pref_chat_notification);
        switchAttentionReply.setChecked(pref_attention_reply);
    }

    private void setSyncContact() {
        mSwitchSyncContact.setChecked(AppStorage.getCommonPrefs().getBoolean(PREF_SYNC_CONTACT, true));
        mSwitchSyncContact.setOnClickListener(v -> {
            boolean checked = mSwitchSyncContact.isChecked();
            AppStorage.getCommonPrefs().edit().putBoolean(PREF_SYNC_CONTACT, checked).apply();
        });
    }

    private void showDialog() {
        // The dialog is built once and then reused. Its callbacks go through the field to dismiss
        // it.
        if (dialog == null) {
            dialog = new PushNotifyPermissionDialog(this, new PushNotifyPermissionDialog.Callback() {
                @Override
                public void onConfirm() {
                    // Opens the system notification settings; the user's choice there is picked up
                    // by onResume on return.
                    ActivityUtils.openNotificationSettings(SettingPushActivity.this);
                    dialog.dismiss();
                }

                @Override
                public void onCancel() {
                    dialog.dismiss();
                }
            });
            dialog.setTitleText(StringResources.getString2(R.string.common_str_1056));
            dialog.setMessageText(StringResources.getString2(R.string.common_str_1010));
            dialog.show();
        } else {
            dialog.show();
        }
    }

    private void syncState(String type, int set) {
        // Each call shows the progress hub and dismisses it on the response or on an error.
        // onCompleted has nothing to do because onNext has already dismissed it.
        SdProgressHub.showDefault(this);
        userApi.updatePushSetting(type, set)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JSONObject>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        SdProgressHub.dismissHub(SettingPushActivity.this);
                    }

                    @Override
                    public void onNext(JSONObject jsonObject) {
                        SdProgressHub.dismissHub(SettingPushActivity.this);
                    }
                });
    }


    public void initViews() {
        setContentView(R.layout.activity_setting_push);
        // The SwitchSettingItem fields must already be bound at this point, since getSwitch is
        // called on each one right after setContentView.
        switchRecommend = mRecommend.getSwitch();
        switchReview = mReview.getSwitch();
        switchMessage = mMessage.getSwitch();
        mSwitchSyncContact = mSyncContact.getSwitch();
        switchAttentionReply = mAttentionReply.getSwitch();

        setSwitch(switchRecommend, "good", PREF_RECOMMEND_NOTIFICATION);
        setSwitch(switchReview, "review", PREF_REVIEW_NOTIFICATIOIN);
        setSwitch(switchMessage, "msg", PREF_CHAT_NOTIFICATION);
        setSwitch(switchAttentionReply, "attention_reply", PREF_ATTENTION_REPLY);
        setSyncContact();
        // The map step runs on the io scheduler, so the prefs are written off the main thread, and
        // only setSwitchState is posted back to the main thread. A server field equal to 1 means
        // on and any other value means off. Errors are dropped, and the switches keep their stored
        // values.
        userApi.fetchPushSettings()
                .map(settingJson -> {
                    AppStorage.getCommonPrefs().edit()
                            .putBoolean(PREF_RECOMMEND_NOTIFICATION, settingJson.good == 1)
                            .putBoolean(PREF_REVIEW_NOTIFICATIOIN, settingJson.review == 1)
                            .putBoolean(PREF_CHAT_NOTIFICATION, settingJson.msg == 1)
                            .putBoolean(PREF_ATTENTION_REPLY, settingJson.attentionReply == 1)
                            .apply();
                    return true;
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        setSwitchState();
                    }
                });

    }


    @Override
    public void onResume() {
        super.onResume();

        // Example: notifications were blocked at the previous resume (openSystemNotification
        // false), and the user enables them in system settings and returns. Recommend, chat and
        // review are then set to true and synced as 1, while attention_reply is left as it was.
        if (NotificationManagerCompat.from(getApplicationContext()).areNotificationsEnabled()) {
            if (!openSystemNotification && initCheck) {
                AppStorage.getCommonPrefs().edit()
                        .putBoolean(PREF_RECOMMEND_NOTIFICATION, true)
                        .putBoolean(PREF_CHAT_NOTIFICATION, true)
                        .putBoolean(PREF_REVIEW_NOTIFICATIOIN, true)
                        .apply();
                syncState("good", 1);
                syncState("msg", 1);
                syncState("review", 1);
            }
            openSystemNotification = true;
        } else {
            if (openSystemNotification && initCheck) {
                AppStorage.getCommonPrefs().edit()
                        .putBoolean(PREF_RECOMMEND_NOTIFICATION, false)
                        .putBoolean(PREF_CHAT_NOTIFICATION, false)
                        .putBoolean(PREF_REVIEW_NOTIFICATIOIN, false)
                        .apply();
                syncState("good", 0);
                syncState("msg", 0);
                syncState("review", 0);
            }
            openSystemNotification = false;
        }

        // This runs on every resume, the first included, so the switches show the prefs before the
        // server fetch completes.
        setSwitchState();
        initCheck = true;
    }
}
