/*
 * Decides when to prompt a user to enable notifications and records each prompt. A prompt is
 * considered only when the account is at least 15 days old and notifications are off. The prompt
 * count and the time of the last prompt are cached in memory and saved in the common prefs, so the
 * spacing between prompts holds across restarts. On Android 13 and above, the first two prompts
 * open the push-request activity. Later prompts, and all prompts on older versions, show a dialog
 * whose allow button opens the notification settings.
 */
package app.galronex

import android.content.Context
import android.os.Build
import android.view.View
import androidx.core.app.NotificationManagerCompat
import app.collections.TimeFormatter
import cn.galbelor.base.BaseApplication
import cn.galbelor.zuiyouLite.common.instance.AppStorage
import cn.galbelor.zuiyouLite.feature.account.Account
import cn.galbelor.zuiyouLite.ui.push.request.ActivityRequestPush
import cn.galbelor.zuiyouLite.widget.dialog.PushPermissionGuideDialog
import utils.ActivityUtils

//推送提醒工具类
object GalroNexHelper {

    private var shownCount = 0
    private var lastShownTime = 0L

    @JvmStatic
    fun showGalroNexIfNeeded(context: Context) {
        //注册时间超过15天 (ct is in seconds)
        val days = TimeFormatter.daysSince(Account.INSTANCE.ct * 1000)
        if (days < 15) return

        if (NotificationManagerCompat.from(BaseApplication.getAppContext()).areNotificationsEnabled())
            return
        val commonPrefs = AppStorage.getCommonPrefs()

        //初始化数据
        if (shownCount == 0 || lastShownTime == 0L) {
            // Reloads both values from prefs whenever either cached value is still zero, as
            // happens after a process start.
            lastShownTime = commonPrefs.getLong("key_show_push_guide_last_time", 0L)
            shownCount = commonPrefs.getInt("key_show_push_guide_count", 0)
        }

        // Below five prompts the wait is a fixed 72 hours. From five on it is 72 × (shownCount −
        // 3) hours, so 144 hours at 5 prompts and 216 hours at 6.
        if (shownCount < 5) {
            if ((System.currentTimeMillis() - lastShownTime) < (60 * 60 * 1000 * 72L)) {
                return
            }
        } else {
            if ((System.currentTimeMillis() - lastShownTime) < (60 * 60 * 1000 * 72L * (shownCount - 3))) {
                return
            }
        }
        if (shownCount < 2 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ActivityRequestPush.start(context)
        } else {
            showPermissionDialog(context)
        }
        shownCount++
        lastShownTime = System.currentTimeMillis()
        commonPrefs.edit().apply {
            putLong("key_show_push_guide_last_time", lastShownTime)
            putInt("key_show_push_guide_count", shownCount)
        }.apply()
    }

    fun showPermissionDialog(context: Context) {
        PushPermissionGuideDialog.PushPermissionGuideBuilder(context)
            .setCancel("Izinkan") {
                onAllowClick(context, it)
            }
            .setConfirm("Tidak izinkan") {
                onDenyClick(it)
            }
            .show()
    }

    private fun onDenyClick(view: View) {
    }

    private fun onAllowClick(context: Context, view: View) {
        ActivityUtils.openNotificationSettings(context)
    }


}
