package cn.galbelor.zuiyouLite.json.config;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Which video CDN addresses to probe, where to report failures, and who asked.
 */
public class CDNProbeConfigJson {
    @SerializedName("urls")
    private List<String> urls;
    @SerializedName("error_url")
    private String errorUrl;
    @SerializedName("from")
    private int from;

    public List<String> getUrls() {
        return urls;
    }

    public String getErrorUrl() {
        return errorUrl;
    }

    public int getFrom() {
        return from;
    }
}
