/*
 * Holds what one HTTP call's listener gathered and formats it as a multi-line log string. The data
 * covers URL parts, byte-length estimates, header sets, elapsed-realtime nanosecond stamps, proxy,
 * remote address text and errors. id and key are fixed at construction; every other field is
 * public and set later by whoever observes the call.
 */
package app.traffic;

import static java.net.HttpURLConnection.HTTP_OK;

import java.io.IOException;
import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;

public class TrafficRecord implements Cloneable {

    public final long id;
    /**
     * TrafficStats uses this string as the map key for byte totals.
     */
    public final String key;
    public String scheme;//协议
    public String host;//域名
    public int port;//端口号
    public String path;//路径
    public String method;//请求方式
    public long requestBodyLength;//请求数据大小
    public long responseBodyLength;//响应数据大小
    public long requestHeaderLength;
    public long responseHeaderLength;
    public Headers requestHeaders;
    public Headers responseHeaders;
    public Headers requestBody;
    public Headers responseBody;
    public IOException callError;
    public int responseCode;

    /**
     * Stamps stay 0 until set, so an unset pair gives a difference of 0 (or negative when only the
     * end is set) and toString skips that span.
     */
    public long callStartNanos;
    public long callEndNanos;
    public long dnsStartNanos;
    public long dnsEndNanos;
    public String dnsInfo;
    public Proxy proxy;
    public long sslStartNanos;
    public long sslEndNanos;
    public long connectStartNanos;
    public long connectEndNanos;

    public IOException connectError;//连接失败

    public TrafficRecord(long id, String key) {
        this.id = id;
        this.key = key;
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // A port of 0 is left out of the printed URL.
        String p = port == 0 ? "" : ":"+port;
        String url = scheme + "://" + host + p + path;
        sb.append("Id:").append(id);
        sb.append(" ").append(method);
        sb.append(" ").append(url);
        sb.append(" Response ").append(responseCode);
        long timeMills;
        // The difference is in nanoseconds. toMillis truncates it, so 1,500,000 ns prints as 1ms
        // and 400,000 ns becomes 0, which prints as <1ms.
        long dnsMills = dnsEndNanos - dnsStartNanos;
        if (dnsMills > 0) {
            timeMills = TimeUnit.NANOSECONDS.toMillis(dnsMills);
            sb.append(" DNS ");
            if (timeMills < 1) {
                sb.append("<1ms ");
            } else {
                sb.append(timeMills).append("ms ");
            }
        }
        long sslMills = sslEndNanos - sslStartNanos;
        if (sslMills > 0) {
            timeMills = TimeUnit.NANOSECONDS.toMillis(sslMills);
            sb.append(" SSL ");
            if (timeMills < 1) {
                sb.append("<1ms ");
            } else {
                sb.append(timeMills).append("ms ");
            }
        }
        long connMills = connectEndNanos - connectStartNanos;
        if (connMills > 0) {
            // Unlike DNS and SSL, Connect and Cost print a truncated 0ms instead of <1ms.
            sb.append(" Connect ").append(TimeUnit.NANOSECONDS.toMillis(connMills)).append("ms");
        }
        long cost = callEndNanos - callStartNanos;
        if (cost > 0) {
            sb.append(" Cost ").append(TimeUnit.NANOSECONDS.toMillis(cost)).append("ms");
        }

        long len = requestHeaderLength;
        // RQL prints even when the header length was never set, since 0 passes this test. For
        // example, header 120 plus body 234 prints RQL:354.
        if (len >= 0) {
            if (requestBodyLength > 0) {
                len += requestBodyLength;
            }
            sb.append(" RQL:").append(len);
        }
        len = responseHeaderLength;
        // RPL prints only when a positive response header length was recorded.
        if (len > 0) {
            if (responseBodyLength > 0) {
                len += responseBodyLength;
            }
            sb.append(" RPL:").append(len);
        }
        if (proxy != null) {
            // A direct connection prints DIRECT; any other proxy type prints its address.
            sb.append(" Proxy:").append(proxy.type() == Proxy.Type.DIRECT ? "DIRECT" : proxy.address());
        }
        if (dnsInfo != null) {
            sb.append("\n").append("DNS Info: ").append(dnsInfo);
        }
        if (requestHeaders != null && requestHeaders.size() > 0) {
            sb.append("\n").append("RQS:").append("\n").append(requestHeaders);
        }
        if (responseHeaders != null && responseHeaders.size() > 0) {
            sb.append("\n").append("RPS:").append("\n").append(responseHeaders);
        }
        // RQE: is shown when the code is not 200 or request headers were recorded. A 200 response
        // with no request headers omits it.
        if (responseCode != HTTP_OK || (requestHeaders != null && requestHeaders.size() > 0)) {
            if (requestBody != null) {
                sb.append("\n").append("RQE:").append("\n").append(requestBody);
            }
        }
        if (responseCode != HTTP_OK || (responseHeaders != null && responseHeaders.size() > 0)) {
            if (responseBody != null) {
                sb.append("\n").append("RPE:").append("\n").append(responseBody);
            }
        }
        // The error messages below follow this final newline, so they trail the record.
        sb.append("\n");
        if (connectError != null) {
            sb.append(" Connect-Error:").append(connectError.getMessage());
        }
        if (callError != null) {
            sb.append(" Call-Error:").append(callError.getMessage());
        }
        return sb.toString();
    }
}
