package downloadcore;

/**
 * The fallback sources of a download: whether a url has a next source, and which it is.
 */
public abstract class UrlSwitcher {

    public abstract boolean hasNextSource(String origin);

    public abstract String getNextUrl(String origin);
}
