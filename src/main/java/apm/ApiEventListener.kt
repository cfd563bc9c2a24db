/*
 * Records the timing and outcome of each phase of an OkHttp call into an ApiEventData, using one
 * listener per call. FACTORY decides per call whether to record: a call to an API host when API
 * events are enabled, or to the recommend path when recommend events are enabled, gets a new
 * listener, and every other call gets NONE. Each callback forwards to the matching start or end
 * method on eventData, and failure callbacks also keep the exception message cut to 200
 * characters. report() prepares the data, serializes it to JSON and passes that back to eventData.
 */
package apm

import android.os.Build
import androidx.annotation.RequiresApi
import cn.galbelor.zuiyouLite.common.instance.ConfigDataManager
import cn.galbelor.zuiyouLite.common.network.apm.data.ApiEventData
import app.json.JsonHelper
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import java.util.concurrent.atomic.AtomicLong
import kotlin.math.min
import okhttp3.Call
import okhttp3.Connection
import okhttp3.EventListener
import okhttp3.Handshake
import okhttp3.HttpUrl
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject

@RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
class ApiEventListener(callId: Long, request: Request) : EventListener() {
    var eventData = ApiEventData()

    init {
        val url = request.url
        // The id joins the creation time in milliseconds with the factory's counter, ending in _7
        // for the seventh recorded call, so calls created in the same millisecond still differ.
        eventData.id = System.currentTimeMillis().toString() + "_" + callId
        eventData.scheme = url.scheme
        eventData.host = url.host
        eventData.port = url.port.toLong()
        eventData.path = url.encodedPath
        eventData.method = request.method
        log("call init ======>" + this.hashCode())
    }

    override fun callEnd(call: Call) {
        super.callEnd(call)
        eventData.callEnd()
        log("call callEnd ======>" + this.hashCode())
    }

    override fun callFailed(call: Call, ioe: IOException) {
        super.callFailed(call, ioe);
        eventData.callEnd();
        // A null or empty message leaves finalErr as it was; a 350-character message keeps only
        // its first 200 characters.
        if (ioe.message != null && ioe.message!!.isNotEmpty()) {
            eventData.finalErr = ioe.message!!.substring(0, min(200, ioe.message!!.length))
        }
        log("call callEnd failed======>" + this.hashCode() + "  " + ioe.message)
    }

    override fun callStart(call: Call) {
        super.callStart(call)
        eventData.callStart()
    }

    override fun connectEnd(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?
    ) {
        super.connectEnd(call, inetSocketAddress, proxy, protocol)
        // The connected address is added to dnsInfo here on success and in connectFailed on
        // failure, so each attempted address is listed.
        recordDnsAddress(inetSocketAddress)
        log("call connectEnd ======>" + this.hashCode())
        eventData.connectEnd()
    }

    override fun connectFailed(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?,
        ioe: IOException
    ) {
        log("call connectFailed ======>" + this.hashCode() + "  " + ioe.message)
        eventData.connectEnd()
        recordDnsAddress(inetSocketAddress)
        if (ioe.message != null && ioe.message!!.isNotEmpty()) {
            // Failed attempts append rather than overwrite, so a call that tries several routes
            // keeps one message per failed attempt.
            eventData.connectErr.add(ioe.message!!.substring(0, min(200, ioe.message!!.length)))
        }
    }

    override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
        super.connectStart(call, inetSocketAddress, proxy)
        log("call connectStart ======>" + this.hashCode())
        // Records the literal DIRECT for a direct connection, and otherwise the proxy's socket
        // address as text.
        eventData.proxy =
            if (proxy.type() == Proxy.Type.DIRECT) "DIRECT" else proxy.address().toString()
        eventData.connectStart()
    }

    override fun connectionAcquired(call: Call, connection: Connection) {
        super.connectionAcquired(call, connection)
    }

    override fun connectionReleased(call: Call, connection: Connection) {
        super.connectionReleased(call, connection)
    }

    override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) {
        super.dnsEnd(call, domainName, inetAddressList)
        eventData.dnsEnd()
    }

    override fun dnsStart(call: Call, domainName: String) {
        super.dnsStart(call, domainName)
        eventData.dnsStart()
    }

    override fun requestBodyEnd(call: Call, byteCount: Long) {
        super.requestBodyEnd(call, byteCount)
        eventData.requestBodyEnd()
    }

    override fun requestBodyStart(call: Call) {
        super.requestBodyStart(call)
        eventData.requestBodyStart()
    }

    override fun requestHeadersEnd(call: Call, request: Request) {
        super.requestHeadersEnd(call, request)
        eventData.requestHeadersEnd()
    }

    override fun requestHeadersStart(call: Call) {
        super.requestHeadersStart(call)
        eventData.requestHeadersStart()
    }

    override fun responseBodyEnd(call: Call, byteCount: Long) {
        super.responseBodyEnd(call, byteCount)
        eventData.responseBodyEnd()
    }

    override fun responseBodyStart(call: Call) {
        super.responseBodyStart(call)
        eventData.responseBodyStart()
    }

    override fun responseHeadersEnd(call: Call, response: Response) {
        super.responseHeadersEnd(call, response)
        eventData.responseCode = response.code.toLong()
        eventData.responseHeadersEnd()
    }

    override fun responseHeadersStart(call: Call) {
        super.responseHeadersStart(call)
        eventData.responseHeaderStart()
    }

    override fun secureConnectEnd(call: Call, handshake: Handshake?) {
        super.secureConnectEnd(call, handshake)
        eventData.secureConnectEnd()
    }

    override fun secureConnectStart(call: Call) {
        super.secureConnectStart(call)
        eventData.secureConnectStart()
    }

    fun log(msg: String) {
        // Intentionally does nothing.
    }

    fun report() {
        // prepare runs before serialization, so anything it sets is included in the JSON handed to
        // prepareToReport.
        eventData.prepare()
        val js: JSONObject = JsonHelper.wrapAsJsonObject(eventData)
        eventData.prepareToReport(js)
    }

    fun recordDnsAddress(address: InetSocketAddress?) {
        if (address == null) return
        // Each entry ends with a newline; if dnsInfo is null, the address is dropped without
        // error.
        val sb = StringBuilder()
            .append(address.toString())
            .append("\n")
        eventData.dnsInfo?.add(sb.toString())
    }

    fun recordRealUrl(url: String) {
        eventData.realUrl = url
    }


    companion object {

        val FACTORY: Factory = object : Factory {
            // The counter is shared by every call this factory sees and starts at 1; it advances
            // only when a listener is created, so ids number only the recorded calls.
            private val callIdCounter = AtomicLong(1L)

            override fun create(call: Call): EventListener {
                val request = call.request()
                val url: HttpUrl = request.url
                // The API-host check wins; the recommend path is considered only for calls that
                // did not match it, or when API events are off.
                if (isApiHost(url) && ConfigDataManager.getInstance().isApiEventEnabled) {
                    val initId = callIdCounter.andIncrement
                    return ApiEventListener(initId, request)
                }
                if (ConfigDataManager.getInstance().isRecommendEventEnabled) {
                    if (isRecommendPath(request)) {
                        val initId = callIdCounter.andIncrement
                        return ApiEventListener(initId, request)
                    }
                }
                return NONE
            }
        }

        fun isApiHost(httpUrl: HttpUrl): Boolean {
            // Matches either the fixed host or the currently configured host, which is read on
            // every call.
            return httpUrl.host == "api.service.example" || httpUrl.host == ConfigDataManager.getInstance().apiHost
        }

        fun isRecommendPath(request: Request): Boolean {
            // This is an exact match on the encoded path, so /index/recommend/ with a trailing
            // slash does not match; the query string is not part of the path.
            return request.url.encodedPath == "/index/recommend"
        }
    }
}
