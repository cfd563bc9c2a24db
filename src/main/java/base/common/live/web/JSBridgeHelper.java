/*
 * Prepares a live web dialog's WebView and sends each named bridge call from the page to one
 * JSBridgeListener method. It also keeps the room id, the anchor id and the anchor flag for the
 * code that owns the dialog to read back. initWebView and bind work apart from each other; only
 * bind registers handlers. The two nested classes are the Gson shapes of the tabbed-dialog and
 * half-dialog requests.
 */
package base.common.live.web;

import android.content.Context;
import android.graphics.Color;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import cn.galbelor.live.net.data.BoxTabModel;
import lib.web.bridge.view.BaseWebView;
import web.bridge.h5.login.H5LoginCallback;

/**
 * Sets up the web view of a live web dialog and connects the page's bridge calls (by handler
 * name: changeHeight, open, paySku, sendGift, userCard, goLiveRoom, follow, openWebViewWithTabs,
 * login, getCurrent, close, openGift, recharge, repairPay, openHalf) to a listener.
 */
public class JSBridgeHelper {

    /** The page asks for a dialog with tabs, each a page of its own. */
    public static class OpenTabsParam {
        @SerializedName("tabs")
        public List<BoxTabModel> tabs;
        /**
         * Gson leaves this at 0, the first tab, when the page sends no selected_index.
         */
        @SerializedName("selected_index")
        public int selectedIndex;
    }

    /** The page asks for another page in a half-height dialog. */
    public static class OpenHalfParam {
        @SerializedName("url")
        public String url;
    }

    /**
     * Set by bind and only read back through the getters.
     */
    private long sid;
    private long anchorMid;
    private boolean isAnchor;

    public void initWebView(WebView webView) {
        if (webView == null) return;
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Lets whatever is behind the web view show through where the page draws nothing.
        webView.setBackgroundColor(Color.TRANSPARENT);
        // A plain WebViewClient keeps links the page follows inside this web view.
        webView.setWebViewClient(new WebViewClient());
    }

    public void bind(Context context, long sid, long anchorMid, BaseWebView webView, JSBridgeListener listener, boolean isAnchor) {
        this.sid = sid;
        this.anchorMid = anchorMid;
        this.isAnchor = isAnchor;
        // The room values are stored before this check, so the getters return them even when no
        // handlers get registered.
        if (webView == null || listener == null) return;
        // Each handler passes the page's JSON on unchanged and wraps the bridge callback with
        // answer.
        webView.registerHandler("changeHeight", (data, cb) -> listener.onJSChangeHeight(data, answer(cb)));
        webView.registerHandler("open", (data, cb) -> listener.onJSOpen(data, answer(cb)));
        webView.registerHandler("paySku", (data, cb) -> listener.onJSPaySku(data, answer(cb)));
        webView.registerHandler("sendGift", (data, cb) -> listener.onJSSendGift(data, answer(cb)));
        webView.registerHandler("userCard", (data, cb) -> listener.onJSUserCard(data, answer(cb)));
        webView.registerHandler("goLiveRoom", (data, cb) -> listener.onJSGoLiveRoom(data, answer(cb)));
        webView.registerHandler("follow", (data, cb) -> listener.onJSFollow(data, answer(cb)));
        webView.registerHandler("openWebViewWithTabs", (data, cb) -> listener.onJSOpenWebViewWithTabs(data, answer(cb)));
        webView.registerHandler("login", (data, cb) -> listener.onJSLogin(data, answer(cb)));
        webView.registerHandler("getCurrent", (data, cb) -> listener.onJSGetCurrent(data, answer(cb)));
        webView.registerHandler("close", (data, cb) -> listener.onJSClose(data, answer(cb)));
        webView.registerHandler("openGift", (data, cb) -> listener.onJSOpenGift(data, answer(cb)));
        webView.registerHandler("recharge", (data, cb) -> listener.onJSRecharge(data, answer(cb)));
        webView.registerHandler("repairPay", (data, cb) -> listener.onJSRepairPay(data, answer(cb)));
        webView.registerHandler("openHalf", (data, cb) -> listener.onJSOpenHalf(data, answer(cb)));
    }

    /**
     * Turns the bridge's JsCallback into the H5LoginCallback the listener expects.
     */
    private static H5LoginCallback answer(jsbridge.JsCallback cb) {
        return json -> {
            // When the page gave no callback, the answer is dropped.
            if (cb != null) cb.onCallBack(json);
        };
    }

    public long getSid() {
        return sid;
    }

    public long getAnchorMid() {
        return anchorMid;
    }

    public boolean isAnchor() {
        return isAnchor;
    }
}
