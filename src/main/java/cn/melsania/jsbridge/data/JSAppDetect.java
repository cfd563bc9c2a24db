package cn.melsania.jsbridge.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Payload for detectApps: the package names the page asks about.
 */
public class JSAppDetect {
    @SerializedName("app_pkgs")
    public List<String> app_pkgs;
}
