/*
 * Resolves a fixed set of three hosts through an HTTP DNS service and records each non-empty
 * answer in resolvedIps. getInstance gives a lazily built shared instance; init must run first,
 * since resolveHost returns null while the service is unset. init registers the hosts for
 * pre-resolution and then resolves each one once. The first host's address is cached and refreshed
 * only after the interval elapses.
 */
package app.dns;

import android.content.Context;
import android.text.TextUtils;

import analytics.log.XlogLogger;

import settings.HttpDnsSettings;

import com.alibaba.sdk.android.httpdns.DegradationFilter;
import com.alibaba.sdk.android.httpdns.HttpDns;
import com.alibaba.sdk.android.httpdns.HttpDnsService;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class HttpDnsResolver {
  public HttpDnsService httpDnsService;
  public static HttpDnsResolver instance;
  public final ArrayList<String> preResolveHosts = new ArrayList<>();
  /**
   * A concurrent map lets callers read through getResolvedIps while resolveHost writes; the live
   * map itself is returned.
   */
  public final ConcurrentHashMap<String, String> resolvedIps = new ConcurrentHashMap<>();
  public String cachedIp;
  public long cachedIpTime;


  public synchronized static HttpDnsResolver getInstance() {
    if (instance == null) {
      instance = new HttpDnsResolver();
    }
    return instance;
  }

  public HttpDnsResolver() {
    preResolveHosts.add("api.service.example");
    preResolveHosts.add("akimg.service.example");
    preResolveHosts.add("stat.service.example");
  }

  public Map<String, String> getResolvedIps() {
    return resolvedIps;
  }

  public synchronized void init(Context context) {
    httpDnsService = HttpDns.getService(context, "YOUR_HTTPDNS_ACCOUNT_ID");
    httpDnsService.setPreResolveHosts(preResolveHosts);
    httpDnsService.setExpiredIPEnabled(false);
    // The filter's answer comes from HttpDnsSettings.shouldDegrade() alone; the host argument is
    // ignored.
    httpDnsService.setDegradationFilter(new DegradationFilter() {
      @Override
      public boolean shouldDegradeHttpDNS(String host) {
        //降级阿里域名解析
        return HttpDnsSettings.shouldDegrade();
      }
    });

    for (String host : preResolveHosts) {
      resolveHost(host);
    }
  }

  public synchronized String resolveHost(String host) {
    // Hosts outside the pre-resolve list, empty hosts and calls made before init all yield null.
    if (httpDnsService != null && !TextUtils.isEmpty(host) && preResolveHosts.contains(host)) {
      if ("api.service.example".equals(host)) {
        final long now = System.currentTimeMillis();
        // 十小时更新一次
        if (TextUtils.isEmpty(cachedIp) || now - cachedIpTime > 1000L * 36000) {
          cachedIp = httpDnsService.getIpByHostAsync(host);
          cachedIpTime = now;
        }
        if (!TextUtils.isEmpty(cachedIp)) {
          resolvedIps.put(host, cachedIp);
        }
        return cachedIp;
      }

      String ip = httpDnsService.getIpByHostAsync(host);
      XlogLogger.logDebug("TLS-SNI", host + " resolve ip is " + ip);
      if (!TextUtils.isEmpty(ip)) {
        resolvedIps.put(host, ip);
      }
      return ip;
    }

    return null;
  }
}
