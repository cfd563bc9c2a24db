package cn.galbelor.zuiyouLite.common

import android.content.pm.PackageManager
import app.json.JsonHelper
import cn.galbelor.base.BaseApplication
import cn.galbelor.zuiyouLite.common.instance.AppStorage
import cn.galbelor.zuiyouLite.json.config.AppDetectList

/**
 * When the installed-apps check is due, and the list of apps it looks for (kept as "app_detect").
 */
object AppDetectManager {
    private const val KEY_LIST = "app_detect"
    private const val KEY_LAST_TIME = "app_detect_last_time"
    private const val KEY_FACEBOOK = "app_detect_facebook_installed"

    /** Due when the list's interval (seconds) has passed since the last check. */
    fun isDetectDue(): Boolean {
        val prefs = AppStorage.getCommonPrefs()
        val list = prefs.getString(KEY_LIST, null)?.let { JsonHelper.parseObject(it, AppDetectList::class.java) }
        val interval = (list?.interval ?: 0) * 1000L
        return System.currentTimeMillis() - prefs.getLong(KEY_LAST_TIME, 0L) >= interval
    }

    /** Looks whether Facebook is installed and keeps the answer. */
    fun isFacebookInstalled(): Boolean {
        val installed = try {
            BaseApplication.getAppContext().packageManager.getPackageInfo("com.facebook.katana", 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
        AppStorage.getCommonPrefs().edit().putBoolean(KEY_FACEBOOK, installed).apply()
        return installed
    }

    fun updateConfig(list: AppDetectList) {
        AppStorage.getCommonPrefs().edit()
            .putString(KEY_LIST, JsonHelper.toJsonString(list))
            .putLong(KEY_LAST_TIME, System.currentTimeMillis())
            .apply()
    }
}
