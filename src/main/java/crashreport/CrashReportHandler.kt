/*
 * Installs a default uncaught-exception handler that logs each throwable CrashFiles.shouldHandle
 * accepts and passes it to InstrumentData.a_2.b with the CrashReport type, calling g() on the
 * result; every throwable then goes on to the handler installed before. enable() is synchronized:
 * it first sends pending reports when FacebookSdk.j() returns true, then installs the handler only
 * once, and later calls just log a warning. sendPendingReports loads stored report files, keeps
 * those whose f() is true, sorts them with CrashReportComparator and uploads at most five. On a
 * successful response, the callback calls a() on every kept report, including any past the first
 * five.
 */
package crashreport

import android.util.Log
import androidx.annotation.RestrictTo
import com.facebook.FacebookSdk
import com.facebook.internal.instrument.InstrumentData
import api.ApiRequest
import api.ApiResponse
import reporting.ReportGate
import org.json.JSONArray
import org.json.JSONException
import crash.CrashFiles
import crash.CrashLogger

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal class CrashReportHandler(val previousHandler: Thread.UncaughtExceptionHandler?): Thread.UncaughtExceptionHandler {
    override fun uncaughtException(t: Thread, e: Throwable) {
        if( CrashFiles.shouldHandle(e) ) {
            CrashLogger.log(e)
            InstrumentData.a_2.b(e, InstrumentData.Type.CrashReport).g()
        }

        if( previousHandler != null ) {
            previousHandler?.uncaughtException(t, e)
        }
    }

    internal class ReportUploadCallback(private val reports: List<InstrumentData>): ApiRequest.ResponseCallback {
        override fun onResponse(response: ApiResponse) {
            try {
                // An error, a missing body or a false success leaves the stored reports alone, and
                // a JSONException from getBoolean is ignored.
                if (response.error == null && response.body?.getBoolean("success") == true) {
                    for (report in reports) {
                        report.a()
                    }
                }
            } catch (e: JSONException) { }
        }
    }

    object CrashReportComparator: Comparator<InstrumentData> {
        override fun compare(o1: InstrumentData, o2: InstrumentData) = o1.b(o2)
    }

    companion object {
        private var instance: CrashReportHandler? = null
        private val TAG = CrashReportHandler::class.java.canonicalName

        @Synchronized
        fun enable() {
            if( FacebookSdk.j() ) {
                sendPendingReports()
            }

            if( instance != null ) {
                Log.w(TAG, "Already enabled!")
                return
            }

            val oldHandler = Thread.getDefaultUncaughtExceptionHandler()
            instance = CrashReportHandler(oldHandler)
            Thread.setDefaultUncaughtExceptionHandler(instance)
        }

        fun sendPendingReports() {
            // Nothing is loaded or sent while ReportGate.isDisabled() returns true.
            if (ReportGate.isDisabled()) {
                return
            }

            val reports = CrashFiles.listFiles()
                    .map { InstrumentData.a_2.d(it) }
                    .filter { it.f() }
                    .sortedWith(CrashReportComparator)

            // At most five reports are sent in one upload.
            val toSend = JSONArray()
            for (i in 0 until Math.min(reports.size, 5)) {
                toSend.put(reports[i])
            }

            CrashFiles.uploadReports("crash_reports", toSend, ReportUploadCallback(reports))
        }
    }
}
