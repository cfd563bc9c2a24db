/*
 * Runs one CDN probe for the URL given to setUrl. It checks connectivity, builds a fresh probe
 * record and config, records the local IP and resolves the host. It then probes up to two IPs from
 * the probe record's list. The first pass is an origin request whose connected IP becomes that
 * pass's server IP. The second pass picks a list IP other than that one. Each pass fetches the
 * first packet through the shared CdnProbeClient and then times a plain TCP connect. At the end it
 * resets the client, reports onComplete and logs the record as JSON.
 */
package app.cdn2;

import android.os.SystemClock;
import android.text.TextUtils;

import cn.galbelor.base.BaseApplication;
import cn.galbelor.zuiyouLite.util.cndprobe.bean.CDNProbeData;
import cn.galbelor.zuiyouLite.util.cndprobe.bean.CNDConfig;

import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import analytics.log.AnalyticsLog;

import app.json.JsonHelper;

import probe.ProbeCallback;

import app.cdnprobe.ProbeTask;

import app.iputil.IpHelper;

import util.NetworkUtils;

public class CdnProbeTask implements ProbeTask {
    public CNDConfig config;
    public ProbeCallback callback;
    /**
     * Set by setUrl, then replaced with the ip:port form by fillSourceUrl on each pass, so after
     * execute it holds the last rewritten URL.
     */
    public String url;
    public CDNProbeData probeData;
    public boolean forceDetect;

    public CdnProbeTask(ProbeCallback callback, boolean forceDetect) {
        this.callback = callback;
        this.forceDetect = forceDetect;
    }

    @Override
    public void setUrl(String url) {
        this.url = url;
    }


    /**
     * 检测连接是否正常（用于首包测速后判断）
     *
     */
    public final void checkConnect(CDNProbeData.CheckInfo checkInfo) {
        Socket socketClient = null;
        long s;
        int time;
        try {
            s = SystemClock.elapsedRealtime();
            // Connects to config.ip and config.port, which are the IP chosen for the current pass,
            // not the IP returned by the origin request.
            socketClient = SocketConnector.connect(config.ip, config.port);
            time = (int) (SystemClock.elapsedRealtime() - s);

            // The time is stored only on success. The socket is closed here, and finally then
            // skips it because isClosed is true.
            if (socketClient.isConnected()) {
                checkInfo.setConnectTime(time);
                socketClient.close();
            } else {
                String message = "No connection";
                recordConnectError(checkInfo, null, message);
            }
        } catch (Exception e) {
            // An empty prefix is used, so only the exception's own message is stored.
            recordConnectError(checkInfo, e, "");
        } finally {
            if (socketClient != null && !socketClient.isClosed()) {
                try {
                    socketClient.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 解析 IP
     *
     */
    public final String resolveHost(CDNProbeData data, CNDConfig config) {
        String ip = null;
        try {
            // 域名解析
            long start = SystemClock.elapsedRealtime();
            // The elapsed time is stored only when a non-empty IP comes back.
            ip = IpHelper.resolveHost(url, config, data);
            if (!TextUtils.isEmpty(ip)) {
                int time = (int) (SystemClock.elapsedRealtime() - start);
                data.setIpProbeTime(time);
            } else {
                String message = "Host parsing exception";
                // Both failure paths report through recordDnsError and return null, which makes
                // execute stop.
                recordDnsError(null, message);
                return null;
            }
        } catch (Exception e) {
            recordDnsError(e, "");
            return null;
        }
        return ip;
    }

    public final void recordConnectError(CDNProbeData.CheckInfo checkInfo, Exception e, String message) {
        // Example: "No connection" with a null exception is stored unchanged; with an exception,
        // its message is appended.
        checkInfo.setConnectionException(message + (e == null ? "" : e.getMessage()));
    }

    public final void recordDnsError(Exception e, String message) {
        // Without a callback, neither the exception text is stored nor onError called.
        if (callback != null) {
            probeData.setDnsResolveException(message + (e == null ? "" : e.getMessage()));
            callback.onError(probeData, e);
        }
    }

    @Override
    public void execute() {
        // Returns without any callback when offline or when no URL is set.
        if (!NetworkUtils.isConnected(BaseApplication.getAppContext())) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // 待上报数据初始化
        probeData = new CDNProbeData();
        probeData.setForceDetect(forceDetect);
        probeData.setUrl(url);
        // 获取 CDN 配置信息
        this.config = new CNDConfig.Builder().address(url).build();

        // 获取本地 IP
        fillLocalIp();

        // 检查域名解析是否可用
        String ipResult = resolveHost(probeData, config);
        // A DNS failure has already been reported through onError; no onComplete call and no log
        // follow.
        if (TextUtils.isEmpty(ipResult)) {
            return;
        }


        List<CDNProbeData.CheckInfo> checkInfo = probeData.getCheckInfos();
        if (checkInfo == null) {
            checkInfo = new ArrayList<>();
            probeData.setCheckInfos(checkInfo);
        }

        List<String> ipList = probeData.getIpList();
        // 最多测两个 IP
        int checkIpSize = 2;
        // Takes the smaller of 2 and the list size: 0 IPs gives no passes, 1 gives only the origin
        // pass, 5 gives two passes.
        if (ipList.size() <= 2) {
            checkIpSize = ipList.size();
        }

        String ipDetectSuccess = null;
        for (int i = 0; i < checkIpSize; i++) {
            // Only the first pass is an origin request.
            boolean needOriginSource = i == 0;
            // 检测首包使用的 IP
            CDNProbeData.CheckInfo originSourceCheckInfo = new CDNProbeData.CheckInfo();
            checkInfo.add(originSourceCheckInfo);
            String host = ipList.get(i);
            // 源站不需要传 host，先检查源站
            if (!needOriginSource) {
                // Example with list [A, B]: if the origin pass connected to A, the second pass
                // probes B; if it connected to an IP not at index 0, the second pass probes A. If
                // no IP came back, host stays at ipList.get(1).
                if (!TextUtils.isEmpty(ipDetectSuccess)) {
                    int index = ipList.indexOf(ipDetectSuccess);
                    if (index == 0) {         // 上次探测的是列表第一个 IP 时，就测试第二个 IP
                        if (ipList.size() > 1) {
                            host = ipList.get(index + 1);
                        }
                    } else {
                        host = ipList.get(0); // 否则测试列表第一个 IP
                    }
                }
            }
            originSourceCheckInfo.setServerIP(host);
            // config.ip is set to this pass's chosen IP. fillSourceUrl then rewrites
            // this.url to ip:port, and the non-origin request carries the original host in its
            // Host header.
            config.setIp(host);
            fillSourceUrl(probeData);
            // i == 0 here has the same value as needOriginSource.
            ipDetectSuccess = CdnProbeClient.getInstance().fetchFirstPacket(i == 0, originSourceCheckInfo, config, probeData, url, callback);
            // 源站请求需要获取源站真实 IP
            if (needOriginSource && !TextUtils.isEmpty(ipDetectSuccess)) {
                // The origin pass ends with the IP it actually connected to, or null when none was
                // recorded, because fetchFirstPacket clears the value set above.
                originSourceCheckInfo.setServerIP(ipDetectSuccess);
            }
            checkConnect(originSourceCheckInfo);
        }
        // Clears the IP kept by the shared client so it does not carry into the next task's
        // passes.
        CdnProbeClient.getInstance().reset();
        if (callback != null) {
            // Called even when some passes recorded errors on their check info.
            callback.onComplete(probeData);
        }

        if (probeData != null) {
            AnalyticsLog.logWithUaTag("CDN", JsonHelper.toJsonString(probeData));
        }
    }


    public final void fillLocalIp() {
        try {
            String localIp = IpHelper.getLocalIp(BaseApplication.getAppContext());
            // Failures are ignored and leave the local IP unset.
            probeData.setLocalIP(localIp);
        } catch (Exception e) {
        }
    }

    public final void fillSourceUrl(CDNProbeData probeData) {
        String host = config.ip + ":" + config.port;
        // replace swaps every occurrence of the host name in the original URL for "ip:port".
        String sourceUrl = probeData.getUrl().replace(config.host, host);
        // Overwrites the URL that the next fetchFirstPacket call uses for non-origin requests.
        url = sourceUrl;
        probeData.setSourceUrl(sourceUrl);
        probeData.setHost(config.host);

    }
}
