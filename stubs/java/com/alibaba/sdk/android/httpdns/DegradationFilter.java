/* Stand-in for Alibaba Cloud HTTPDNS (no registry serves it): called members only. */
package com.alibaba.sdk.android.httpdns;

public interface DegradationFilter {
    boolean shouldDegradeHttpDNS(String hostName);
}
