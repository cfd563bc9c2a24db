package netbase;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Host names and the addresses they were resolved to, so TLS to an address can name its host.
 */
public final class HostMapManager {
    private static final HostMapManager INSTANCE = new HostMapManager();

    private final Map<String, String> hostMap = new ConcurrentHashMap<>();

    private HostMapManager() {
    }

    public static HostMapManager getInstance() {
        return INSTANCE;
    }

    public Map<String, String> getHostMap() {
        return hostMap;
    }
}
