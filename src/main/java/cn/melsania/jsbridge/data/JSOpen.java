/*
 * Gson target for the "openWindow" bridge call: a URL, a title and a closeCurrent flag.
 */
package cn.melsania.jsbridge.data;

import com.google.gson.annotations.SerializedName;

public class JSOpen {
    public static final String HANDLER = "openWindow";
    @SerializedName("url")
    public String url;
    @SerializedName("title")
    public String title;
    @SerializedName("closeCurrent")
    public boolean closeCurrent;
}
