package lib.web.route;

/** A link to open from a live screen, and where the member came from. */
public class LinkRequest {
    public final String from;
    public final String url;

    private LinkRequest(String from, String url) {
        this.from = from;
        this.url = url;
    }

    public static LinkRequest create(String from, String url) {
        return new LinkRequest(from, url == null ? "" : url);
    }

    public String getUrl() {
        return url;
    }

    public String getFrom() {
        return from;
    }

    @Override
    public String toString() {
        return url;
    }
}
