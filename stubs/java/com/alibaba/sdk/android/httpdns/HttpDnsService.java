/*
 * Stand-in for Alibaba Cloud HTTPDNS (no registry serves it): called members only. Hosts are
 * resolved with the system resolver in the background, the app's API hosts (*.example) as the host
 * of the API endpoint setting, where the app sends them; getIpByHostAsync answers from what has
 * been resolved so far, as the SDK does.
 */
package com.alibaba.sdk.android.httpdns;

import apiconfig.ApiEnvironment;

import java.net.InetAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpDnsService {
    private final Map<String, String> resolved = new ConcurrentHashMap<>();
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "httpdns");
        thread.setDaemon(true);
        return thread;
    });
    private DegradationFilter filter;

    public void setPreResolveHosts(ArrayList<String> hosts) {
        for (String host : hosts) {
            lookup(host);
        }
    }

    public void setExpiredIPEnabled(boolean enabled) {
    }

    public void setDegradationFilter(DegradationFilter filter) {
        this.filter = filter;
    }

    public String getIpByHostAsync(String host) {
        if (filter != null && filter.shouldDegradeHttpDNS(host)) {
            return null;
        }
        String ip = resolved.get(host);
        if (ip == null) {
            lookup(host);
        }
        return ip;
    }

    private void lookup(final String host) {
        executor.execute(() -> {
            try {
                String name = ApiEnvironment.isApiHost(host) ? URI.create(ApiEnvironment.getEndpoint()).getHost() : host;
                resolved.put(host, InetAddress.getByName(name).getHostAddress());
            } catch (Exception unresolved) {
                // the host stays unresolved; the system resolver is used for it
            }
        });
    }
}
