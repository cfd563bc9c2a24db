package cn.galbelor.zuiyouLite.status.api.config;

import com.google.gson.annotations.SerializedName;

/**
 * Image or video quality for the status tab, one value per network type.
 */
public class StatusQualityConfig {
    @SerializedName("wifi")
    public int wifi;

    @SerializedName("4g")
    public int g4;

    @SerializedName("other")
    public int other;
}
