/*
 * Records the timing and outcome of each OkHttp call's phases into the AnalyticsSession that
 * AnalyticsRegistry holds under the call's URL string. Every callback first runs the base
 * EventListener method, then forwards to the optional delegate, then reads the wall clock and
 * writes values through recordCallEvent and recordCallAttribute. Both helpers look the session up
 * again on each write. Nothing is stored when no session is registered for exactly this URL, or
 * when the value is null. The request body callbacks and responseHeadersStart only forward and
 * record nothing.
 */
package com.solvevio.media.analytic

import android.os.Build
import androidx.annotation.RequiresApi
import java.io.IOException
import java.io.InterruptedIOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import okhttp3.Call
import okhttp3.Connection
import okhttp3.EventListener
import okhttp3.Handshake
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import org.json.JSONArray

/**
 * One instance serves a single call: the URL is read once at construction and used as the lookup
 * key for every callback.
 */
@RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
class AnalyticsEventListener(call: Call) : EventListener() {

    /**
     * Obtained from the registry's service when the listener is built. It stays null when the
     * registry has no service or the wrapper call returns null, and then forwarding is skipped.
     * Each callback forwards to it before recording, so it sees events in the order OkHttp emits
     * them.
     */
    var delegate: EventListener? = AnalyticsRegistry.getService()?.createHttpEventWrapper(call)

    /**
     * Must equal, character for character, the key replaceSession used (the Uri's string form);
     * otherwise every lookup returns null and the listener records nothing.
     */
    val url = call.request().url.toString()

    override fun callEnd(call: Call) {
        super.callEnd(call)

        delegate?.callEnd(call)
        val ts = System.currentTimeMillis()
        recordCallAttribute(url, "p_call_end", ts)
        recordCallEvent(url, "callEnd", ts)
    }

    override fun callFailed(call: Call, ioe: IOException) {
        super.callFailed(call, ioe)

        delegate?.callFailed(call, ioe)
        // SocketTimeoutException extends InterruptedIOException, so timeouts are handled here too.
        // They are forwarded to the delegate but leave no failure attribute or events.
        if (ioe is InterruptedIOException) {
            return
        }

        val error = ioe.toString()
        // The same error text is stored once as an attribute and once as an event, next to the
        // failure timestamp event.
        recordCallAttribute(url, "p_call_failed", error)
        val ts = System.currentTimeMillis()
        recordCallEvent(url, "callFailed", ts)
        recordCallEvent(url, "callFailedError", error)
    }

    override fun callStart(call: Call) {
        super.callStart(call)

        delegate?.callStart(call)
        val ts = System.currentTimeMillis()
        recordCallAttribute(url, "p_call_start", ts)
        recordCallEvent(url, "callStart", ts)
    }

    override fun connectEnd(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy, protocol: Protocol?) {
        super.connectEnd(call, inetSocketAddress, proxy, protocol)

        delegate?.connectEnd(call, inetSocketAddress, proxy, protocol)
        val ts = System.currentTimeMillis()
        recordCallAttribute(url, "p_connect_end", ts)
        recordCallAttribute(url, "p_connect_timestamp", ts)
        recordCallEvent(url, "connectEnd", ts)
        inetSocketAddress.apply {
            // address is null for an unresolved socket address, and the helper then drops the
            // write.
            recordCallAttribute(url, "connectEndAddress", address?.hostAddress)
        }

        // Nothing is stored when OkHttp reports no protocol.
        protocol?.let {
            recordCallAttribute(url, "connectProtocol", protocol.toString())
        }
    }

    override fun connectFailed(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy, protocol: Protocol?, ioe: IOException) {
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe)

        delegate?.connectFailed(call, inetSocketAddress, proxy, protocol, ioe)

        val ts = System.currentTimeMillis()
        val toString = ioe.toString()
        recordCallAttribute(url, "p_connect_failed", toString)
        // Unlike the other callbacks, a connect failure writes only attributes. The Proxy object
        // itself, not its string form, is passed as the value.
        recordCallAttribute(url, "p_proxy", proxy)
        recordCallAttribute(url, "connectFailed", ts)
        recordCallAttribute(url, "connectFailedError", toString)
        recordCallAttribute(url, "connectProxy", proxy)
    }

    override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
        super.connectStart(call, inetSocketAddress, proxy)

        delegate?.connectStart(call, inetSocketAddress, proxy)

        val ts = System.currentTimeMillis()
        recordCallAttribute(url, "p_connect_start", ts)
        recordCallEvent(url, "connectStart", ts)
        inetSocketAddress.apply {
            // The IP is recorded both as an event and as an attribute. With an unresolved address
            // both writes are skipped.
            recordCallEvent(url, "connect_ip", address?.hostAddress)
            recordCallAttribute(url, "connectStartAddress", address?.hostAddress)
        }
    }

    override fun connectionAcquired(call: Call, connection: Connection) {
        super.connectionAcquired(call, connection)

        delegate?.connectionAcquired(call, connection)

        val ts = System.currentTimeMillis()
        recordCallEvent(url, "connectionAcquired", ts)
        recordCallAttribute(url, "p_connect_acquire", ts)
    }

    override fun connectionReleased(call: Call, connection: Connection) {
        super.connectionReleased(call, connection)

        delegate?.connectionReleased(call, connection)

        val ts = System.currentTimeMillis()
        recordCallEvent(url, "connectionReleased", ts)
        recordCallAttribute(url, "p_connect_release", ts)
    }

    override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) {
        super.dnsEnd(call, domainName, inetAddressList)

        delegate?.dnsEnd(call, domainName, inetAddressList)

        val ts = System.currentTimeMillis()
        recordCallAttribute(url, "p_dns_end", ts)
        recordCallAttribute(url, "p_dns_timestamp", ts)
        recordCallEvent(url, "dnsEnd", ts)

        // The session is looked up directly because the array is stored as one event and two
        // attributes. With no session the array is not built at all.
        val handler = AnalyticsRegistry.findByTag(url)
        handler?.also {
            val array = JSONArray()
            // One string per resolved address, in list order. For example, two addresses give a
            // two-element array, and an empty list gives an empty array.
            inetAddressList.forEach {
                array.put(it.hostAddress)
            }

            recordCallEvent(url, "cdn_ips", array)
            it.addAttribute("cdn_ip", array)
            it.addAttribute("cdnAddress", array)
        }
    }

    override fun dnsStart(call: Call, domainName: String) {
        super.dnsStart(call, domainName)

        delegate?.dnsStart(call, domainName)

        val ts = System.currentTimeMillis()
        recordCallAttribute(url, "p_dns_start", ts)
        recordCallEvent(url, "dnsStart", ts)
    }

    override fun requestBodyEnd(call: Call, byteCount: Long) {
        super.requestBodyEnd(call, byteCount)
        delegate?.requestBodyEnd(call, byteCount)
    }

    override fun requestBodyStart(call: Call) {
        super.requestBodyStart(call)
        delegate?.requestBodyStart(call)
    }

    override fun requestHeadersEnd(call: Call, request: Request) {
        super.requestHeadersEnd(call, request)

        delegate?.requestHeadersEnd(call, request)
        // OkHttp passes the request as actually sent here. Its headers can include ones added by
        // interceptors, such as the play-id header from PlayIdInterceptor.
        recordCallAttribute(url, "request_header", request.headers.toString())
        val ts = System.currentTimeMillis()
        recordCallAttribute(url, "p_request_end", ts)
        recordCallEvent(url, "requestEnd", ts)
    }

    override fun requestHeadersStart(call: Call) {
        super.requestHeadersStart(call)

        delegate?.requestHeadersStart(call)

        val ts = System.currentTimeMillis()
        recordCallAttribute(url, "p_request_start", ts)
        recordCallEvent(url, "requestStart", ts)
    }

    override fun responseBodyEnd(call: Call, byteCount: Long) {
        super.responseBodyEnd(call, byteCount)

        delegate?.responseBodyEnd(call, byteCount)

        val ts = System.currentTimeMillis()
        recordCallAttribute(url, "p_response_end", ts)
        // byteCount is the whole response body size, even though it is stored under the event name
        // firstPackageSize.
        recordCallEvent(url, "firstPackageSize", byteCount)
        recordCallEvent(url, "responseEnd", ts)
    }

    override fun responseBodyStart(call: Call) {
        super.responseBodyStart(call)

        delegate?.responseBodyStart(call)

        val ts = System.currentTimeMillis()
        recordCallAttribute(url, "p_response_start", ts)
        recordCallEvent(url, "responseStart", ts)
    }

    override fun responseHeadersEnd(call: Call, response: Response) {
        super.responseHeadersEnd(call, response)

        delegate?.responseHeadersEnd(call, response)

        // OkHttp's own send and receive times for this response are recorded alongside a
        // wall-clock timestamp taken here.
        val receivedResponseAtMillis = response.receivedResponseAtMillis
        val sentRequestAtMillis = response.sentRequestAtMillis
        var receivedResponseTimestamp = System.currentTimeMillis()
        val contentLength = response.header("Content-Length")

        // Writes go straight to the session rather than through the helpers. None of these values
        // can be null, so the helpers' null filtering is not needed.
        val handler = AnalyticsRegistry.findByTag(url)
        handler?.also {
            it.addEvent("receivedResponseAtMillis", receivedResponseAtMillis)
            it.addEvent("sentRequestAtMillis", sentRequestAtMillis)

            it.addAttribute("p_firstpack_timestamp", receivedResponseTimestamp)
            it.addEvent("firstPackage", receivedResponseTimestamp)

            // Only set when a Content-Length header is present. The header text is parsed as a
            // Long, so "1048576" becomes 1048576.
            contentLength?.also { content ->
                it.addAttribute("video_size", content.toLong())
            }

            val code = response.code
            // The status code and the header text are each stored under two attribute names.
            it.addAttribute("resp_code", code)
            it.addAttribute("respCode", code)
            val headerToString = response.headers.toString()
            it.addStringAttribute("response_header", headerToString)
            it.addStringAttribute("responseHeaders", headerToString)
        }
    }

    override fun responseHeadersStart(call: Call) {
        super.responseHeadersStart(call)
        delegate?.responseHeadersStart(call)
    }

    override fun secureConnectEnd(call: Call, handshake: Handshake?) {
        super.secureConnectEnd(call, handshake)

        delegate?.secureConnectEnd(call, handshake)

        val ts = System.currentTimeMillis()
        recordCallAttribute(url, "p_secure_end", ts)
        recordCallEvent(url, "secureConnectEnd", ts)
    }

    override fun secureConnectStart(call: Call) {
        super.secureConnectStart(call)

        delegate?.secureConnectStart(call)

        val ts = System.currentTimeMillis()
        recordCallAttribute(url, "p_secure_start", ts)
        recordCallEvent(url, "secureConnectStart", ts)
    }

    /**
     * The url parameter shadows the property. The session is looked up on every call, so if
     * replaceSession swaps sessions mid-call, later events reach the new session only when its key
     * equals this url. Null values are dropped without a lookup result being used.
     */
    fun recordCallEvent(url: String, eventName: String, value: Any?) {
        val handler = AnalyticsRegistry.findByTag(url)
        value?.let {
            handler?.addEvent(eventName, it)
        }
    }

    /**
     * Uses the same lookup and null filtering as recordCallEvent, but writes an attribute instead
     * of an event.
     */
    fun recordCallAttribute(url: String, attributeName: String, value: Any?) {
        val handler = AnalyticsRegistry.findByTag(url)
        value?.let {
            handler?.addAttribute(attributeName, it)
        }
    }
}
