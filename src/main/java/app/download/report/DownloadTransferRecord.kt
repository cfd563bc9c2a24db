/*
 * Collects the counts from one download transfer and reports them under a single random report id.
 * updateOldDownloadCount stores the old count and reports it at once through reportTransferCount.
 * The setters only store values, and reportFinal later sends all of them together through
 * reportTransferRet, with zero for any count never set. Both report methods first log the whole
 * object as JSON, and they swallow any failure from logging or reporting.
 */
package app.download.report

import analytics.log.XlogLogger
import app.analytics.DownloadFunnelReporter
import app.json.JsonHelper
import java.util.HashMap
import java.util.UUID

class DownloadTransferRecord {
    /**
     * Fixed for the life of the instance, so the count report and the final report for the same
     * transfer share one id.
     */
    private val reportUuid = UUID.randomUUID().toString()

    private var oldDownloadCount: Int = 0
    private var statusFinish: Int = 0
    private var transferStatusFinish: Int = 0

    private var statusNotFinish: Int = 0
    private var transferStatusNotFinish: Int = 0

    private var transferException: String? = null

    fun reportFinal() {
        val finalParams = HashMap<String, Any>()
        finalParams["report_uuid"] = reportUuid
        finalParams["old_download_count"] = oldDownloadCount
        finalParams["status_finsh"] = statusFinish
        finalParams["transfer_status_finsh"] = transferStatusFinish
        finalParams["status_not_finsh"] = statusNotFinish
        finalParams["transfer_status_not_finsh"] = transferStatusNotFinish
        // The transfer_exception key is left out when the message is null or empty, so it appears
        // only when a message was set.
        if (!transferException.isNullOrEmpty()) {
            finalParams["transfer_exception"] = transferException!!
        }
        //wlog 日志参数
        runCatching { XlogLogger.logInfo(TAG, JsonHelper.toJsonString(this)) }
        //成功上报
        runCatching { DownloadFunnelReporter.reportTransferRet(finalParams) }
    }

    fun updateOldDownloadCount(count: Int) {
        oldDownloadCount = count
        val finalParams = HashMap<String, Any>()
        finalParams["report_uuid"] = reportUuid
        finalParams["old_download_count"] = oldDownloadCount
        //wlog 日志参数
        runCatching { XlogLogger.logInfo(TAG, JsonHelper.toJsonString(this)) }
        //成功上报
        runCatching { DownloadFunnelReporter.reportTransferCount(finalParams) }
    }

    fun setStatusFinish(count: Int) {
        statusFinish = count
    }

    fun setStatusNotFinish(count: Int) {
        statusNotFinish = count
    }

    fun setTransferException(exception: String?) {
        transferException = exception
    }

    fun setTransferStatusFinish(count: Int) {
        transferStatusFinish = count
    }

    fun setTransferStatusNotFinish(count: Int) {
        transferStatusNotFinish = count
    }

    private companion object {
        private const val TAG = "DownloadTransferRecord"
    }


}
