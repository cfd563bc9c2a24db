package netutils;

import android.text.TextUtils;

/**
 * The HTTP proxy the system routes through, read from the proxy properties that Android sets.
 */
public final class ProxyDetector {
    private ProxyDetector() {
    }

    public static class ProxyInfo {
        public String host;
        public int port;
    }

    /** The proxy in use, or null when there is none. */
    public static ProxyInfo getProxy() {
        String host = System.getProperty("http.proxyHost");
        if (TextUtils.isEmpty(host)) {
            return null;
        }
        ProxyInfo info = new ProxyInfo();
        info.host = host;
        String port = System.getProperty("http.proxyPort");
        info.port = TextUtils.isEmpty(port) ? 80 : Integer.parseInt(port);
        return info;
    }
}
