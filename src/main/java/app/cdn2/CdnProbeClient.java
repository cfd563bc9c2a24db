/*
 * Measures how long a probe request takes to return its headers and to read its first chunk, and
 * records which IP the connection used. The class is its own OkHttp EventListener. Its connect
 * callbacks pass each socket address to recordResolvedIp, which stores the address only while
 * originSource is true. fetchFirstPacket sets that flag before running the call and returns
 * resolvedIp afterwards. One shared instance holds this state, so the flag and the IP carry over
 * between calls until reset() clears the IP.
 */
package app.cdn2;

import android.os.SystemClock;

import cn.galbelor.zuiyouLite.util.cndprobe.bean.CDNProbeData;
import cn.galbelor.zuiyouLite.util.cndprobe.bean.CNDConfig;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nullable;

import probe.ProbeCallback;
import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

public class CdnProbeClient extends EventListener {
    /**
     * Built once with 10-second connect and read timeouts and with this object as event listener,
     * so every call made through it reports its connection events back here.
     */
    public final OkHttpClient httpClient;

    /**
     * Holds the last connected IP seen during an origin request. Non-origin requests leave it
     * untouched, so they return whatever an earlier origin call stored, until reset().
     */
    public String resolvedIp;
    public boolean originSource;
    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly built
     * object.
     */
    public volatile static CdnProbeClient instance;

    public CdnProbeClient() {
        // 允许手动设置 Host 等受限请求头
        System.setProperty("sun.net.http.allowRestrictedHeaders", "true");
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(10, TimeUnit.SECONDS);
        builder.readTimeout(10, TimeUnit.SECONDS);
        builder.eventListener(this);
        httpClient = builder.build();
    }

    public static CdnProbeClient getInstance() {
        if (instance == null) {
            synchronized (CdnProbeClient.class) {
                if (instance == null) {
                    instance = new CdnProbeClient();
                }
            }
        }
        return instance;
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, @Nullable Protocol protocol) {
        super.connectEnd(call, inetSocketAddress, proxy, protocol);
        // connectStart, connectFailed and connectEnd all record the address. When OkHttp tries
        // several routes, the last address it attempted is the one kept.
        recordResolvedIp(inetSocketAddress);
    }

    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, @Nullable Protocol protocol, IOException ioe) {
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
        recordResolvedIp(inetSocketAddress);
    }

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        super.connectStart(call, inetSocketAddress, proxy);
        recordResolvedIp(inetSocketAddress);
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        super.responseHeadersEnd(call, response);
    }


    /**
     * 获取首包的返回时间和读取数据的耗时
     * 首包分为两种，分别针对源站和非源站
     *
     * @param originSource    是否是源站
     * @param checkInfo       探测信息
     * @param cndConfig       当前 url 所使用的 cdn 配置
     * @param probeData       探测结果
     * @param url             原始请求地址
     *
     * @return 返回实际探测所用的 IP
     */
    public String fetchFirstPacket(boolean originSource, final CDNProbeData.CheckInfo checkInfo,
                                   final CNDConfig cndConfig, final CDNProbeData probeData,
                                   String url, ProbeCallback callback) {
        // Must be set before the call runs, because the listener callbacks read this flag while
        // the request is in flight.
        this.originSource = originSource;
        checkInfo.setOriginSource(originSource);

        long connectStart = SystemClock.uptimeMillis();
        Request request;
        if (originSource) {
            // 源站直接请求原始地址
            request = new Request.Builder()
                    .url(probeData.getUrl())
                    .header("Pragma", "akamai-x-cache-on, akamai-x-cache-remote-on, akamai-x-check-cacheable, akamai-x-get-cache-key, akamai-x-get-extracted-values, akamai-x-get-true-cache-key, akamai-x-serial-no, akamai-x-get-request-id, akamai-x-get-client-ip")
                    .build();
            // Clears the server IP the caller just set; for origin passes the caller fills it with
            // the returned IP afterwards.
            checkInfo.setServerIP(null);
        } else {
            // Here url is the ip:port form of the probe URL, and the Host header carries the
            // original host name to the server.
            request = new Request.Builder()
                    .url(url)
                    .header("Host", cndConfig.host)
                    .header("Pragma", "akamai-x-cache-on, akamai-x-cache-remote-on, akamai-x-check-cacheable, akamai-x-get-cache-key, akamai-x-get-extracted-values, akamai-x-get-true-cache-key, akamai-x-serial-no, akamai-x-get-request-id, akamai-x-get-client-ip")
                    .build();
        }
        Response response = null;
        InputStream is = null;
        try {
            Call call = httpClient.newCall(request);
            // Runs synchronously and blocks this thread for up to the 10-second timeouts.
            response = FirebasePerfOkHttpClient.execute(call);
            // 首包返回时间
            long time = SystemClock.uptimeMillis() - connectStart;
            // connectStart was taken before the request was built, so this time covers DNS,
            // connecting and waiting for the response headers.
            checkInfo.setFirstPacketConnectTime(time);
            // 首包速度
            long readStart = SystemClock.uptimeMillis();
            byte[] bytes = new byte[2048];

            is = response.body().byteStream();
            // OkHttp reports -1 when the length is unknown.
            long fileSize = response.body().contentLength();

            // A non-200 code is stored as a first-packet error and returns early; the stream is
            // already assigned, so finally still closes it.
            if (response.code() != 200) {
                String msg = "connect error，response code：" + response.code();
                recordFirstPacketError(callback, probeData, checkInfo, msg);
                return resolvedIp;
            }

            long sum = 0;
            // Reads 2048-byte chunks until sum reaches fileSize or passes 51,200 bytes. With full
            // reads and a 10,000-byte body, the fifth read brings sum to 10,240 and stops. A large
            // body stops on the 26th read at 53,248. With fileSize -1, it stops after the first
            // read.
            while (true) {
                int count = is.read(bytes);
                if (count != -1) {
                    sum += count;
                    // android客户端超过50K的部分就截断
                    if (sum < fileSize && sum <= 50 * 1024) {
                        continue;
                    }
                    int speed = (int) (SystemClock.uptimeMillis() - readStart);
                    checkInfo.setReadFirstPacketTime(speed);
                }
                // Reaching end of stream before either limit skips the read time, but the file
                // size is stored either way.
                probeData.setFileSize(fileSize);
                break;
            }
        } catch (IOException e) {
            // Any failure is stored on checkInfo, and the method still returns resolvedIp.
            recordFirstPacketError(callback, probeData, checkInfo, e.getMessage());
        } catch (Exception e) {
            recordFirstPacketError(callback, probeData, checkInfo, e.getMessage());
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return resolvedIp;
    }

    /**
     * 记录请求的 IP
     */
    public final void recordResolvedIp(InetSocketAddress inetSocketAddress) {
        // Non-origin requests and null addresses are ignored.
        if (inetSocketAddress == null || !originSource) {
            return;
        }
        InetAddress address = inetSocketAddress.getAddress();
        // getAddress returns null for an unresolved socket address, so nothing is recorded then.
        if (address != null) {
            resolvedIp = address.getHostAddress();
        }
    }

    public void reset() {
        // Only the IP is cleared; originSource keeps its last value.
        resolvedIp = null;
    }

    public final void recordFirstPacketError(ProbeCallback callback, CDNProbeData data, CDNProbeData.CheckInfo info, String message) {
        // The message is stored only when all three are non-null; the callback is checked but not
        // called.
        if (data != null && info != null && callback != null) {
            info.setFirstPacketException(message);
        }
    }
}
