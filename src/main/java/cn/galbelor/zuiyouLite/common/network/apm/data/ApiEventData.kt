/*
 * Collects the timing and error details of one API call into a record whose fields carry Gson
 * names, and sends a JSON form of it to a log and to ApiEventReporter. Each phase method adds or
 * closes TimePair entries stamped with SystemClock.elapsedRealtimeNanos(), so a phase's start must
 * come before its end. prepare() then turns empty timing lists into null and sets the DoH and
 * network flags. prepareToReport() takes a JSONObject that is already built, wraps it with a type
 * tag, logs it under the request id and path, and hands it to ApiEventReporter.
 */
package cn.galbelor.zuiyouLite.common.network.apm.data

import analytics.log.XlogLogger
import abtest.DohStrategyConfig
import android.os.Build
import android.os.SystemClock
import androidx.annotation.Keep
import androidx.annotation.RequiresApi
import cn.galbelor.zuiyouLite.common.network.apm.ApiEventReporter
import com.google.gson.annotations.SerializedName
import net.syrovel.NetworkMonitor
import org.json.JSONObject

/**
 * The timing lists are nullable only so that prepare() can replace empty ones with null, which
 * lets a Gson serializer on default settings leave those keys out.
 */
@Keep
@RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
data class ApiEventData(
    @SerializedName("ver") var ver: String = "1.0",
    @SerializedName("id") var id: String = "",
    @SerializedName("scheme") var scheme: String = "",
    @SerializedName("host") var host: String = "",
    @SerializedName("port") var port: Long = 0,
    @SerializedName("path") var path: String = "",
    @SerializedName("method") var method: String = "",
    @SerializedName("dns_info") var dnsInfo: ArrayList<String>? = ArrayList(),
    @SerializedName("proxy") var proxy: String = "",
    @SerializedName("call_time") var callTimePairs: ArrayList<TimePair>? = ArrayList(),
    @SerializedName("dns_time") var dnsTimePairs: ArrayList<TimePair>? = ArrayList(),
    @SerializedName("connect_time") var connectTimePairs: ArrayList<TimePair>? = ArrayList(),
    @SerializedName("tls_time") var secureConnectTimePairs: ArrayList<TimePair>? = ArrayList(),
    @SerializedName("request_header_time") var requestHeadersTimePairs: ArrayList<TimePair>? =
        ArrayList(),
    @SerializedName("request_body_time") var requestBodyTimePairs: ArrayList<TimePair>? =
        ArrayList(),
    @SerializedName("response_header_time") var responseHeadersTimePairs: ArrayList<TimePair>? =
        ArrayList(),
    @SerializedName("response_body_time") var responseBodyTimePairs: ArrayList<TimePair>? =
        ArrayList(),
    @SerializedName("response_code") var responseCode: Long = 0,
    @SerializedName("final_err") var finalErr: String? = "",
    @SerializedName("connect_err") var connectErr: ArrayList<String> = ArrayList(),
    @SerializedName("real_url") var realUrl: String? = "",
    @SerializedName("time_stamp") var timeStamp: Long = 0L,
    @SerializedName("open_doh") var isOpenDoh: Long = 0,
    @SerializedName("has_net") var has_net: Long = 1L
) {
    // Adds a pair only while the list is empty, so a repeated callStart keeps the first start
    // time. timeStamp is still overwritten on every call, and it is wall-clock milliseconds,
    // unlike the monotonic nanoseconds in the pairs.
    fun callStart() {
        val timePair = TimePair(SystemClock.elapsedRealtimeNanos(), 0L)
        if (this.callTimePairs != null && this.callTimePairs!!.isEmpty()) {
            this.callTimePairs?.add(timePair)
        }
        timeStamp = System.currentTimeMillis()
    }

    // Sets the end of the single call pair and returns early on a null or empty list. A second
    // callEnd overwrites the first end with a later time.
    fun callEnd() {
        if (callTimePairs.isNullOrEmpty()) {
            return
        }
        callTimePairs?.get(0)?.end = SystemClock.elapsedRealtimeNanos()
    }

    fun dnsStart() {
        dnsTimePairs.recordStart()
    }

    fun dnsEnd() {
        dnsTimePairs.recordEnd()
    }

    fun connectStart() {
        connectTimePairs.recordStart()
    }

    fun connectEnd() {
        connectTimePairs.recordEnd()
    }

    fun secureConnectStart() {
        secureConnectTimePairs.recordStart()
    }

    fun secureConnectEnd() {
        secureConnectTimePairs.recordEnd()
    }

    fun requestHeadersStart() {
        requestHeadersTimePairs.recordStart()
    }

    fun requestHeadersEnd() {
        requestHeadersTimePairs.recordEnd()
    }

    fun responseHeaderStart() {
        responseHeadersTimePairs.recordStart()
    }

    fun responseHeadersEnd() {
        responseHeadersTimePairs.recordEnd()
    }

    fun requestBodyStart() {
        requestBodyTimePairs.recordStart()
    }

    fun requestBodyEnd() {
        requestBodyTimePairs.recordEnd()
    }

    fun responseBodyStart() {
        responseBodyTimePairs.recordStart()
    }

    fun responseBodyEnd() {
        responseBodyTimePairs.recordEnd()
    }

    // Appends a new open pair on every call, so a phase that runs more than once, such as DNS or
    // connect on a retry, records one pair per attempt.
    private fun ArrayList<TimePair>?.recordStart() {
        this?.add(TimePair(SystemClock.elapsedRealtimeNanos(), 0L))
    }

    // Closes the first pair that has not been ended yet
    private fun ArrayList<TimePair>?.recordEnd() {
        // Pairs close in the order they were started. For example, with starts at 100 and 200 and
        // an end at 300, the result is (100,300),(200,0). When no pair is open, nothing changes.
        this?.forEach {
            if (it.end == 0L) {
                it.end = SystemClock.elapsedRealtimeNanos()
                return
            }
        }
    }

    // Meant to run once, after the call finishes and before serialization. After it runs, a start
    // or end method on a list it nulled does nothing, because the null-safe helpers skip null
    // lists.
    fun prepare() {
        if (callTimePairs != null && callTimePairs!!.isEmpty()) {
            callTimePairs = null
        }
        if (dnsTimePairs != null && dnsTimePairs!!.isEmpty()) {
            dnsTimePairs = null
        }
        if (connectTimePairs != null && connectTimePairs!!.isEmpty()) {
            connectTimePairs = null
        }
        if (secureConnectTimePairs != null && secureConnectTimePairs!!.isEmpty()) {
            secureConnectTimePairs = null
        }
        if (requestHeadersTimePairs != null && requestHeadersTimePairs!!.isEmpty()) {
            requestHeadersTimePairs = null
        }
        if (requestBodyTimePairs != null && requestBodyTimePairs!!.isEmpty()) {
            requestBodyTimePairs = null
        }
        if (responseHeadersTimePairs != null && responseHeadersTimePairs!!.isEmpty()) {
            responseHeadersTimePairs = null
        }
        if (responseBodyTimePairs != null && responseBodyTimePairs!!.isEmpty()) {
            responseBodyTimePairs = null
        }
        // The DoH flag is read at prepare time, not when the call started.
        isOpenDoh = if (DohStrategyConfig.isApiEnable) 1L else 0L
        // On a successful call, has_net keeps its default of 1. It is recomputed only when
        // finalErr holds text.
        if (finalErr == null || finalErr!!.isEmpty()) {
            return
        }
        has_net = if (NetworkMonitor.isMobileConnected()) 1L else 0L
    }

    // Any Throwable, whether from building the JSON, from logging or from ApiEventReporter, is
    // caught here, so a reporting failure never reaches the caller.
    fun prepareToReport(data: JSONObject) {
        val dataStr = JSONObject()
        try {
            dataStr.put("type", "api_net_analytic")
            dataStr.put("data", data)
            // The payload is written at error level on every report, not only for failed calls.
            XlogLogger.logError(
                "NetListenerLog",
                "[$id]--[${path}]----${dataStr}"
            )
            ApiEventReporter.reportData(dataStr)
        } catch (e: Throwable) {
            // reporting failures are ignored
        }
    }
}
