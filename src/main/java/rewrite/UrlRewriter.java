package rewrite;

/**
 * A service (found through ServiceLocator) that rewrites a media url before it is loaded; type is
 * 0 for playback and 1 for preload.
 */
public interface UrlRewriter {
    String rewrite(String url, int type);
}
