/*
 * Gson fills this summary from the response: member is a nested object, and the counts are plain
 * numbers that stay 0 when absent.
 */
package cn.galbelor.live.net.data;

import com.google.gson.annotations.SerializedName;

/**
 * What a finished session brought its anchor.
 */
public class RoomIncomeInfo {
    @SerializedName("member")
    public LiveUserSimpleInfo member;

    @SerializedName("duration")
    public long duration;

    @SerializedName("count")
    public long count;

    @SerializedName("new_fans")
    public long new_fans;

    @SerializedName("coin")
    public long coin;
}
