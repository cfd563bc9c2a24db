/*
 * Turns one map of recorded HTTP call data into an InsightHttpEvent, or null when no
 * connection-phase timestamp is set. Each phase cost is the end mark minus the start mark of its
 * pair. The wait time and first-package speed come from whichever request and response marks
 * exist. Loopback hosts are renamed. All values then go positionally into the event, with the
 * current time in epoch seconds.
 */
package androidx.app.frodo.insight.procesor

import android.net.Uri
import androidx.app.frodo.insight.entity.InsightHttpEvent
import kotlin.math.max
import kotlin.math.roundToInt
import org.json.JSONArray

object InsightHttpProc : HttpProc() {

  @JvmStatic
  fun preProcess(data: HashMap<String, Any>): InsightHttpEvent? {
    val method = data.getValue("method", "")
    val connectEnd = data.getValue("connectEnd", 0L)
    val connectStart = data.getValue("connectStart", 0L)
    val connectionAcquired = data.getValue("connectionAcquired", 0L)
    val connectionReleased = data.getValue("connectionReleased", 0L)
    val connectFailed = data.getValue("connectFailed", 0L)

    // Each of these five reads defaults to 0, so a sum below 1 means none of them was recorded,
    // and no event is built.
    if (connectEnd + connectStart + connectionAcquired + connectionReleased + connectFailed < 1) {
      return null
    }

    val callStart = data.getValue("callStart", 0L)
    // The later of callEnd and callFailed ends the call, so failed calls still get a duration.
    val finishTime = max(data.getValue("callEnd", 0L), data.getValue("callFailed", 0L))
    val callCost = finishTime - callStart

    val dnsStart = data.getValue("dnsStart", 0L)
    val dnsEnd = data.getValue("dnsEnd", 0L)
    // For example, dnsStart 100 and dnsEnd 130 give a dnsCost of 30.
    val dnsCost = dnsEnd - dnsStart

    val secureConnectStart = data.getValue("secureConnectStart", 0L)
    val secureConnectEnd = data.getValue("secureConnectEnd", 0L)
    val sslCost = secureConnectEnd - secureConnectStart

    val requestStart = data.getValue("requestStart", 0L)
    val requestHeaderEnd = data.getValue("requestHeaderEnd", 0L)
    val requestEnd = data.getValue("requestEnd", 0L)
    val requestCost = requestEnd - requestStart
    val requestSize = data.getValue("requestSize", 0L)

    val responseEnd = data.getValue("responseEnd", 0L)
    val responseStart = data.getValue("responseStart", 0L)
    val responseCost = responseEnd - responseStart
    val responseSize = data.getValue("responseSize", 0L)

    val url = data.getValue("url", "")
    val code = data.getValue("respCode", 0)

    val firstPackageSize = data.getValue("firstPackageSize", 0L)

    val sentRequestAtMillis = data.getValue("sentRequestAtMillis", 0L)
    val receivedResponseAtMillis = data.getValue("receivedResponseAtMillis", 0L)
    // The first pair whose marks are both positive wins. For example, with requestEnd 0,
    // requestHeaderEnd 500 and responseStart 620, the result is 120.
    val waitCost = when {
      requestEnd > 0 && responseStart > 0 -> responseStart - requestEnd
      requestHeaderEnd > 0 && responseStart > 0 -> responseStart - requestHeaderEnd
      sentRequestAtMillis > 0 && receivedResponseAtMillis > 0 -> receivedResponseAtMillis - sentRequestAtMillis
      else -> 0
    }

    // Unlike waitCost, this uses only the sent and received millis, and it has no fallback.
    val costSince = if (sentRequestAtMillis > 0 && receivedResponseAtMillis > 0) {
      receivedResponseAtMillis - sentRequestAtMillis
    } else 0

    // The size is divided by the elapsed value and rounded. For example, 4096 over 40 is 102.4,
    // which becomes 102.
    val firstPackageSpeed = if (costSince > 0 && firstPackageSize > 0) {
      ((firstPackageSize.toFloat() / costSince).roundToInt())
    } else 0

    // Codes 200 through 399 count as success. A missing code, which defaults to 0, counts as
    // failure.
    val success = if (code in 200..399) {
      1
    } else {
      0
    }

    val callFailedError = data.getValue("callFailedError", "")
    val connectFailedError = data.getValue("connectFailedError", "")

    val dnsIps = data.getValue<JSONArray?>("dns_ips", null)
    val connectIp = data.getValue<String?>("connect_ip", null)
    val p2pMode = data.getValue("proxy", 0)

    // If both messages are set, the call failure message takes precedence over the connect failure
    // message.
    val error = when {
      callFailedError.isNotEmpty() -> callFailedError
      connectFailedError.isNotEmpty() -> connectFailedError
      else -> ""
    }

    val uri = Uri.parse(url)
    var host = uri.host
    if (host?.contains("127.0.0.1") == true) {
      val port = uri.pathSegments
      host = "p2p" + if (port.isNotEmpty()) {
        val sid = port[0]
        "[$sid]"
      } else {
        ""
      }
    }

    val protocol = data.getValue<String>("protocol", "")

    val reqEncoding = data.getValue<String>("requestEncoding", "")
    val respEncoding = data.getValue<String>("responseEncoding", "")

    // Derived only when a new connection was made and acquired: requestStart minus dnsEnd (or
    // connectStart without DNS) minus TLS time. Otherwise it is 0.
    val connectionAcquirCost =
      if (connectionAcquired > 0 && connectStart > 0) requestStart - (if (dnsEnd > 0) dnsEnd else connectStart) - sslCost else 0

    // The arguments are positional, so their order must match InsightHttpEvent's parameters.
    val event = InsightHttpEvent(
      2,
      method,
      callCost, dnsCost, connectionAcquirCost, sslCost,
      costSince, firstPackageSize, firstPackageSpeed, requestCost, waitCost, responseCost,
      requestSize, responseSize, reqEncoding, respEncoding, 0,
      url, code, success, p2pMode, "", "", error, host, connectIp, dnsIps?.toString(), protocol, System.currentTimeMillis() / 1000
    )
    return event
  }

}
