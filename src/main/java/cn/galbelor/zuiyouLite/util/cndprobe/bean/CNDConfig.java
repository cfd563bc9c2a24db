package cn.galbelor.zuiyouLite.util.cndprobe.bean;

import android.net.Uri;

/**
 * The CDN address one probe checks: the URL's host and port, and the IP it resolved to.
 */
public class CNDConfig {
    public String host;
    public int port;
    public String ip;

    public void setIp(String ip) {
        this.ip = ip;
    }

    public static class Builder {
        private String address;

        /** The URL to probe; its port defaults to 443 for https and 80 otherwise. */
        public Builder address(String address) {
            this.address = address;
            return this;
        }

        public CNDConfig build() {
            CNDConfig config = new CNDConfig();
            Uri uri = Uri.parse(address);
            config.host = uri.getHost();
            int port = uri.getPort();
            if (port <= 0) {
                port = "https".equalsIgnoreCase(uri.getScheme()) ? 443 : 80;
            }
            config.port = port;
            return config;
        }
    }
}
