package settings;

/**
 * When HTTPDNS is skipped: behind a proxy, which resolves hosts itself.
 */
public final class HttpDnsSettings {
    private HttpDnsSettings() {
    }

    public static boolean shouldDegrade() {
        return System.getProperty("http.proxyHost") != null;
    }
}
