/*
 * Applies one fixed set of WebSettings and view options to a ScrollWebView. These cover database
 * and DOM storage, the app cache, file and content access, user agent tagging, JavaScript,
 * viewport layout, mixed content, media autoplay and zoom.
 */
package app.web.params;

import analytics.log.XlogLogger;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;

public class WebViewSetup {

    /***
     * WebView初始化具体参数
     *
     * @param view
     */
    public static void configure(ScrollWebView view, Uri uri, String UaSuffix) {
        Context context = view.getContext();
        WebSettings settings = view.getSettings();
        settings.setLoadsImagesAutomatically(true);
        settings.setDatabaseEnabled(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // The database files go under the app's own database directory, using the given name.
        settings.setDatabasePath(context.getDatabasePath("zuiyou_web").getAbsolutePath());
        settings.setAllowContentAccess(true);
        settings.setDomStorageEnabled(true);
        settings.setAppCacheMaxSize(32 * 1024 * 1024);
        settings.setAppCacheEnabled(true);
        settings.setAllowFileAccess(true);//设置是否允许访问文件数据
        // Pages loaded from file URLs may not read other file URLs, even though general file
        // access is turned on above.
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setSavePassword(false);
        settings.setSaveFormData(false);
        // Adds the app tag and suffix only once. An empty agent gets a full fallback string. An
        // agent that already contains " selsavik/" is left as it is, so calling configure again
        // does not stack the tag.
        String userAgentString = settings.getUserAgentString();
        if (TextUtils.isEmpty(userAgentString)) {
            settings.setUserAgentString(
                    "Mozilla/5.0 (Linux; Android; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/55.0.2883.91 Mobile Safari/537.36  selsavik/" + UaSuffix);
        } else if (!userAgentString.contains(" selsavik/")) {
            settings.setUserAgentString(settings.getUserAgentString() + " selsavik/" + UaSuffix);
        }
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        // 近乎透明的背景
        view.setBackgroundColor(Color.argb(1, 0, 0, 0));

        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        settings.setMediaPlaybackRequiresUserGesture(false);
        // The layout algorithm is set inside try so that a failure is logged and the remaining
        // settings still apply.
        try {
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } catch (Exception e) {
            e.printStackTrace();
            XlogLogger.logException(e);
        }
        settings.setSupportZoom(true);
        // Requests focus so the page can receive touch and key input.
        view.requestFocus(View.FOCUS_DOWN);
    }
}
