/*
 * Fills one TrafficRecord per call from the listener callbacks: elapsed-realtime nanosecond stamps
 * for the call, DNS, connect and SSL fields, byte-length estimates, proxy, remote address text and
 * errors. FACTORY numbers calls from 1 upward and builds a fresh listener for each one. The
 * constructor copies scheme, host, port, path and method from the request. Callbacks a, b (unless
 * the error is an interrupt) and e each pass the same record to TrafficStats.recordTraffic.
 */
package app.traffic;

import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import app.http.RequestLine;
import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

@RequiresApi(api = 17)
public class TrafficEventListener extends EventListener {

    public static final EventListener.Factory FACTORY = new EventListener.Factory() {
        // One counter shared by every call this factory sees; getAndIncrement gives 1, 2, 3 and so
        // on, even when calls are created from different threads.
        public final AtomicLong nextCallId = new AtomicLong(1L);

        @Override
        public EventListener a(@NonNull Call call) {
            long callId = nextCallId.getAndIncrement();
            Request req = call.b();
            return new TrafficEventListener(callId, req);
        }
    };
    /**
     * The single record that every callback of this listener writes into.
     */
    public final TrafficRecord metrics;

    @Override
    public void a(Call call) {
        super.a(call);
        // Sets the end time before handing the record over, so toString can print the Cost span.
        metrics.callEndNanos = SystemClock.elapsedRealtimeNanos();
        TrafficStats.getInstance().recordTraffic(metrics);

    }

    @Override
    public void b(Call call, IOException ioe) {
        super.b(call, ioe);
        // InterruptedIOException, which also covers socket timeouts, returns here, so the record
        // is never passed to TrafficStats from this path.
        if (ioe instanceof InterruptedIOException) {
            return;
        }
        metrics.callEndNanos = SystemClock.elapsedRealtimeNanos();
        metrics.callError = ioe;
        TrafficStats.getInstance().recordTraffic(metrics);
    }

    @Override
    public void c(Call call) {
        super.c(call);
        metrics.callStartNanos = SystemClock.elapsedRealtimeNanos();
    }

    @Override
    public void d(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, @Nullable Protocol protocol) {
        super.d(call, inetSocketAddress, proxy, protocol);
        metrics.connectEndNanos = SystemClock.elapsedRealtimeNanos();
        // The first of d, e or f to run fixes the proxy; later ones do not replace it.
        if (metrics.proxy == null) {
            metrics.proxy = proxy;
        }
        recordRemoteAddress(inetSocketAddress);
    }

    @Override
    public void e(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, @Nullable Protocol protocol, IOException ioe) {
        super.e(call, inetSocketAddress, proxy, protocol, ioe);
        metrics.connectError = ioe;
        if (inetSocketAddress != null) {
            try {
                inetSocketAddress.getHostName();
                InetAddress address = inetSocketAddress.getAddress();
                if (address != null) {
                    address.getHostAddress();
                }
            } catch (Throwable tr) {
                tr.printStackTrace();
            }
        }
        if (metrics.proxy == null) {
            metrics.proxy = proxy;
        }
        // Handing the record over here lets a failed connect still be counted, using whatever
        // lengths were recorded so far.
        TrafficStats.getInstance().recordTraffic(metrics);
    }

    @Override
    public void f(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        super.f(call, inetSocketAddress, proxy);
        // Paired with connectEndNanos set in d to give the Connect span.
        metrics.connectStartNanos = SystemClock.elapsedRealtimeNanos();
        if (metrics.proxy == null) {
            metrics.proxy = proxy;
        }
    }

    @Override
    public void g(Call call, Connection iConnection) {
        super.g(call, iConnection);
    }

    @Override
    public void h(Call call, Connection iConnection) {
        super.h(call, iConnection);
    }

    @Override
    public void i(Call call, String s, List<InetAddress> list) {
        super.i(call, s, list);
        // Paired with dnsStartNanos from j to give the DNS span.
        metrics.dnsEndNanos = SystemClock.elapsedRealtimeNanos();
    }

    @Override
    public void j(Call call, String s) {
        super.j(call, s);
        metrics.dnsStartNanos = SystemClock.elapsedRealtimeNanos();
    }

    @Override
    public void l(Call call, long byteCount) {
        super.l(call, byteCount);
        // This byteCount becomes the request header length that TrafficStats adds to the sent
        // total.
        metrics.requestHeaderLength = byteCount;
    }

    @Override
    public void m(Call call) {
        super.m(call);
    }

    @Override
    public void n(Call call, Request request) {
        super.n(call, request);
        Headers requestBody = request.e();
        if (requestBody != null) {
            // Adds the request line length plus 2, plus requestBody.a(), plus another 2. E.g. a
            // 30-char line and 200 gives 30+2+200+2 = 234. It assigns rather than adds, so this
            // replaces the same sum that o() put in the field.
            long l = RequestLine.requestLine(request, Proxy.Type.HTTP).length();
            l += 1 + 1;
            metrics.requestBodyLength = requestBody.a() + l;
            metrics.requestBodyLength += 1 + 1;
            // Keeps these headers in the requestBody field, which TrafficRecord.toString prints
            // under RQE:.
            metrics.requestBody = requestBody;
        }
    }

    @Override
    public void o(Call call) {
        super.o(call);
        Request request = call.b();
        // Returns before touching metrics when call.b() yields no request.
        if (request == null) {
            return;
        }
        Headers requestBody = request.e();
        if (requestBody != null) {
            long len = requestBody.a();
            // Stored as requestHeaders, which toString prints under RQS: and which also enables
            // the RQE: section.
            metrics.requestHeaders = requestBody;
            long l = RequestLine.requestLine(request, Proxy.Type.HTTP).length();
            l += 1 + 1;
            // Unlike n, this adds to the field. For example, with a() of 200 and a 30-character
            // request line, it adds 30+2+200+2 = 234 to whatever was already there.
            metrics.requestBodyLength += len + l;
            metrics.requestBodyLength += 1 + 1;
        }
    }

    @Override
    public void p(Call call, long headerLength) {
        super.p(call, headerLength);
        metrics.responseHeaderLength = headerLength;
    }

    @Override
    public void q(Call call) {
        super.q(call);
    }

    @Override
    public void r(Call call, Response response) {
        super.r(call, response);
        // Saves response.g() as responseCode, which toString prints and uses to decide whether to
        // show the RQE: and RPE: sections.
        metrics.responseCode = response.g();
        long len;
        Headers responseHeaders = response.n();
        if (responseHeaders != null) {
            // For example, an 8-character M() string, code 200 and a 2-character s() give
            // 8+1+3+1+2+1+1 = 17; with responseHeaders.a() of 300, responseBodyLength becomes
            // 17+300+2 = 319.
            len = response.M().toString().length() + 1 + String.valueOf(response.g()).length() + 1 + response.s().length() + 1 + 1;
            metrics.responseBodyLength = len + responseHeaders.a() + 1 + 1;
            metrics.requestBody = responseHeaders;
        }


    }

    @Override
    public void s(Call call) {
        super.s(call);
    }



    @Override
    public void t(Call call, @Nullable Handshake handshake) {
        super.t(call, handshake);
        // Paired with sslStartNanos from u to give the SSL span.
        metrics.sslEndNanos = SystemClock.elapsedRealtimeNanos();
    }

    @Override
    public void u(Call call) {
        super.u(call);
        metrics.sslStartNanos = SystemClock.elapsedRealtimeNanos();
    }



    public void recordRemoteAddress(InetSocketAddress remote) {
        if (remote == null) {
            // A null address is recorded as the literal text "empty" instead of being left null.
            metrics.dnsInfo = "empty";
            return;
        }
        String ip = remote.toString();
        // Replaces any earlier value, so only the last address d reports is kept, followed by a
        // newline.
        metrics.dnsInfo = ip + "\n";
    }

    public TrafficEventListener(long key, Request req) {
        HttpUrl url = req.k();

        String scheme = url.H();//协议
        String host = url.m();//域名
        int port = url.z();//端口号
        String path = url.h();//路径
        String method = req.g();
        this.metrics = new TrafficRecord(key, scheme + "://" + host);
        metrics.scheme = scheme;
        metrics.host = host;
        metrics.port = port;
        metrics.path = path;
        metrics.method = method;
    }
}
