/*
 * Collects saved error logs from the crash report directory and uploads them in one request.
 * saveLog writes one ErrorReport. sendReports reads each file matching ErrorLogFilter, keeps the
 * valid reports, orders them with ReportTimeComparator, sends up to 1000 of them, and deletes them
 * only after a confirmed success. reportIfInitialized calls sendReports only when FacebookSdk.j()
 * returns true.
 */
package errorreport

import androidx.annotation.RestrictTo
import com.facebook.FacebookSdk
import api.ApiRequest
import api.ApiResponse
import util.ReportGate
import org.json.JSONArray
import org.json.JSONException
import crash.CrashFiles
import java.io.File
import java.io.FilenameFilter

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object ErrorReporter {
    object ReportTimeComparator : Comparator<ErrorReport> {
        override fun compare(o1: ErrorReport, o2: ErrorReport): Int {
            return o1.compareTime(o2)
        }
    }

    object ErrorLogFilter : FilenameFilter {
        override fun accept(dir: File, name: String): Boolean {
            // A name needs error_log_, then one or more digits, then .json, so error_log_42.json
            // matches while error_log_.json does not.
            val prefixRegex = String.format("^%s[0-9]+.json$", "error_log_")
            return prefixRegex.toRegex().matches(name)
        }
    }

    @JvmStatic
    fun reportIfInitialized() {
        if (FacebookSdk.j()) {
            sendReports()
        }
    }

    @JvmStatic
    fun listReportFiles(): Array<File> {
        val fileDir = CrashFiles.reportDir()
        return if (null != fileDir) {
            fileDir.listFiles(ErrorLogFilter)
        } else {
            emptyArray()
        }
    }

    @JvmStatic
    fun saveLog(logMessage: String) {
        try {
            ErrorReport(logMessage).save()
        } catch (_: Exception) {
        }
    }

    @JvmStatic
    fun sendReports() {
        // A blocked gate skips the upload and leaves every file on disk.
        if (ReportGate.isBlocked()) {
            return
        }
        val reportFiles = listReportFiles()
        val loadedReports = ArrayList<ErrorReport>()
        for (file in reportFiles) {
            val report = ErrorReport(file)
            if (report.isValid()) {
                loadedReports.add(report)
            }
        }
        loadedReports.sortWith(ReportTimeComparator)
        val data = JSONArray()
        for (i in loadedReports.indices) {
            // Capped at 1000 entries; the callback deletes the same first 1000 through take, so
            // unsent reports remain for a later call.
            if (i >= 1000) {
                break
            }
            data.put(loadedReports[i])
        }
        CrashFiles.sendRequest("error_reports", data, object : ApiRequest.ResponseCallback {
            override fun onResponse(response: ApiResponse) {
                try {
                    // Files are deleted only with no error and success true; a missing success key
                    // throws JSONException, which is caught, so nothing is deleted.
                    if (null == response.error && true == response.getJson()?.getBoolean("success")) {
                        for (report in loadedReports.take(1000)) {
                            report.delete()
                        }
                    }
                } catch (_: JSONException) {
                }
            }
        })
    }
}
