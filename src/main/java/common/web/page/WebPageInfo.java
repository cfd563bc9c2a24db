package common.web.page;

/**
 * A web page to open in the app: its title and address.
 */
public class WebPageInfo {
    public final String title;
    public final String url;

    private WebPageInfo(String title, String url) {
        this.title = title;
        this.url = url;
    }

    public static WebPageInfo create(String title, String url) {
        return new WebPageInfo(title, url);
    }
}
