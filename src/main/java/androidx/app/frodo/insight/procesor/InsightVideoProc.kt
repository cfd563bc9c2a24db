/*
 * Turns a map of timestamps and metadata gathered for one video request into an InsightHttpEvent,
 * or returns null when the five connection values sum to less than 1. Each phase duration is an
 * end value minus its start value, so a phase with neither value set comes out as 0. Beyond
 * durations it derives a first-package rate, a success flag, a single error message and a
 * reporting domain. It then stamps the event with the current time.
 */
package androidx.app.frodo.insight.procesor

import android.net.Uri

import androidx.app.frodo.insight.entity.InsightHttpEvent

import kotlin.math.max

import org.json.JSONArray

object InsightVideoProc : HttpProc() {

    @JvmStatic
    fun preProcess(data: HashMap<String, Any>): InsightHttpEvent? {

        val method = getValue(data, "method", "")
        val connectEnd = getValue(data, "connectEnd", 0L)
        val connectStart = getValue(data, "connectStart", 0L)
        val connectCall = getValue(data, "connectionAcquired", 0L)
        val connectReleased = getValue(data, "connectionReleased", 0L)
        val connectFailed = getValue(data, "connectFailed", 0L)

        // Skip events that never reached any connection stage
        val pass = connectEnd + connectStart + connectCall + connectReleased + connectFailed

        if (pass < 1) return null

        val callStart = getValue(data, "callStart", 0L)
        val callEnd = getValue(data, "callEnd", 0L)
        val callFailed = getValue(data, "callFailed", 0L)

        // A failed call has callFailed instead of callEnd, so the larger of the two serves as the
        // end; callStart 1000, callEnd 0 and callFailed 1450 give 450.
        val callDuration = max(callEnd, callFailed) - callStart

        val dnsStart = getValue(data, "dnsStart", 0L)
        val dnsEnd = getValue(data, "dnsEnd", 0L)
        val dnsDuration = dnsEnd - dnsStart

        val secureConnectStart = getValue(data, "secureConnectStart", 0L)
        val secureConnectEnd = getValue(data, "secureConnectEnd", 0L)
        val sslDuration = secureConnectEnd - secureConnectStart


        val requestStart = getValue(data, "requestStart", 0L)
        val requestEnd = getValue(data, "requestEnd", 0L)

        val requestDuration = requestEnd - requestStart

        val requestSize = getValue(data, "requestSize", 0L)
        val responseEnd = getValue(data, "responseEnd", 0L)
        val responseStart = getValue(data, "responseStart", 0L)
        val responseDuration = responseEnd - responseStart

        // Wait is the gap between the request finishing and the response starting; requestEnd 200
        // and responseStart 350 give 150.
        val waitDuration = responseStart - requestEnd
        val responseSize = getValue(data, "responseSize", 0L)
        val videoId = getValue(data, "video_id", 0L)
        val videoUrl = getValue(data, "video_url", "")
        val responseCode = getValue(data, "respCode", 0)

        val firstPackageSize = getValue(data, "firstPackageSize", 0L)
        val sentRequestAtMillis = getValue(data, "sentRequestAtMillis", 0L)
        val receivedResponseAtMillis = getValue(data, "receivedResponseAtMillis", 0L)

        var firstTs = 0L
        // Time to first response counts only when both millis values are positive; otherwise
        // firstTs stays 0.
        if (sentRequestAtMillis > 0 && receivedResponseAtMillis > 0) {
            firstTs = receivedResponseAtMillis - sentRequestAtMillis
        }

        var firstPackageRate = 0

        // Rate is bytes per second: 48000 bytes over a firstTs of 400 ms gives 48000 / 0.4 =
        // 120000. The guard keeps a zero firstTs out of the divisor.
        if (firstTs > 0 && firstPackageSize > 0) {
            firstPackageRate =
                (firstPackageSize / (firstTs.toFloat() / 1000)).toInt()
        }

        // Codes 200 through 399 count as success, so redirects are successes too.
        val success = if (responseCode in 200..399) 1 else 0

        val videoCodecFormat = getValue(data, "videoCodecFormat", "")
        val audioCodecFormat = getValue(data, "audioCodecFormat", "")

        val callFailedError = getValue(data, "callFailedError", "")
        val connectFailedError = getValue(data, "connectFailedError", "")

        val cdnIps = getValue(data, "cdn_ips", null) as JSONArray?
        val connectedIp = getValue(data, "connect_ip", null) as String?
        val p2p = getValue(data, "proxy", 0)

        // A call failure message takes precedence over a connect failure message.
        val errMsg = if (callFailedError.isNotEmpty()) {
            callFailedError
        } else if (connectFailedError.isNotEmpty()) {
            connectFailedError
        } else {
            ""
        }

        val uri = Uri.parse(videoUrl)
        var domain = uri.host
        // For a loopback host the domain becomes "p2p" plus the first path segment in brackets, so
        // a first segment abc yields p2p[abc]. With no segments it yields just p2p.
        if (domain?.contains("127.0.0.1") == true) {
            domain = "p2p" + (if (uri.pathSegments.isNotEmpty()) "[" + uri.pathSegments[0] + "]" else "")
        }

        val protocol = getValue(data, "protocol", "")
        val requestEncoding = getValue(data, "requestEncoding", "")
        val responseEncoding = getValue(data, "responseEncoding", "")

        // Without a new connection that was acquired, blocking is reported as 0. Otherwise it is
        // the time from DNS end (or connect start when there was no DNS) to request start, minus
        // the TLS handshake.
        val blockDuration = if (connectCall <= 0 || connectStart <= 0) {
            0L
        } else {
            // With dnsEnd 100, requestStart 400 and sslDuration 120 the result is 180; with dnsEnd
            // 0 the start falls back to connectStart.
            val start = if (dnsEnd > 0) {
                dnsEnd
            } else {
                connectStart
            }
            requestStart - start - sslDuration
        }

        val ips = cdnIps?.toString()
        // The event timestamp is in whole seconds.
        val ts = System.currentTimeMillis() / 1000
        return InsightHttpEvent(
            1,
            method,
            callDuration,
            dnsDuration,
            blockDuration,
            sslDuration,
            firstTs,
            firstPackageSize,
            firstPackageRate,
            requestDuration,
            waitDuration,
            responseDuration,
            requestSize,
            responseSize,
            requestEncoding,
            responseEncoding,
            videoId,
            videoUrl,
            responseCode,
            success,
            p2p,
            videoCodecFormat,
            audioCodecFormat,
            errMsg,
            domain,
            connectedIp,
            ips,
            protocol,
            ts
        )
    }

}
