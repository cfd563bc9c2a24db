package netkit;

/**
 * Holds the cache that the network kit's requests are stored in; the app hands in the video
 * cache's.
 */
public final class RequestCache {
    private static volatile Object cache;

    private RequestCache() {
    }

    public static void init(Object requestCache) {
        cache = requestCache;
    }
}
