// Stand-in for CacheWebView (ren.yale.android.cachewebviewlib, not served by Maven Central): the one
// cache instance; init keeps its settings, and WebViews load straight from the network.
package ren.yale.android.cachewebviewlib;

public final class WebViewCacheInterceptorInst {
    private static final WebViewCacheInterceptorInst INSTANCE = new WebViewCacheInterceptorInst();
    private WebViewCacheInterceptor.Builder builder;

    private WebViewCacheInterceptorInst() {
    }

    public static WebViewCacheInterceptorInst getInstance() {
        return INSTANCE;
    }

    public void init(WebViewCacheInterceptor.Builder builder) {
        this.builder = builder;
    }
}
