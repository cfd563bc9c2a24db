/*
 * Options from the "disableNativeClose" bridge call: two flags that default to false and the name
 * of a script function for the back key.
 */
package cn.melsania.jsbridge.data;

import android.text.TextUtils;

import app.web.params.ScrollWebView;

import jsbridge.JsCallback;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class JSDisableNativeClose {
    public static final String HANDLER = "disableNativeClose";
    @SerializedName("swipeBackDisabled")
    public boolean swipeBackDisabled = false;
    @SerializedName("keyBackDisabled")
    public boolean keyBackDisabled = false;
    @SerializedName("onKeyBack")
    public String onKeyBack = "";
    @Expose(serialize = false, deserialize = false)
    public JsCallback function;

    public void callJsOnKeyBack(ScrollWebView webView) {
        // Calls the script only when a view, a non-empty onKeyBack and a callback are all present;
        // function only gates the call and is never passed to callJs.
        if (null != webView && !TextUtils.isEmpty(onKeyBack) && null != function) {
            webView.callJs(onKeyBack, null, null);
        }
    }
}
