/*
 * Offers a prompt to enable notifications after certain user actions. Each action type is prompted
 * at most once, and only while notifications are off and fewer than three prompts have been shown
 * in total. Four public entry points pass their own preference key, image and text to
 * showPermissionDialog, which keeps the once-per-type flags and the shown count in the common
 * preferences. shouldShowDialog caches whether the count is still under three; it is set when an
 * instance is built and recomputed after each prompt. Confirming opens the system notification
 * settings for this app.
 */
package cn.galbelor.zuiyouLite.common;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.app.NotificationManagerCompat;

import cn.galbelor.zuiyouLite.common.instance.AppStorage;
import cn.galbelor.zuiyouLite.ui.dialog.CommonDialog;

import sg.selsavik.R;

import app.resource.StringResources;

public class NotificationPermissionDialog {

    public static final NotificationPermissionDialog INSTANCE = new NotificationPermissionDialog();
    public static boolean shouldShowDialog;

    public NotificationPermissionDialog() {
        // The field is static, so building any instance overwrites the cached cap for all callers.
        shouldShowDialog = AppStorage.getCommonPrefs().getInt(PREFERENCE_DIALOG_SHOWED_TIME, 0) < 3;
    }

    public static NotificationPermissionDialog getInstance() {
        if (INSTANCE != null) {
            return INSTANCE;
        }
        return new NotificationPermissionDialog();
    }

    /**
     * Total number of prompts shown across all types; prompting stops at three.
     */
    private static final String PREFERENCE_DIALOG_SHOWED_TIME = "preference_dialog_showed_time";               //  判断第几次调用dialog
    private static final String PREFERENCE_FIRST_FEEDBACK = "preference_first_feedback"; //判断是否是第一次弹窗
    private static final String PREFERENCE_FIRST_POST = "preference_first_post";
    private static final String PREFERENCE_FIRST_COMMEN = "preference_first_comment";
    private static final String PREFERENCE_FIRST_FOLLOW_TOPIC = "preference_first_follow_topic";

    public final void openNotificationSettings(Context activity) {
        Intent intent = new Intent();
        // From Android O the settings screen takes the package name under the public extra key;
        // older releases read app_package and app_uid instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // android 8.0引导
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
        } else {
            // android 8.0 以下
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", activity.getPackageName());
            intent.putExtra("app_uid", activity.getApplicationInfo().uid);

        }
        activity.startActivity(intent);
    }

    public final void onDialogConfirm(Context activity, View view) {
        openNotificationSettings(activity);
    }


    /**
     * 评论弹窗
     *
     * @param context context
     */
    public void showCommentPermissionDialog(@NonNull Context context) {

        showPermissionDialog(context, PREFERENCE_FIRST_COMMEN, R.drawable.img_dialog_push_likes,
                R.string.obtain_push_permission_likes);
    }


    /**
     * feedback弹窗
     *
     * @param context context
     */
    public void showFeedbackPermissionDialog(@NonNull Context context) {

        showPermissionDialog(context, PREFERENCE_FIRST_FEEDBACK, R.drawable.img_dialog_push_feedback,
                R.string.obtain_push_permission_feedback);
    }


    /**
     * 关注话题
     *
     * @param context context
     */
    public void showFollowTopicPermissionDialog(@NonNull Context context) {

        showPermissionDialog(context, PREFERENCE_FIRST_FOLLOW_TOPIC, R.drawable.img_dialog_push_recommend,
                R.string.obtain_push_permission_recommend);
    }


    /**
     * 显示推送dialog
     *
     * @param context context
     */
    public void showPostPermissionDialog(@NonNull Context context) {

        showPermissionDialog(context, PREFERENCE_FIRST_POST, R.drawable.img_dialog_push_comments,
                R.string.obtain_push_permission_comment);
    }


    /**
     * The per-type key is cleared before the permission and cap checks, so a type whose first call
     * is suppressed is never prompted again.
     */
    public final void showPermissionDialog(@NonNull Context context, String key, @DrawableRes int imgResId, @StringRes int descriptionResId) {

        SharedPreferences mPrefs = AppStorage.getCommonPrefs();
        if (!mPrefs.getBoolean(key, true))
            return;
        //  只有第一次执行 ，其他情况都返回
        AppStorage.getCommonPrefs().edit()
                .putBoolean(key, false)
                .apply();
        //  系统是否有权限
        if (NotificationManagerCompat.from(context).areNotificationsEnabled())
            return;
        //  弹窗次数上限
        if (!shouldShowDialog)
            return;

        // Captured for the confirm listener, which opens the notification settings.
        NotificationPermissionDialog self = this;
        new CommonDialog.Builder(context)
                .setView(R.layout.dialog_obtin_notification_permission)
                .setImageResource(R.id.img, imgResId)
                .putText(R.id.content, StringResources.getString2(descriptionResId))
                .addDismissId(R.id.cancel)
                .setCancelable(true)
                .setClickListener(R.id.confirm, (View v) -> self.onDialogConfirm(context, v))
                .show();

        // Counted after showing. With two earlier prompts the count becomes 3 and shouldShowDialog
        // turns false, which blocks every later type.
        int showedTime = AppStorage.getCommonPrefs().getInt(PREFERENCE_DIALOG_SHOWED_TIME, 0);
        AppStorage.getCommonPrefs().edit()
                .putInt(PREFERENCE_DIALOG_SHOWED_TIME, showedTime + 1)
                .apply();
        shouldShowDialog = AppStorage.getCommonPrefs().getInt(PREFERENCE_DIALOG_SHOWED_TIME, 0) < 3;
    }

}
