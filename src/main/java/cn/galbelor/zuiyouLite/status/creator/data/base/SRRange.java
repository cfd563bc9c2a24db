package cn.galbelor.zuiyouLite.status.creator.data.base;

import com.google.gson.annotations.SerializedName;

/**
 * A span of a status board's timeline, in milliseconds.
 */
public class SRRange {
    @SerializedName("start")
    public long start;

    @SerializedName("duration")
    public long duration;
}
