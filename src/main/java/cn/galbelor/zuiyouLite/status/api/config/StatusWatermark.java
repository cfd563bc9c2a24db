package cn.galbelor.zuiyouLite.status.api.config;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The watermarks a user can pick for saved statuses, and the one picked.
 */
public class StatusWatermark {
    @SerializedName("list")
    public List<WatermarkData> wmList;

    @SerializedName("selected")
    public String selectedWatermark;
}
