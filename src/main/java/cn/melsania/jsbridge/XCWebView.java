/*
 * Adds a scroll listener that works on every API level to the bridge web view, plus a cookie setup
 * helper. From API 23 the listener is wrapped in the platform View.OnScrollChangeListener; below
 * that it is kept in a field and called from onScrollChanged. syncCookies turns on cookies for a
 * view and writes the cookie store to storage using the call its API level supports.
 */
package cn.melsania.jsbridge;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import lib.web.bridge.view.BaseWebView;

public class XCWebView extends BaseWebView {

    public interface ScrollChangeListener{
        void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }

    /**
     * Set only below API 23; from API 23 registration leaves it untouched.
     */
    private ScrollChangeListener onScrollChangeListener;

    public XCWebView(Context context) {
        super(context);
    }

    public XCWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XCWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ScrollChangeListener getOnScrollChangeListener() {
        return onScrollChangeListener;
    }

    /**
     * Each call replaces the earlier listener instead of adding one.
     */
    public void registerOnScrollChangeListener(final ScrollChangeListener listener){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setOnScrollChangeListener(new OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    listener.onScrollChange(v, scrollX, scrollY, oldScrollX, oldScrollY );
                }
            });
        }
        else {
            this.onScrollChangeListener = listener;
        }
    }

    /**
     * The argument is not compared; whatever listener is registered gets cleared.
     */
    public void unregisterOnScrollChangeListener(final ScrollChangeListener listener) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setOnScrollChangeListener(null);
        }
        this.onScrollChangeListener = null;
    }

    /**
     * The webView argument, not this view, gets the third-party cookie setting. From API 21 flush
     * writes cookies to storage; earlier CookieSyncManager.sync does it, which needs the
     * createInstance call made first.
     */
    public void syncCookies(XCWebView webView,Uri url) {
        CookieSyncManager.createInstance(webView.getContext());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView,true);
        } else {
            CookieManager.getInstance().setAcceptCookie(true);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().flush();
        } else {
            CookieSyncManager.getInstance().sync();
        }

    }

    /**
     * Feeds the listener stored below API 23; the super call keeps the base view's own scroll
     * handling.
     */
    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangeListener != null) {
            onScrollChangeListener.onScrollChange(this, l, t,oldl,oldt);
        }
    }
}
