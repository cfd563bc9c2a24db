package cn.melsania.jsbridge.data;

import com.google.gson.annotations.SerializedName;

/**
 * Payload for openScheme: an app link to open, and whether to close this page.
 */
public class JSScheme {
    @SerializedName("url")
    public String url;
    @SerializedName("pkg_name")
    public String pkgName;
    @SerializedName("page_name")
    public String pageName;
    @SerializedName("closeCurrent")
    public boolean closeCurrent;
}
