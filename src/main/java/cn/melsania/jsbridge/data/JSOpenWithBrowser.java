package cn.melsania.jsbridge.data;

import com.google.gson.annotations.SerializedName;

/**
 * Payload for openWithBrowser: the page to open outside the app.
 */
public class JSOpenWithBrowser {
    @SerializedName("url")
    public String url;
}
