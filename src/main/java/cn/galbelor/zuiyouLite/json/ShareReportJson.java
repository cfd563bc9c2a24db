package cn.galbelor.zuiyouLite.json;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to a share report: the points the share earned.
 */
public class ShareReportJson {
    @SerializedName("inc_point")
    public int incPoint = -1;
}
