/*
 * Records crashes as rows in the Insight database and later reports them one at a time. saveCrash
 * (or justSayOk for a placeholder row) builds an InsightCrashTask, inserts it and asks InsightSync
 * to upload. sendCrashReport then reads one stored task, uploads its log file and heap dump where
 * needed, posts the JSON report and marks the row reported. createCrashCodeByCause derives the
 * crash code that sendCrashReport checks against FrodoInsight.districtKey. The database is opened
 * through InsightDatabase.getInstance and closed with destroyInstance, and FrodoStorage.crashDir
 * holds both the hprof dumps and the files pruned after each report.
 */
package androidx.app.frodo.insight.procesor

import android.content.Context
import android.os.SystemClock
import android.text.TextUtils

import androidx.app.frodo.insight.FrodoInsight
import androidx.app.frodo.insight.FrodoStorage
import androidx.app.frodo.insight.InsightKey
import androidx.app.frodo.insight.api.InsightApi
import androidx.app.frodo.insight.crash.CrashMode
import androidx.app.frodo.insight.crash.Tailor
import androidx.app.frodo.insight.database.InsightCrashTask
import androidx.app.frodo.insight.database.InsightDatabase
import androidx.app.frodo.insight.entity.CrashDetail
import androidx.app.frodo.insight.plugin.InsightIdProvider
import androidx.app.frodo.insight.sync.InsightSync

import java.io.File
import java.io.IOException
import java.util.Locale

import kotlin.math.max
import kotlin.math.min

object InsightCrashProc {
    /**
     * Removes every match of whiteSpacePattern from the cause, then checks, ignoring case, for
     * either of two fixed substrings. A match makes saveCrash dump a heap profile even when
     * FrodoInsight.tailorPredicate rejects the cause.
     */
    private fun isDefaultTailor(cause: String): Boolean {
        return InsightPatternProc.whiteSpacePattern.matcher(cause)
                .replaceAll("")
                .run {
                    contains("outofmemory", true) ||
                            contains("appvssabnormalvmsize", true)
                }
    }

    /**
     * Builds a normalized text from the cause and hashes it with md5. Causes that become the same
     * text after the trimming and pattern removals below get the same code, which is then used for
     * grouping and for the districtKey filter.
     */
    fun createCrashCodeByCause(cause: String): String {
        val lines = cause.lines()
        var thisCause = cause

        // A cause with fewer than 10 lines is cleaned whole. Longer causes are first cut down to
        // their first 10 lines that do not match systemLibraryPattern.
        if (lines.isNotEmpty() && lines.size >= 10) {
            var index = 0
            val sb = StringBuilder()
            for (line in lines) {
                // Once 10 lines have been kept, the loop still walks the remaining lines but skips
                // them. Empty lines are skipped here as well, which keeps line.length - 1
                // non-negative in the subSequence call below.
                if ((index >= min(
                        10,
                        lines.size
                    )) || line.isEmpty()
                ) {
                    continue
                }
                // Keeps only the text after the first "==". For "abc==def", indexOf gives 3, so
                // start is 5 and the kept part is "def".
                val start = if (line.contains("==")) {
                    max(line.indexOf("==") + 2, 0)
                } else {
                    0
                }
                // The start is clamped to the last character. For "x==", start is 3 but the line
                // length is 3, so min gives 2 and the kept part is "=".
                val realLine = line.subSequence(
                    min(start, line.length - 1),
                    line.length
                )
                // Only lines that do not match systemLibraryPattern are kept and counted toward
                // the limit of 10.
                if (!InsightPatternProc.systemLibraryPattern.matcher(realLine).find()) {
                    index++
                    sb.append(realLine).append("\n")
                }
            }
            thisCause = sb.toString()
        }

        // Replaces each codeLinePattern match with ")" and removes every match of the native,
        // address, offset, stack and whitespace patterns, in that order. The order matters because
        // each pattern runs on the output of the one before it.
        val cleanerCause =
            InsightPatternProc.codeLinePattern.matcher(thisCause).replaceAll(")")
                .run {
                    InsightPatternProc.nativeLinePattern.matcher(this).replaceAll("")
                }.run {
                    InsightPatternProc.nativePattern.matcher(this).replaceAll("")
                }.run {
                    InsightPatternProc.addressPattern.matcher(this).replaceAll("")
                }.run {
                    InsightPatternProc.offsetPattern.matcher(this).replaceAll("")
                }.run {
                    InsightPatternProc.stackPattern.matcher(this).replaceAll("")
                }.run {
                    InsightPatternProc.whiteSpacePattern.matcher(this).replaceAll("")
                }
        return FrodoInsight.md5(cleanerCause)
    }

    /**
     * Returns defaultValue when the key is absent, otherwise the stored value. Because T is
     * erased, the cast is not checked here, so a value of another type is returned as is and any
     * ClassCastException occurs where the caller uses it.
     */
    fun <T> getValue(data: Map<String, Any>, key: String, defaultValue: T): T {
        var value = defaultValue
        try {
            if (!data.containsKey(key)) {
                return defaultValue
            }
            value = data[key] as T
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return value
    }

    /**
     * Inserts a crash task with no detail, an empty cause and an empty crash code, passing 0 where
     * saveCrash passes 1. The time is in epoch seconds. The database is then closed and an upload
     * is triggered with no argument.
     */
    suspend fun justSayOk(context: Context) {
        val device = FrodoInsight.device
        val key = InsightIdProvider.generatorId(InsightKey.CRASH)
        val crashTask = InsightCrashTask(
            key,
            0,
            device,
            null,
            "crash",
            "",
            "",
            null,
            null,
            System.currentTimeMillis() / 1000,
            0,
            0
        )
        InsightDatabase.getInstance()
            .insightDao()
            .insertTask(crashTask)
        // The database is closed before the upload is requested. sendCrashReport reopens it
        // through getInstance.
        InsightDatabase.destroyInstance()
        InsightSync.doUploadCrash()
    }

    fun saveCrash(
        crashMode: CrashMode,
        context: Context,
        detail: CrashDetail,
        logPath: String?
    ) {
        // The logged cost covers only the read of FrodoInsight.device between the two
        // elapsedRealtime calls.
        val start = SystemClock.elapsedRealtime()
        val did = FrodoInsight.device
        FrodoInsight.logger.d(
            "Insight",
            "pre save $crashMode crash.logPath:$logPath." +
                    "deviceInfo cost:${SystemClock.elapsedRealtime() - start}"
        )
        val cause = detail.cause
        // A single generated key names both the hprof file and the task row, so the dump and its
        // task can be matched later.
        val key = InsightIdProvider.generatorId(InsightKey.CRASH)
        if (cause.isNotEmpty()) {
            // A heap dump is taken only for a non-empty cause that either the configured predicate
            // or isDefaultTailor accepts.
            if (FrodoInsight.tailorPredicate(cause) || isDefaultTailor(cause)) {
                // dump-hprof
                try {
                    // A leftover file with the same key is deleted first, so the dump writes to a
                    // fresh path.
                    val hprofFile = File(FrodoStorage.crashDir, "${key}.hprof")
                    try {
                        if (hprofFile.exists()) {
                            hprofFile.delete()
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                    Tailor.dumpHprofData(
                        hprofFile.absolutePath,
                        true
                    )
                    // The local path is stored here. sendCrashReport treats any hprof_url that
                    // does not start with "http" as a local file to upload.
                    detail.hprof_url = hprofFile.absolutePath
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        val realStack = detail.stacktrace
        // The stack trace is capped at 20480 characters. A 30000-character trace keeps its first
        // 20480, and a shorter trace is kept whole.
        val cappedStack = realStack.subSequence(0, min(realStack.length, 20480)).toString()
        detail.stacktrace = cappedStack
        // The crash code is derived from the cause, not from the capped stack trace.
        val crashCode = createCrashCodeByCause(cause)
        val crashTask = InsightCrashTask(
            key,
            1,
            did,
            detail,
            crashMode.name.lowercase(Locale.getDefault()),
            cause,
            crashCode,
            null,
            logPath,
            System.currentTimeMillis() / 1000,
            0,
            0
        )
        InsightDatabase.getInstance()
            .insightDao()
            .insertTask(crashTask)
        FrodoInsight.logger.d(
            "Insight",
            "save $crashMode crash${crashTask.key}"
        )
        // Unlike justSayOk, this upload request passes the current FrodoInsight.syncReport value,
        // and the database is left open.
        InsightSync.doUploadCrash(FrodoInsight.syncReport.get())
    }

    /**
     * Handles at most one task per call, the one returned by getTask. All errors are caught, so
     * the caller never sees an exception, and the crash directory is pruned in the finally block
     * whatever the outcome.
     */
    suspend fun sendCrashReport() {
        var currentTask: InsightCrashTask? = null
        try {
            val crashDao = InsightDatabase.getInstance().insightDao()
            currentTask = crashDao.getTask()
            if (currentTask != null) {
                FrodoInsight.logger.d("Insight",
                    "send is_crash:${currentTask.is_crash} report logfile:${currentTask.log_path}."
                )
                // 黑名单过滤.
                if (FrodoInsight.districtKey.contains(currentTask.crash_code)) {
                    FrodoInsight.logger.d("Insight",
                        "drop by the district key."
                    )
                    // 认为已上报.
                    currentTask.reported = 1
                    // The row is saved as reported without any upload, so clearReportedTasks below
                    // deletes it.
                    crashDao.updateTask(currentTask)
                } else {
                    var reportId = ""
                    try {
                        if (currentTask.is_crash == 1) {
                            // 上传到日志服务
                            val detail = currentTask.detail
                            val logUrl = detail?.log_url
                            // Once log_url is set, the log step is skipped on later calls, so a
                            // retry does not upload the file again.
                            if (logUrl.isNullOrEmpty()) {
                                // logFile stays null when log_path is empty or the file no longer
                                // exists.
                                val logFile: File? =
                                    if (currentTask.log_path.isNullOrEmpty()) null else currentTask.log_path?.let {
                                        File(
                                            it
                                        ).let { file ->
                                            if (file.exists()) file else null
                                        }
                                    }
                                // 创建任务
                                if (TextUtils.isEmpty(currentTask.task_id)) {
                                    try {
                                        val did = FrodoInsight.did
                                        // Missing custom keys fall back to a user id of 0 and the
                                        // default of optString.
                                        val uid = FrodoInsight.customKeys.optLong("UserId", 0L)
                                        val channel = FrodoInsight.customKeys.optString("channel")
                                        val task_id = try {
                                            val task = FrodoInsight.createUploadTask(
                                                3,
                                                did,
                                                uid,
                                                channel,
                                                currentTask.crash_desc
                                            )
                                            task
                                        } catch (e: Throwable) {
                                            e.printStackTrace()
                                            null
                                        }
                                        // A new task id is saved at once, so a failure later in
                                        // this call still lets the next attempt reuse it instead
                                        // of creating another.
                                        if (!task_id.isNullOrEmpty()) {
                                            currentTask.task_id = task_id
                                            crashDao.updateTask(currentTask)
                                        }
                                    } catch (e: Throwable) {
                                        e.printStackTrace()
                                    }
                                }
                                FrodoInsight.logger.d("Insight",
                                    "task_id[${currentTask.task_id}] is created. prepare send crash."
                                )
                                val taskId = currentTask.task_id
                                // When no task id could be created, the log upload is skipped but
                                // the crash report is still sent below.
                                if (taskId != null) {
                                    FrodoInsight.logger.d(
                                        "Insight",
                                        "start upload log file. tid:${taskId} lf:${logFile}"
                                    )
                                    if (logFile != null) {
                                        val logKey = FrodoStorage.generateAPMKey(
                                            "crash", taskId,
                                            logFile.extension
                                        )
                                        val logUrlGo =
                                            InsightLogTaskProc.uploadCrashLog(taskId, logKey, logFile)
                                        // The row is updated so the stored log_url survives a
                                        // failure in the later steps.
                                        detail?.log_url = logUrlGo
                                        // update log_url.
                                        crashDao.updateTask(currentTask)
                                    }
                                }
                            }
                        }
                        // 上传hprof文件到sts.
                        val realDetail = currentTask.detail
                        // With hprof upload turned off, the path is cleared on the detail in
                        // memory. It reaches the database through the updateTask calls that
                        // follow.
                        if (!FrodoInsight.enableHprofUpload()) {
                            realDetail?.hprof_url = ""
                        } else if (realDetail != null) {
                            val hprofPath = realDetail.hprof_url
                            try {
                                // A value that starts with "http" has already been uploaded, and a
                                // null value has nothing to upload.
                                if (hprofPath != null && !hprofPath.startsWith("http")) {
                                    // The url is cleared before the upload starts. If the file is
                                    // missing, no STS is returned, or the upload throws, the
                                    // report goes out with an empty hprof_url.
                                    realDetail.hprof_url = ""
                                    val uploader = FrodoInsight.uploader
                                    val filekey =
                                        FrodoStorage.generateTailorKey("tailor", currentTask.key)
                                    val hprofFile = File(hprofPath)
                                    // STS credentials are requested only when the dump file still
                                    // exists.
                                    val sts = if (hprofFile.exists()) {
                                        FrodoInsight.getSTS(FrodoInsight.area.area)
                                    } else {
                                        null
                                    }
                                    if (sts != null) {
                                        val destURL = uploader.upload(
                                            hprofFile,
                                            sts.bucket,
                                            sts.ep,
                                            sts.aid,
                                            sts.sid,
                                            filekey,
                                            false
                                        )
                                        FrodoInsight.logger.d(
                                            "Insight",
                                            "destURL:${destURL}"
                                        )
                                        realDetail.hprof_url = destURL
                                        crashDao.updateTask(currentTask)
                                    }
                                }
                            } catch (e: Throwable) {
                                e.printStackTrace()
                            }
                        }
                        // 上传数据
                        val realTask = currentTask.toJson()
                        reportId = realTask.optString("report_id")
                        FrodoInsight.logger.d("Insight",
                            "prepare report:${reportId} "
                        )
                        InsightApi.crashReport(realTask)
                        // The task is marked reported only after crashReport returns without
                        // throwing.
                        currentTask.reported = 1
                        crashDao.updateTask(currentTask)
                        FrodoInsight.logger.d("Insight",
                            "runBlocking->updateTask[${reportId}] task complete."
                        )
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        // On any failure in this block the attempt count goes up and reported
                        // keeps its previous value, so the row stays in the database.
                        currentTask.report_count = (currentTask.report_count + 1)
                        crashDao.updateTask(currentTask)
                    }
                    // The sync is scheduled after both success and failure, but not after a
                    // districtKey drop.
                    InsightSync.sync(InsightSync.MAX_SYNC_PERIOD)
                }
            }
            // If anything above throws, the outer catch skips both the cleanup and the closing of
            // the database.
            crashDao.clearReportedTasks()
            InsightDatabase.destroyInstance()
        } catch (e: Throwable) {
            e.printStackTrace()
        } finally {
            // Keep at most three files in the crash directory, dropping the oldest.
            val crashDir = FrodoStorage.crashDir
            val logFiles = crashDir.listFiles()
            // listFiles returns null when crashDir is not a readable directory, and pruning is
            // then skipped.
            if (logFiles != null && logFiles.size > 3) {
                logFiles.sortBy {
                    it.lastModified()
                }
                // Only the single entry with the oldest lastModified time is removed per call, so
                // five entries become four. deleteRecursively also removes a directory with its
                // contents.
                logFiles.first().deleteRecursively()
            }
        }
    }
}
