package web;

import android.webkit.WebView;

/**
 * The web view client of the god-comment question sheet: app links (anything that isn't http or
 * https) open as intents, pages load in the sheet's web view.
 */
public class GodCommentWebViewClient extends WebClient {

    public GodCommentWebViewClient(WebView webView) {
        super(webView);
    }

    @Override
    public boolean shouldHandleUrl(WebView view, String url) {
        return url != null && !url.startsWith("http");
    }
}
