package app.iputil;

import android.content.Context;

import cn.galbelor.zuiyouLite.util.cndprobe.bean.CDNProbeData;
import cn.galbelor.zuiyouLite.util.cndprobe.bean.CNDConfig;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.UnknownHostException;
import java.util.Collections;

/**
 * IP lookups of the CDN probe.
 */
public final class IpHelper {
    private IpHelper() {
    }

    /**
     * Resolves the probed host, adds every address to the probe's IP list and returns the first
     * (null when there is none).
     */
    public static String resolveHost(String url, CNDConfig config, CDNProbeData data) throws UnknownHostException {
        InetAddress[] addresses = InetAddress.getAllByName(config.host);
        for (InetAddress address : addresses) {
            data.getIpList().add(address.getHostAddress());
        }
        return addresses.length == 0 ? null : addresses[0].getHostAddress();
    }

    /** The device's first non-loopback IPv4 address, or null. */
    public static String getLocalIp(Context context) throws Exception {
        for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                    return address.getHostAddress();
                }
            }
        }
        return null;
    }
}
