package lib.web.bridge.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jsbridge.JsCallback;
import jsbridge.JsHandler;

import org.json.JSONObject;

/**
 * A web view with a JS bridge. The page calls native code with
 * window.XCBridge.postMessage(JSON.stringify({handlerName, data, callbackId})); the named handler
 * (or the default one) answers, and the answer reaches the page as onNativeResponse(callbackId,
 * data). Native code calls a page function by name with callJs / callHandler.
 */
public class BaseWebView extends WebView {
    public static final String BRIDGE_NAME = "XCBridge";

    private final Map<String, JsHandler> handlers = new ConcurrentHashMap<>();
    private JsHandler defaultHandler;

    public BaseWebView(Context context) {
        super(context);
        init();
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Bridge(), BRIDGE_NAME);
    }

    public void registerHandler(String name, JsHandler handler) {
        handlers.put(name, handler);
    }

    public void handle(String name, JsHandler handler) {
        registerHandler(name, handler);
    }

    public void setDefaultHandler(JsHandler handler) {
        this.defaultHandler = handler;
    }

    /** Calls the page's function name with data; its return value, if any, goes to callback. */
    public void callJs(String name, String data, JsCallback callback) {
        String script = "(function(){var f=window[" + JSONObject.quote(name) + "];"
                + "return typeof f==='function'?f(" + (data == null ? "" : JSONObject.quote(data)) + "):undefined;})()";
        post(() -> evaluateJavascript(script, callback == null ? null : callback::onCallBack));
    }

    public void callHandler(String name, String data, JsCallback callback) {
        callJs(name, data, callback);
    }

    /** Runs one call from the page on the main thread: finds its handler and wires its answer. */
    void dispatch(String message) {
        JSONObject json;
        try {
            json = new JSONObject(message);
        } catch (Exception e) {
            return;
        }
        String name = json.optString("handlerName");
        String data = json.optString("data", null);
        String callbackId = json.optString("callbackId");
        JsHandler handler = handlers.get(name);
        if (handler == null) {
            handler = defaultHandler;
        }
        if (handler == null) {
            return;
        }
        JsCallback callback = callbackId.isEmpty() ? result -> { } : result -> respond(callbackId, result);
        handler.handle(data, callback);
    }

    private void respond(String callbackId, String result) {
        String script = "onNativeResponse(" + JSONObject.quote(callbackId) + ","
                + (result == null ? "null" : JSONObject.quote(result)) + ")";
        post(() -> evaluateJavascript(script, null));
    }

    /** What the page sees as window.XCBridge. */
    public class Bridge {
        @JavascriptInterface
        public void postMessage(String message) {
            post(() -> dispatch(message));
        }
    }
}
