/*
 * Turns a crash log path and/or emergency text into a CrashDetail, or returns null when neither
 * input has content. dumpCrashDetail sends every CrashMode to dumperCrashData. dumperCrashData
 * takes named sections from TombstoneParser.parse, joins them into one crash stack and derives a
 * short feature string from it. It then adds runtime context read at call time from FrodoInsight,
 * InsightStorage, InsightMonitor and InsightMemory. createDefaultDetail builds a fallback detail
 * from the same context sources when no log can be used.
 */
package androidx.app.frodo.insight.crash.xcrash

import android.content.Context
import android.os.SystemClock
import android.util.Log
import androidx.app.frodo.insight.FrodoInsight
import androidx.app.frodo.insight.crash.CrashMode
import androidx.app.frodo.insight.entity.CrashDetail
import androidx.app.frodo.insight.plugin.InsightMemory
import androidx.app.frodo.insight.plugin.InsightMonitor
import androidx.app.frodo.insight.plugin.InsightStorage
import java.io.IOException
import org.json.JSONObject

object TombstoneParserDumper {

    /**
     * Each of the four modes takes the same path, so the result only depends on logPath and
     * emergency.
     */
    fun dumpCrashDetail(mode: CrashMode, logPath: String?, emergency: String?) = when (mode) {
        CrashMode.Java -> dumperCrashData(logPath, emergency)
        CrashMode.Native -> dumperCrashData(logPath, emergency)
        CrashMode.ANR -> dumperCrashData(logPath, emergency)
        CrashMode.Error -> dumperCrashData(logPath, emergency)
    }

    private fun dumperCrashData(logPath: String?, emergency: String?): CrashDetail? {
        try {
            // One non-empty input is enough to go on parsing; null and empty count the same.
            if ((logPath == null || logPath.isEmpty()) && (emergency == null || emergency.isEmpty())) {
                return null
            }
            // Sections missing from the parsed map come back as null and are handled as empty
            // below.
            val infoMap = TombstoneParser.parse(logPath, emergency)
            val abort = infoMap["Abort message"]
            val header = infoMap["backtrace"]
            val javaStack = infoMap["java stacktrace"]
            val logcat = infoMap["logcat"]
            val otherThreads = infoMap["other threads"]

            // With header "A", abort "B" and javaStack "C" the stack becomes "B\nA\nC"; with no
            // abort it is "A\nC"; with only the header it is "A\n"; with all three empty it is
            // "Abort UNKNOWN".
            var crashStack = if (header.isNullOrEmpty()) {
                ""
            } else {
                "$header\n"
            }
            if (abort.isNullOrEmpty().not()) {
                crashStack = "$abort\n$crashStack${javaStack ?: ""}"
            } else if (javaStack.isNullOrEmpty().not()) {
                crashStack += javaStack
            } else if (header.isNullOrEmpty()) {
                crashStack = "Abort UNKNOWN"
            }

            // An abort message, when present, drives the feature; otherwise the feature is cut
            // from the assembled stack.
            val crashFeature = if (abort.isNullOrEmpty()) {
                loadStackTraceFeature(crashStack, header)
            } else {
                tryLoadTraceFeature(abort, header)
            }
            val fm = FrodoInsight
            val context = fm.context
            val appStartTime = fm.appStartTime
            // Milliseconds between the elapsedRealtime clock now and FrodoInsight.appStartTime.
            val crashTimeElapsed = SystemClock.elapsedRealtime() - appStartTime
            // Other-threads text that fails to parse is logged and kept as an empty JSONObject;
            // absent text gives null.
            val crashOtherThreads: JSONObject? = if (otherThreads.isNullOrEmpty().not()) {
                try {
                    JSONObject(otherThreads)
                } catch (e: Throwable) {
                    Log.e("Insight", "otherThreads format failed.$otherThreads")
                    JSONObject()
                }
            } else {
                null
            }
            val crashFS = InsightStorage.getStorageInfo()
            val crashActivity = InsightMonitor.getActivityPage()
            val crashCustom = FrodoInsight.customKeys
            val crashSysMemory = InsightMemory.getSysMemoryInfo(context)
            val crashMemory = InsightMemory.getRunningMemoryInfo(context)
            return CrashDetail(
                crashFeature,
                crashTimeElapsed,
                crashStack,
                logcat,
                crashOtherThreads,
                crashFS,
                crashActivity,
                crashCustom,
                crashSysMemory,
                crashMemory,
                null,
                null
            )
        } catch (e: IOException) {
            // Only IOException is caught here and leads to the null below; other exceptions reach
            // the caller.
            e.printStackTrace()
        }
        return null
    }

    /**
     * Keeps each line from its first '/' onward, or the whole line if it has none, and joins the
     * pieces with no separator; "x y /a/b" gives "/a/b".
     */
    private fun loadStackTraceFeature(
        stackTrace: String, backtrace: String?
    ): String {
        val splits = stackTrace.split("\n")
        val sb = StringBuilder()
        for (text in splits) {
            val si = text.indexOf("/")
            if (si >= 0) {
                val value = text.substring(si)
                sb.append(value)
            } else {
                sb.append(text)
            }
        }
        if (sb.isEmpty()) {
            sb.append(backtrace)
        }
        return sb.toString()
    }

    /**
     * Returns abort plus the bracketed rest of the backtrace's first line after "=="; abort "X"
     * with first line "ab==cd" gives "X [cd]". A "==" at index 0, or no "==", returns abort alone.
     */
    private fun tryLoadTraceFeature(abort: String, backtrace: String?): String {
        if (backtrace.isNullOrEmpty().not()) {
            val lines = backtrace.lines()
            if (lines.isNotEmpty()) {
                val firstLine: String = lines.first()
                val si = firstLine.indexOf("==")
                if (si > 0) {
                    val value = firstLine.substring(minOf(si + 2, firstLine.length))
                    return "$abort [$value]"
                }
            }
        }
        return abort
    }

    /**
     * 无法读取crash日志时使用的保底详情.
     */
    fun createDefaultDetail(context: Context): CrashDetail {
        // The other-threads field is left null, and logcat is read live through Util.getLogcat
        // instead of taken from a log.
        val fm = FrodoInsight
        return CrashDetail(
            "UNKNOWN EXCEPTION",
            SystemClock.elapsedRealtime() - fm.appStartTime,
            "UNKNOWN EXCEPTION",
            Util.getLogcat(256, 256, 256),
            null,
            InsightStorage.getStorageInfo(),
            InsightMonitor.getActivityPage(),
            fm.customKeys,
            InsightMemory.getSysMemoryInfo(context),
            InsightMemory.getRunningMemoryInfo(context),
            null,
            null
        )
    }


}
