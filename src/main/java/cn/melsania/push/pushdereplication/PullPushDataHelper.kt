/*
 * Keeps per-day counters and timestamps for the pull-push flow in the private SharedPreferences
 * file "FCM_PULL_DATA", stored as two JSON records through JsonHelper. One record counts startup
 * reports; the other counts successful pulls and holds the last foreground time. Each writer reads
 * its record, replaces it with a fresh one when its date is not today, changes one field and
 * writes it back with apply(), so counters reset on the first write of a new day. The limit checks
 * read the same records and treat a record from another day as not limited.
 */
package cn.melsania.push.pushdereplication

import android.content.Context
import android.content.SharedPreferences
import androidx.annotation.Keep
import analytics.log.XlogLogger
import app.json.JsonHelper
import cn.galbelor.base.BaseApplication
import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Date

object PullPushDataHelper {
    /**
     * Exposes the object itself as a static field for Java callers.
     */
    @JvmField
    val instance = this


    const val TAG = "FCMPush-PullPushDataHelper"

    fun getPreferences(): SharedPreferences {
        return BaseApplication.getAppContext().getSharedPreferences("FCM_PULL_DATA", Context.MODE_PRIVATE)
    }

    fun recordStartUpTime() {
        getPreferences().edit().putLong("KEY_STARTUP_LAST_TIME_FLAG", System.currentTimeMillis()).apply()
    }

    fun isStartUpReportLimited(): Boolean {

        val sharedPreferences = getPreferences()
        // A null parse result fails the date check below through the safe call, so a missing or
        // unreadable record counts as not limited.
        val startUpCountStr = sharedPreferences.getString("KEY_PULL_STARTUP_REPORT_LIMIT_FLAG", "");
        XlogLogger.logDebug(TAG, "the start up data string is $startUpCountStr .")

        var startUpData = JsonHelper.parseObject(startUpCountStr, PushStartUpFlagData::class.java)
        var today = getToday()

        if (startUpData?.date != today) {
            return false
        }

        // Limited after three reports today: stored counts 0, 1 and 2 allow a report, and 3 or
        // more block it.
        return startUpData.dataStartUpCount >= 3
    }

    fun isStartUpIntervalPassed(): Boolean {

        val sharedPreferences = getPreferences()
        // Defaults to 0 when no startup time has been recorded, so the first check passes.
        val startUpLastTimeStr = sharedPreferences.getLong("KEY_STARTUP_LAST_TIME_FLAG", 0)
        XlogLogger.logDebug(TAG, "the start up last time is $startUpLastTimeStr .")

        val currentTime = System.currentTimeMillis()

        // Six hours is 21,600,000 ms: a startup 5 hours ago gives false, and one 7 hours ago gives
        // true.
        if (currentTime - startUpLastTimeStr > 6 * 60 * 60 * 1000) {
            return true
        }

        return false
    }

    fun recordStartUpReport() {
        val sharedPreferences = getPreferences()
        var readDataStr = sharedPreferences.getString("KEY_PULL_STARTUP_REPORT_LIMIT_FLAG", "")

        var readData: PushStartUpFlagData? = JsonHelper.parseObject(readDataStr, PushStartUpFlagData::class.java)
        var today = getToday()

        // A missing record or one from an earlier day is replaced, so the first report of a new
        // day stores a count of 1.
        if (readData?.date != today) {
            readData = PushStartUpFlagData()
            readData.date = today
        }

        readData.dataStartUpCount += 1

        val updateStr = JsonHelper.toJsonString(readData)
        XlogLogger.logDebug(TAG, "updatePullDataSuccess now is $updateStr .")

        sharedPreferences.edit().putString("KEY_PULL_STARTUP_REPORT_LIMIT_FLAG", updateStr).apply()
    }

    fun recordPullSuccess() {
        val sharedPreferences = getPreferences()
        var readDataStr = sharedPreferences.getString("KEY_PULL_PUSH_DATA_LIMIT_FLAG", "")

        var readData: PushShowFlagData? = JsonHelper.parseObject(readDataStr, PushShowFlagData::class.java)
        var today = getToday()

        // Same day rollover as for startup reports, so the first pull of a new day stores a count
        // of 1.
        if (readData?.date != today) {
            readData = PushShowFlagData()
            readData.date = today
        }

        readData.dataPullCount += 1

        val updateStr = JsonHelper.toJsonString(readData)
        XlogLogger.logDebug(TAG, "updatePullDataSuccess now is $updateStr .")

        sharedPreferences.edit().putString("KEY_PULL_PUSH_DATA_LIMIT_FLAG", updateStr).apply()
    }

    /**
     * Day keys are formatted in the device's default time zone, so the daily reset follows local
     * midnight.
     */
    fun getToday(): String {
        val currentTime: Date = Date()
        val formatter: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
        return formatter.format(currentTime)
    }

    fun recordEnterForeground() {
        val sharedPreferences = getPreferences()
        var readDataStr = sharedPreferences.getString("KEY_PULL_PUSH_DATA_LIMIT_FLAG", "")

        var readData: PushShowFlagData? = JsonHelper.parseObject(readDataStr, PushShowFlagData::class.java)
        var today = getToday()

        // Because this record also holds dataPullCount, rolling over to a new day here resets the
        // pull count to 0 as well.
        if (readData?.date != today) {
            readData = PushShowFlagData()
            readData.date = today
        }

        readData.lastTimeMills = System.currentTimeMillis()

        val updateStr = JsonHelper.toJsonString(readData)
        XlogLogger.logDebug(TAG, "updateEnterForeground now is $updateStr .")

        sharedPreferences.edit().putString("KEY_PULL_PUSH_DATA_LIMIT_FLAG", updateStr).apply()
    }

    fun isPullCountLimited(): Boolean {
        val sharedPreferences = getPreferences()
        val readDataStr = sharedPreferences.getString("KEY_PULL_PUSH_DATA_LIMIT_FLAG", "")
        XlogLogger.logDebug(TAG, "the pull count data string is $readDataStr .")
        val readData = JsonHelper.parseObject(readDataStr, PushShowFlagData::class.java)

        val today = getToday()

        if (readData?.date != today) {
            return false
        }

        // Within 30 minutes of entering foreground, pulling is limited regardless of the pull
        // count.
        if (readData.isInActive()) {
            return true
        }

        // Otherwise two successful pulls per day are allowed.
        return readData.dataPullCount >= 2
    }

    @Keep
    class PushStartUpFlagData {
        @SerializedName("time_day")
        var date: String = ""

        @SerializedName("report_times")
        var dataStartUpCount: Int = 0
    }

    @Keep
    class PushShowFlagData {
        @SerializedName("time_day")
        var date: String = ""

        @SerializedName("last_active_time_mills")
        var lastTimeMills: Long = 0L

        @SerializedName("data_pull_count")
        var dataPullCount: Int = 0

        fun isInActive(): Boolean {
            // 30 minutes is 1,800,000 ms; a lastTimeMills of 0 (never set) makes this false.
            return System.currentTimeMillis() - lastTimeMills < 30 * 60 * 1000
        }
    }

}
