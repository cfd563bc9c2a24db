package cn.galbelor.zuiyouLite.status.api.config;

import com.google.gson.annotations.SerializedName;

/**
 * The preview image of a watermark shown in the download alert.
 */
public class WatermarkAlert {
    @SerializedName("url")
    public String url;

    @SerializedName("width")
    public int width;

    @SerializedName("height")
    public int height;
}
