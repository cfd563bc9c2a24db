package web;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The web view client of the app's pages: links the page says it handles itself (app schemes and
 * the like) open as intents; the rest load in the web view.
 */
public abstract class WebClient extends WebViewClient {
    protected final WebView webView;

    public WebClient(WebView webView) {
        this.webView = webView;
    }

    /** True for a link that should leave the web view. */
    public abstract boolean shouldHandleUrl(WebView view, String url) throws Exception;

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        try {
            if (!shouldHandleUrl(view, url)) {
                return false;
            }
            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            if (intent.getData() == null) {
                intent.setData(Uri.parse(url));
            }
            view.getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // nothing can open the link; the page stays as it is
        } catch (Exception e) {
            return false;
        }
        return true;
    }
}
