/*
 * Resolves each host name through the system resolver and stores the resulting address strings in
 * HostIPMapManger under that host.
 */
package app.cdn2;

import cn.jzvd.iprequest.HostIPMapManger;

import app.collections.CollectionUtils;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DnsResolveTask implements Runnable {
    public List<String> hosts;

    public DnsResolveTask(List<String> list) {
        this.hosts = list;
    }

    @Override
    public void run() {
        try {

            List<String> list = this.hosts;
            if (list != null && list.size() > 0) {
                for (int i = 0; i < this.hosts.size(); i++) {
                    try {
                        // A blocking DNS lookup. It throws for an unknown host, and the inner
                        // catch then skips just that host so the remaining hosts still resolve.
                        InetAddress[] resolved = InetAddress.getAllByName(this.hosts.get(i));
                        if (CollectionUtils.isNotEmpty(Arrays.asList(resolved))) {
                            String host = this.hosts.get(i);
                            ArrayList<String> addresses = new ArrayList<>();
                            for (InetAddress inetAddress : resolved) {
                                addresses.add(inetAddress.getHostAddress());
                            }
                            // Only hosts with at least one address are updated; failed hosts keep
                            // whatever mapping they had.
                            HostIPMapManger.INSTANCE.updateHostAndIP(host, addresses);
                        }
                    } catch (Exception ignored) {
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
