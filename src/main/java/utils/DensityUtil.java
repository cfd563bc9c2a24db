/*
 * Makes a WebView lay pages out at the viewport width, zoom out to fit them on load, and keep text
 * at 100% whatever the system font scale.
 */
package utils;

import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * Fits web pages to the screen width.
 */
public class DensityUtil {

    public static void adaptWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setTextZoom(100);
    }
}
