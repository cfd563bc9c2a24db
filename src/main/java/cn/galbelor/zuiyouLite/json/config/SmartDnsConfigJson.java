package cn.galbelor.zuiyouLite.json.config;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The CDN hosts to resolve and warm up ahead of use.
 */
public class SmartDnsConfigJson {
    @SerializedName("dns")
    public List<String> dns;
}
