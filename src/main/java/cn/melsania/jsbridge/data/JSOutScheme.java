package cn.melsania.jsbridge.data;

import com.google.gson.annotations.SerializedName;

/**
 * Payload for openOutScheme: a link into another app, by package and page.
 */
public class JSOutScheme {
    @SerializedName("url")
    public String url;
    @SerializedName("pkg_name")
    public String pkgName;
    @SerializedName("page_name")
    public String pageName;
    @SerializedName("closeCurrent")
    public boolean closeCurrent;
}
