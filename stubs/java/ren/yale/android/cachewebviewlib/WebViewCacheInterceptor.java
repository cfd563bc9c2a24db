// Stand-in for CacheWebView (ren.yale.android.cachewebviewlib, not served by Maven Central), the
// WebView resource cache: its settings, made from the app context.
package ren.yale.android.cachewebviewlib;

import android.content.Context;

public class WebViewCacheInterceptor {
    public static class Builder {
        final Context context;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }
    }
}
