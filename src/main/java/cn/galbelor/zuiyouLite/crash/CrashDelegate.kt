/*
 * Starts FrodoInsight crash reporting only when ConfigDataManager reports APM as enabled, and does
 * nothing otherwise. Custom keys attach the device ID, user ID, fixed app and channel strings, and
 * two developer settings from readAdbSettings. initSdk then receives an InsightLoader that passes
 * native library names to NativeLibLoader. An error-level log records that APM was turned on.
 */
package cn.galbelor.zuiyouLite.crash

import android.app.Application
import android.content.ContentResolver
import android.provider.Settings
import androidx.app.frodo.insight.FrodoInsight
import androidx.app.frodo.insight.InsightArea
import androidx.app.frodo.insight.InsightHeader
import androidx.app.frodo.insight.InsightLoader
import cn.galbelor.zuiyouLite.app.AppController
import cn.galbelor.zuiyouLite.common.instance.ConfigDataManager
import cn.galbelor.zuiyouLite.feature.account.Account
import analytics.log.XlogLogger
import nativeloader.NativeLibLoader
import service.ServiceLocator

/**
 * Crash 日志管理
 */
object CrashDelegate {

    /**
     * A setting missing on the device reads as 0, while -1 means the read threw; if the first read
     * throws, both values stay -1.
     */
    fun readAdbSettings(application: Application): Pair<Int, Int> {
        val cr: ContentResolver = application.contentResolver
        var adbEnable = -1
        var alwaysFinish = -1
        try {
            adbEnable = Settings.Global.getInt(cr, Settings.Global.ADB_ENABLED, 0)
            alwaysFinish = Settings.Global.getInt(cr, Settings.Global.ALWAYS_FINISH_ACTIVITIES, 0)
        } catch (e: Throwable) {
        }
        return Pair(adbEnable, alwaysFinish)
    }

    fun init(application: Application) {
        if (!ConfigDataManager.getInstance().isApmEnabled()) {
            return
        }

        FrodoInsight.setup {
            setCustomKeys {
                put(InsightHeader.Did.name, AppController.instance().deviceID())
                put(InsightHeader.UserId.name, Account.INSTANCE.getUserId())

                // 自定义设备信息
                put("appInfo", "sg.selsavik " + " 2.42.0")
                put("channel", "dev")

                val adbSettings = readAdbSettings(application)
                put("adb_enable", adbSettings.first)
                put("always_finish", adbSettings.second)
            }
            initSdk(
                application, "omg", InsightArea.Singapore,
                libLoad = object : InsightLoader {
                    override fun loadNative(name: String) {
                        NativeLibLoader.loadLibrary(ServiceLocator.getContext(), name)
                    }
                }
            )

            XlogLogger.logError("CrashDelegate", "android_apm_enable")
        }
    }
}
