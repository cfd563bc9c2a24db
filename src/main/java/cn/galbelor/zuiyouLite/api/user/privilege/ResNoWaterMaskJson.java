package cn.galbelor.zuiyouLite.api.user.privilege;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The download URLs of a post's media, without the watermark when the user's privilege allows it,
 * and how many such downloads are left.
 */
public class ResNoWaterMaskJson {
    @SerializedName("urls")
    public List<String> urls;
    @SerializedName("no_water_mask")
    public boolean noWaterMask;
    @SerializedName("no_water_times")
    public int downloadNoWaterTimes;
    @SerializedName("lite_water_times")
    public int downloadLiteWaterTimes;

    public boolean isNoWaterMask() {
        return noWaterMask;
    }
}
